/*
 * Holds typed references to the winning prize screen's views. inflate builds the layout with no
 * parent and hands its root to bind, which checks each id in order and stops at the first missing
 * one, naming it by resource name. The progress include is wrapped in its own binding as soon as
 * it is found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.R;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.LayoutRes;
import app.di.ViewIds;

/**
 * Binds layout/activity_winning_prize: the pool, its details and join fee, the prize list, the
 * disclaimer under it and the join button.
 */
public final class ActivityWinningPrizeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MyCustomTextView btnJoinNow;
    /**
     * Binding of the included progress layout, not a plain view.
     */
    public final ProgressBinding lyProgress;
    public final RecyclerView mRecyclerView;
    public final MyCustomTextView txtJoinFee;
    public final MyCustomTextView txtPool;
    public final MyCustomTextView txtPoolDetails;
    public final MyCustomTextView tvDisclaimer;

    public ActivityWinningPrizeBinding(ConstraintLayout root, MyCustomTextView btnJoinNow,
                ProgressBinding lyProgress, RecyclerView mRecyclerView,
                MyCustomTextView txtJoinFee, MyCustomTextView txtPool,
                MyCustomTextView txtPoolDetails, MyCustomTextView tvDisclaimer) {
        // Stores the views as given; bind passes them in only after every lookup has succeeded.
        this.root = root;
        this.btnJoinNow = btnJoinNow;
        this.lyProgress = lyProgress;
        this.mRecyclerView = mRecyclerView;
        this.txtJoinFee = txtJoinFee;
        this.txtPool = txtPool;
        this.txtPoolDetails = txtPoolDetails;
        this.tvDisclaimer = tvDisclaimer;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With a null parent, the root's XML layout parameters are not resolved against a container,
     * and nothing is attached here.
     */
    public static ActivityWinningPrizeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.activity_winning_prize, null, false));
    }

    /**
     * Looks up the views of layout/activity_winning_prize by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static ActivityWinningPrizeBinding bind(View rootView) {
        // Set before each lookup so that the exception below names the view that was not found.
        int id;
        // Any null check below breaks out to the throw; only a full pass reaches the return.
        missing:
        {
            id = ViewIds.btnJoinNow;
            MyCustomTextView btnJoinNow = ViewBindings.findChildViewById(rootView, id);
            if (btnJoinNow == null) break missing;
            id = ViewIds.lyProgress;
            View lyProgressView = ViewBindings.findChildViewById(rootView, id);
            if (lyProgressView == null) break missing;
            // Bound right after its lookup, before mRecyclerView is checked.
            ProgressBinding lyProgress = ProgressBinding.bind(lyProgressView);
            id = ViewIds.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) break missing;
            id = ViewIds.txtJoinFee;
            MyCustomTextView txtJoinFee = ViewBindings.findChildViewById(rootView, id);
            if (txtJoinFee == null) break missing;
            id = ViewIds.txtPool;
            MyCustomTextView txtPool = ViewBindings.findChildViewById(rootView, id);
            if (txtPool == null) break missing;
            id = ViewIds.txtPoolDetails;
            MyCustomTextView txtPoolDetails = ViewBindings.findChildViewById(rootView, id);
            if (txtPoolDetails == null) break missing;
            id = R.id.tvDisclaimer;
            MyCustomTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (tvDisclaimer == null) break missing;
            // Reached only when every lookup succeeded; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ActivityWinningPrizeBinding((ConstraintLayout) rootView, btnJoinNow, lyProgress,
                    mRecyclerView, txtJoinFee, txtPool, txtPoolDetails, tvDisclaimer);
        }
        // getResourceName turns the id of the missing view into its full name, in the form
        // package:type/entry.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
