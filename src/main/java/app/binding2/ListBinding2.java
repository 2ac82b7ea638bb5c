/*
 * Holds a ConstraintLayout root with a list-state include binding, a progress include binding and
 * a RecyclerView, all passed in by the caller. getRoot returns the root, and the other fields are
 * read directly.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import androidx.viewbinding.ViewBinding;

public final class ListBinding2 implements ViewBinding {
    public final ConstraintLayout root;

    public final ViewBinder listState;

    public final ProgressBinding progressOverlay;

    public final RecyclerView itemList;

    public ListBinding2(ConstraintLayout root, ViewBinder listState,
            ProgressBinding progressOverlay, RecyclerView itemList) {
        this.root = root;
        this.listState = listState;
        this.progressOverlay = progressOverlay;
        this.itemList = itemList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
