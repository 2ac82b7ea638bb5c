package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import y2.a_2;

/**
 * Holds only the root view; getRoot returns it unchanged.
 */
public final class EmptyLayoutBinding implements a_2 {
    public final ConstraintLayout root;

    public EmptyLayoutBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
