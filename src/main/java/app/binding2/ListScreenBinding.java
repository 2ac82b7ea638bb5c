package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.ViewBinder;
import progress.ProgressBinding;

/**
 * Holder whose constructor stores its arguments without null checks. getRoot returns the root it
 * was given. headerBinding and adapter are not Views; reach their views through them.
 */
public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ViewBinder headerBinding;
    public final ProgressBinding adapter;
    public final RecyclerView recyclerView;
    public ListScreenBinding(ConstraintLayout root, ViewBinder headerBinding,
            ProgressBinding adapter, RecyclerView recyclerView) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
