/*
 * Groups a ConstraintLayout root, a RecyclerView and two included layouts, already bound as a
 * ViewBinder and a ProgressBinding. Nothing is looked up here: callers pass the views in, with
 * progressBinding ahead of contentBinding, and getRoot returns the root they gave.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import androidx.viewbinding.ViewBinding;

public final class RecyclerProgressBinding implements ViewBinding {
    public final ProgressBinding contentBinding;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final ViewBinder progressBinding;

    public RecyclerProgressBinding(ConstraintLayout root,
                                   ViewBinder progressBinding, ProgressBinding contentBinding,
                                   RecyclerView recyclerView) {
        this.root = root;
        this.progressBinding = progressBinding;
        this.contentBinding = contentBinding;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
