/*
 * Binds layout/activity_leaderboard: a ConstraintLayout root with a RecyclerView, a
 * layCurrentUserRank ConstraintLayout and four included layouts. bind() finds each child by id in
 * the alphabetical order of the ids and binds each included layout through its own binding class.
 * It stops at the first missing view. The constructor stores every view under a generic name and
 * again under its id name, so the two fields of each pair are one object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutRes;
import app.di.ViewIds;

public final class ListBinding implements ViewBinding {
    /**
     * headerBinding is the bound include layout, itemBinding the bound itemCurrentUserRank and
     * listLayout the layCurrentUserRank view.
     */
    public final ViewHolderState headerBinding;
    public final MatchItemBinding itemBinding;
    public final ConstraintLayout listLayout;
    /**
     * contentBinding is the bound lyProgress layout, and progressBinding (below) is the bound
     * lyNoInternet layout.
     */
    public final ProgressBinding contentBinding;
    public final ViewBinder progressBinding;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    // The same views under their ids in layout/activity_leaderboard, the names the
    // screens read them by.
    public final ViewHolderState include;
    public final MatchItemBinding itemCurrentUserRank;
    public final ConstraintLayout layCurrentUserRank;
    public final ViewBinder lyNoInternet;
    public final ProgressBinding lyProgress;
    public final RecyclerView mRecyclerView;

    /**
     * Parameter order is bind()'s lookup order, which bind() relies on when passing values by
     * position.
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
        this.include = headerBinding;
        this.itemCurrentUserRank = itemBinding;
        this.layCurrentUserRank = listLayout;
        this.lyNoInternet = progressBinding;
        this.lyProgress = contentBinding;
        this.mRecyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Inflates without a parent or attaching, then binds.
     */
    public static ListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.activity_leaderboard, null, false));
    }

    /**
     * Looks up the views of layout/activity_leaderboard by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static ListBinding bind(View rootView) {
        // Holds the id being looked up, so that after a break the exception names the first view
        // not found.
        int id;
        missing:
        {
            id = ViewIds.include;
            View headerBindingView = ViewBindings.findChildViewById(rootView, id);
            if (headerBindingView == null) break missing;
            // The include view is the root of an included layout, bound as a whole through
            // ViewHolderState.bind before the next lookup.
            ViewHolderState headerBinding = ViewHolderState.bind(headerBindingView);
            id = ViewIds.itemCurrentUserRank;
            View itemBindingView = ViewBindings.findChildViewById(rootView, id);
            if (itemBindingView == null) break missing;
            MatchItemBinding itemBinding = MatchItemBinding.bind(itemBindingView);
            id = ViewIds.layCurrentUserRank;
            ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) break missing;
            id = ViewIds.lyNoInternet;
            View progressBindingView = ViewBindings.findChildViewById(rootView, id);
            if (progressBindingView == null) break missing;
            ViewBinder progressBinding = ViewBinder.bind(progressBindingView);
            id = ViewIds.lyProgress;
            View contentBindingView = ViewBindings.findChildViewById(rootView, id);
            if (contentBindingView == null) break missing;
            ProgressBinding contentBinding = ProgressBinding.bind(contentBindingView);
            id = ViewIds.mRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missing;
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ListBinding((ConstraintLayout) rootView, headerBinding, itemBinding,
                    listLayout, progressBinding, contentBinding, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
