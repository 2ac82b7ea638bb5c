/*
 * Wraps the views of layout/activity_notifications. inflate creates that layout, and bind finds a
 * nested header binding, a nested ProgressBinding and a RecyclerView by id. The constructor keeps
 * each one under a generic name and again under its layout id name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutRes;
import app.di.ViewIds;


public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ViewBinder headerBinding;
    public final ProgressBinding adapter;
    public final RecyclerView recyclerView;
    // The same views under their ids in layout/activity_notifications, the names the
    // screens read them by.
    public final ViewBinder lyNoInternet;
    /**
     * Each id-named field is the same object as its generic counterpart, so either name reaches
     * the same view or nested binding.
     */
    public final ProgressBinding lyProgress;
    public final RecyclerView mRecyclerView;
    public ListScreenBinding(ConstraintLayout root, ViewBinder headerBinding,
            ProgressBinding adapter, RecyclerView recyclerView) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.lyNoInternet = headerBinding;
        this.lyProgress = adapter;
        this.mRecyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes are not
     * resolved against any parent, and the caller must attach the returned root itself.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.activity_notifications, null, false));
    }

    /**
     * Looks up the views of layout/activity_notifications by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static ListScreenBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so breaking out of this block leaves id naming the view just
        // missed; for example, a missing RecyclerView reaches the throw with id equal to
        // ViewIds.mRecyclerView.
        missing:
        {
            id = ViewIds.lyNoInternet;
            View headerBindingView = ViewBindings.findChildViewById(rootView, id);
            if (headerBindingView == null) break missing;
            ViewBinder headerBinding = ViewBinder.bind(headerBindingView);
            id = ViewIds.lyProgress;
            View adapterView = ViewBindings.findChildViewById(rootView, id);
            if (adapterView == null) break missing;
            ProgressBinding adapter = ProgressBinding.bind(adapterView);
            id = ViewIds.mRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missing;
            return new ListScreenBinding((ConstraintLayout) rootView, headerBinding, adapter,
                    recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
