/*
 * Holds a ConstraintLayout root, a RecyclerView and two included layouts, one bound as a
 * ViewBinder and one as a ProgressBinding. The caller supplies every view, with progressBinding
 * given before contentBinding, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import androidx.viewbinding.ViewBinding;

public final class RecyclerFooterBinding implements ViewBinding {
    public final ProgressBinding contentBinding;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final ViewBinder progressBinding;

    public RecyclerFooterBinding(ConstraintLayout root, ViewBinder progressBinding,
                                 ProgressBinding contentBinding, RecyclerView recyclerView) {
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
