/*
 * Checks the rewards layout and keeps the views its screen fills. These are the claimed value, two
 * reward lists with their labels, the history button, and nested bindings for the no-internet and
 * progress includes. bind requires thirteen ids in a fixed order inside the labeled block missing
 * and stops at the first one not found, with id still naming it for the thrown message. The
 * toolbar include is checked through ToolbarBinding.bind but not kept as a field.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.ViewIds;

/**
 * Binds layout/activity_reward: the rewards claimed so far, the available and expired reward
 * lists and the history button.
 */
public final class RewardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MyCustomTextView btnViewHistory;
    public final MyCustomTextView lblAvailableReward;
    public final MyCustomTextView lblExpiredReward;
    /**
     * Built from the include with id lyNoInternet.
     */
    public final NoInternetBinding noInternet;
    /**
     * Built from the include with id lyProgress; its root and progressView are the same view.
     */
    public final ProgressBinding progress;
    /**
     * Filled from id mRecyclerViewAvailableReward; recyclerViewExpired likewise comes from
     * mRecyclerViewExpiredReward.
     */
    public final RecyclerView recyclerViewAvailable;
    public final RecyclerView recyclerViewExpired;
    public final MyCustomTextView txtClaimedNowValue;

    public RewardBinding(ConstraintLayout root, MyCustomTextView btnViewHistory,
                MyCustomTextView lblAvailableReward, MyCustomTextView lblExpiredReward,
                NoInternetBinding noInternet, ProgressBinding progress,
                RecyclerView recyclerViewAvailable, RecyclerView recyclerViewExpired,
                MyCustomTextView txtClaimedNowValue) {
        this.root = root;
        this.btnViewHistory = btnViewHistory;
        this.lblAvailableReward = lblAvailableReward;
        this.lblExpiredReward = lblExpiredReward;
        this.noInternet = noInternet;
        this.progress = progress;
        this.recyclerViewAvailable = recyclerViewAvailable;
        this.recyclerViewExpired = recyclerViewExpired;
        this.txtClaimedNowValue = txtClaimedNowValue;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up the views of layout/activity_reward by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static RewardBinding bind(View rootView) {
        // Holds the id of the lookup in progress; the throw after the block reads it.
        int id;
        missing:
        {
            id = ViewIds.btnViewHistory;
            MyCustomTextView btnViewHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnViewHistory == null) break missing;
            id = ViewIds.flowGroup;
            // Flow is a ConstraintLayout helper, yet it is a View with an id, so findChildViewById
            // can find it and its absence fails bind like any other view.
            Flow flowGroup = ViewBindings.findChildViewById(rootView, id);
            if (flowGroup == null) break missing;
            id = ViewIds.include;
            View includeView = ViewBindings.findChildViewById(rootView, id);
            if (includeView == null) break missing;
            // ToolbarBinding.bind casts the include to FrameLayout and requires imgLogo, toolbar
            // and txtTitle inside it; a miss there throws from that call with the toolbar child's
            // name, not include.
            ToolbarBinding.bind(includeView);
            id = ViewIds.layClaimedAndHistory;
            ConstraintLayout layClaimedAndHistory = ViewBindings.findChildViewById(rootView, id);
            if (layClaimedAndHistory == null) break missing;
            id = ViewIds.lblAvailableReward;
            MyCustomTextView lblAvailableReward = ViewBindings.findChildViewById(rootView, id);
            if (lblAvailableReward == null) break missing;
            id = ViewIds.lblExpiredReward;
            MyCustomTextView lblExpiredReward = ViewBindings.findChildViewById(rootView, id);
            if (lblExpiredReward == null) break missing;
            id = ViewIds.lyNoInternet;
            View noInternetView = ViewBindings.findChildViewById(rootView, id);
            if (noInternetView == null) break missing;
            NoInternetBinding noInternet = NoInternetBinding.bind(noInternetView);
            id = ViewIds.lyProgress;
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) break missing;
            // ProgressBinding.bind casts the found view to RelativeLayout; an include of another
            // type throws ClassCastException here.
            ProgressBinding progress = ProgressBinding.bind(progressView);
            id = ViewIds.mNestedScrollView;
            NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mNestedScrollView == null) break missing;
            id = ViewIds.mRecyclerViewAvailableReward;
            RecyclerView recyclerViewAvailable = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewAvailable == null) break missing;
            id = ViewIds.mRecyclerViewExpiredReward;
            RecyclerView recyclerViewExpired = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewExpired == null) break missing;
            id = ViewIds.txtClaimedNow;
            // txtClaimedNow must exist even though only txtClaimedNowValue becomes a field.
            MyCustomTextView txtClaimedNow = ViewBindings.findChildViewById(rootView, id);
            if (txtClaimedNow == null) break missing;
            id = ViewIds.txtClaimedNowValue;
            MyCustomTextView txtClaimedNowValue = ViewBindings.findChildViewById(rootView, id);
            if (txtClaimedNowValue == null) break missing;
            // Reached only after all thirteen lookups; the root cast to ConstraintLayout is the
            // last check.
            return new RewardBinding((ConstraintLayout) rootView, btnViewHistory,
                    lblAvailableReward, lblExpiredReward, noInternet, progress,
                    recyclerViewAvailable, recyclerViewExpired, txtClaimedNowValue);
        }
        // Only a break reaches this; getResourceName gives the full name of the value held in id,
        // e.g. a layout lacking flowGroup is reported by that name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
