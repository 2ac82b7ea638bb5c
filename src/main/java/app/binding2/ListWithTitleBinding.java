/*
 * Binds the views of layout/activity_winning_breakdown for a list screen: a header layout, a
 * list-state include, a progress include, a RecyclerView and a title text. inflate builds the tree
 * and passes it to bind, which looks up each id in order, turns the two includes into ViewBinder
 * and ProgressBinding objects, and calls the constructor. The constructor stores every view under
 * a generic name and again under its layout id name, and both names reach the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.LayoutRes;
import app.di.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class ListWithTitleBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout headerLayout;

    public final ViewBinder listState;

    public final ProgressBinding progressOverlay;

    public final RecyclerView itemList;

    public final MyCustomTextView titleText;
    // The same views under their ids in layout/activity_winning_breakdown, the names the
    // screens read them by.
    public final ConstraintLayout constraintLayout4;
    public final ViewBinder lyNoInternet;
    public final ProgressBinding lyProgress;
    public final RecyclerView mRecyclerView;
    public final MyCustomTextView txtUserWinningAmount;

    public ListWithTitleBinding(ConstraintLayout root, ConstraintLayout headerLayout,
            ViewBinder listState, ProgressBinding progressOverlay, RecyclerView itemList,
            MyCustomTextView titleText) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.listState = listState;
        this.progressOverlay = progressOverlay;
        this.itemList = itemList;
        this.titleText = titleText;
        // Each alias gets the same reference as its generic field, so headerLayout and
        // constraintLayout4 are one ConstraintLayout and changes through either show on the same
        // view.
        this.constraintLayout4 = headerLayout;
        this.lyNoInternet = listState;
        this.lyProgress = progressOverlay;
        this.mRecyclerView = itemList;
        this.txtUserWinningAmount = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching; the caller must add getRoot() to its
     * container.
     */
    public static ListWithTitleBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.activity_winning_breakdown, null, false));
    }

    /**
     * Looks up the views of layout/activity_winning_breakdown by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static ListWithTitleBinding bind(View rootView) {
        // Always holds the id being looked up, so a break from the labeled block reports exactly
        // that view.
        int id;
        missing:
        {
            id = ViewIds.constraintLayout4;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) break missing;
            id = ViewIds.lyNoInternet;
            // Includes are read as plain Views so a missing one is reported by its id before
            // ViewBinder.bind or ProgressBinding.bind runs.
            View listStateView = ViewBindings.findChildViewById(rootView, id);
            if (listStateView == null) break missing;
            ViewBinder listState = ViewBinder.bind(listStateView);
            id = ViewIds.lyProgress;
            View progressOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (progressOverlayView == null) break missing;
            ProgressBinding progressOverlay = ProgressBinding.bind(progressOverlayView);
            id = ViewIds.mRecyclerView;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) break missing;
            id = ViewIds.txtUserWinningAmount;
            MyCustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missing;
            // Reached only after all five lookups succeed; the root cast comes last, so missing
            // children are reported first.
            return new ListWithTitleBinding((ConstraintLayout) rootView, headerLayout, listState,
                    progressOverlay, itemList, titleText);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
