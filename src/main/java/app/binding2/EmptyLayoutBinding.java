/*
 * Wraps an already built ConstraintLayout as a ViewBinding that has no child views; getRoot
 * returns that layout unchanged.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public EmptyLayoutBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
