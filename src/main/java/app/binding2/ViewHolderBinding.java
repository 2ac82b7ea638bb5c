/*
 * Holds the views of one of two match-over row layouts on a ConstraintLayout root, and which
 * constructor ran decides which fields are non-null. bind is the only way to get the status-icon
 * variant: it checks that single child and always sets kind 0. The public constructor takes any
 * kind from its caller, so kind 0 marks the bind variant only as long as those callers avoid 0.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ViewIds;

/**
 * One binding for the two over rows of match details: layout/item_match_over_ball, an over with
 * its balls and total runs, which its adapter binds itself and builds with its own kind; and
 * layout/item_match_overs, an over with its status icon (from bind). The fields of the other
 * layout stay null.
 */
public final class ViewHolderBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final RecyclerView rvChildOver;
    public final AppCompatTextView txtOver;
    public final AppCompatTextView txtOverTotalRuns;
    public final AppCompatImageView imgOverStatus;

    public ViewHolderBinding(ConstraintLayout root, RecyclerView rvChildOver,
            AppCompatTextView txtOver, AppCompatTextView txtOverTotalRuns, int kind) {
        this.kind = kind;
        this.root = root;
        this.rvChildOver = rvChildOver;
        this.txtOver = txtOver;
        this.txtOverTotalRuns = txtOverTotalRuns;
        // The over-ball variant never has a status icon, so code holding it must not read
        // imgOverStatus.
        this.imgOverStatus = null;
    }

    private ViewHolderBinding(ConstraintLayout root, AppCompatImageView imgOverStatus) {
        this.kind = 0;
        this.root = root;
        this.imgOverStatus = imgOverStatus;
        this.rvChildOver = null;
        this.txtOver = null;
        this.txtOverTotalRuns = null;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Binds item_match_overs; a missing imgOverStatus is named in a NullPointerException. */
    public static ViewHolderBinding bind(View rootView) {
        int id = ViewIds.imgOverStatus;
        // ViewBindings.findChildViewById searches rootView's descendants for the id and returns
        // null when none matches. Its generic result is cast on assignment, so a view of another
        // class throws ClassCastException instead.
        AppCompatImageView imgOverStatus = ViewBindings.findChildViewById(rootView, id);
        if (imgOverStatus == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast only after the icon is found, so a root that is not a ConstraintLayout
        // fails with ClassCastException, not NullPointerException.
        return new ViewHolderBinding((ConstraintLayout) rootView, imgOverStatus);
    }
}
