package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBinder;

import l3.ProgressBinding;

import y2.ActivityBinding;

import app.animation.ViewHolderState;

/**
 * Holds the header and item bindings, a list layout, two progress bindings and a recycler view.
 */
public final class ListBinding implements ActivityBinding {
    public final ViewHolderState headerBinding;
    public final MatchItemBinding itemBinding;
    public final ConstraintLayout listLayout;
    public final ProgressBinding contentBinding;
    public final ViewBinder progressBinding;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    /**
     * The arguments run root, header, item, listLayout, progressBinding, contentBinding,
     * recyclerView. Both progress arguments differ in type, so swapping them fails to compile.
     */
    public ListBinding(ConstraintLayout root, ViewHolderState headerBinding, MatchItemBinding itemBinding,
                       ConstraintLayout listLayout, ViewBinder progressBinding, ProgressBinding contentBinding, RecyclerView recyclerView) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.itemBinding = itemBinding;
        this.listLayout = listLayout;
        this.progressBinding = progressBinding;
        this.contentBinding = contentBinding;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
