/*
 * Holds the match-list screen's views: a recycler plus two included sub-layouts, each wrapped in
 * its own binding by calling that binding's bind. inflate creates a detached tree and bind
 * validates it, so every field is non-null once construction through bind succeeds.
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

/**
 * Binds layout/fragment_matches: the match list with its progress and error states.
 */
public final class ContestsBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Despite its name, this holds the NoInternetBinding of the lyNoInternet include, and
     * loaderBinding holds the ProgressBinding of lyProgress.
     */
    public final NoInternetBinding progressBinding;
    public final ProgressBinding loaderBinding;
    public final RecyclerView mRecyclerView;

    public ContestsBinding(ConstraintLayout root, NoInternetBinding progressBinding,
                ProgressBinding loaderBinding, RecyclerView mRecyclerView) {
        this.root = root;
        this.progressBinding = progressBinding;
        this.loaderBinding = loaderBinding;
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With a null parent, the root's own layout attributes are not turned into LayoutParams, so
     * whatever attaches the view later supplies them.
     */
    public static ContestsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.fragment_matches, null, false));
    }

    /**
     * Looks up the views of layout/fragment_matches by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static ContestsBinding bind(View rootView) {
        int id;
        missing:
        {
            id = ViewIds.lyNoInternet;
            View progressBindingView = ViewBindings.findChildViewById(rootView, id);
            if (progressBindingView == null) break missing;
            // The include's root goes to NoInternetBinding.bind. That call checks the include's
            // own children and throws its own exception, naming the inner id, if one is missing.
            NoInternetBinding progressBinding = NoInternetBinding.bind(progressBindingView);
            id = ViewIds.lyProgress;
            View loaderBindingView = ViewBindings.findChildViewById(rootView, id);
            if (loaderBindingView == null) break missing;
            ProgressBinding loaderBinding = ProgressBinding.bind(loaderBindingView);
            // The order is lyNoInternet, lyProgress and then the list, so a layout missing both
            // includes reports lyNoInternet.
            id = ViewIds.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) break missing;
            return new ContestsBinding((ConstraintLayout) rootView, progressBinding, loaderBinding,
                    mRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
