/*
 * Holds typed references to the views of one match-pool row, so callers avoid repeated id lookups.
 * inflate builds the row under a parent and hands its root to bind. bind checks sixteen child ids
 * in a fixed order and passes the thirteen it keeps, plus the root, to the constructor, which only
 * stores them. A caller that already holds a tree inflated from this layout can call bind
 * directly. The fields are final and set once, so one binding serves the row for as long as its
 * views live.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.LayoutRes;
import app.di.ViewIds;

/**
 * Binds layout/item_match_pool, one pool of a match: its name and details, the join button, the
 * info, prize, leaderboard and PDF icons, and the inner list of predictions.
 */
public final class ContestItemBinding implements ViewBinding {
    /**
     * The row's root, the same object bind received, and the value getRoot returns.
     */
    public final ConstraintLayout root;
    /**
     * Bound from id btnJoin. Several fields differ from their ids: ivPdf comes from imgDownload,
     * ivMinPool from imgInfo, ivCyneVio from imgTrophy and rvInnerContests from mRecyclerView.
     */
    public final MyCustomTextView tvJoin;
    public final ShapeableImageView imgComingSoon;
    public final AppCompatImageView ivPdf;
    public final AppCompatImageView ivMinPool;
    public final AppCompatImageView ivLeaderboard;
    public final AppCompatImageView ivCyneVio;
    public final ConstraintLayout layComingSoon;
    public final RecyclerView rvInnerContests;
    public final ConstraintLayout mainLayout;
    public final AppCompatTextView txtPool;
    public final MyCustomTextView txtPoolCancelled;
    public final AppCompatTextView txtPoolDetails;
    public final MyCustomTextView txtRanking;

    /**
     * Stores the arguments without checks; bind is the path that guarantees none of them is null.
     */
    public ContestItemBinding(ConstraintLayout root, MyCustomTextView tvJoin,
                ShapeableImageView imgComingSoon, AppCompatImageView ivPdf,
                AppCompatImageView ivMinPool, AppCompatImageView ivLeaderboard,
                AppCompatImageView ivCyneVio, ConstraintLayout layComingSoon,
                RecyclerView rvInnerContests, ConstraintLayout mainLayout,
                AppCompatTextView txtPool, MyCustomTextView txtPoolCancelled,
                AppCompatTextView txtPoolDetails, MyCustomTextView txtRanking) {
        this.root = root;
        this.tvJoin = tvJoin;
        this.imgComingSoon = imgComingSoon;
        this.ivPdf = ivPdf;
        this.ivMinPool = ivMinPool;
        this.ivLeaderboard = ivLeaderboard;
        this.ivCyneVio = ivCyneVio;
        this.layComingSoon = layComingSoon;
        this.rvInnerContests = rvInnerContests;
        this.mainLayout = mainLayout;
        this.txtPool = txtPool;
        this.txtPoolCancelled = txtPoolCancelled;
        this.txtPoolDetails = txtPoolDetails;
        this.txtRanking = txtRanking;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Passing parent lets the root's layout attributes resolve against it, while false leaves
     * attaching the view to the caller; attaching here would give the row a parent before the
     * caller adds it.
     */
    public static ContestItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(LayoutRes.item_match_pool, parent, false));
    }

    /**
     * Looks up the views of layout/item_match_pool by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static ContestItemBinding bind(View rootView) {
        // id always holds the id of the most recent lookup, so a break leaves the missing view's
        // id for the message below.
        int id;
        missing:
        {
            // The lookups run in this order and stop at the first null. For example, with both
            // imgDownload and txtRanking absent, only imgDownload is reported.
            id = ViewIds.btnJoin;
            MyCustomTextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) break missing;
            id = ViewIds.imgComingSoon;
            ShapeableImageView imgComingSoon = ViewBindings.findChildViewById(rootView, id);
            if (imgComingSoon == null) break missing;
            id = ViewIds.imgDownload;
            AppCompatImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
            if (ivPdf == null) break missing;
            id = ViewIds.imgInfo;
            AppCompatImageView ivMinPool = ViewBindings.findChildViewById(rootView, id);
            if (ivMinPool == null) break missing;
            id = ViewIds.imgLeaderboard;
            AppCompatImageView ivLeaderboard = ViewBindings.findChildViewById(rootView, id);
            if (ivLeaderboard == null) break missing;
            id = ViewIds.imgTrophy;
            AppCompatImageView ivCyneVio = ViewBindings.findChildViewById(rootView, id);
            if (ivCyneVio == null) break missing;
            id = ViewIds.layComingSoon;
            ConstraintLayout layComingSoon = ViewBindings.findChildViewById(rootView, id);
            if (layComingSoon == null) break missing;
            // These three layouts are checked for presence but are not stored, so bind still fails
            // if any of them is removed from the layout.
            id = ViewIds.layCompletedDetails;
            ConstraintLayout layCompletedDetails = ViewBindings.findChildViewById(rootView, id);
            if (layCompletedDetails == null) break missing;
            id = ViewIds.layOtherDetails;
            ConstraintLayout layOtherDetails = ViewBindings.findChildViewById(rootView, id);
            if (layOtherDetails == null) break missing;
            id = ViewIds.layPoolDetails;
            ConstraintLayout layPoolDetails = ViewBindings.findChildViewById(rootView, id);
            if (layPoolDetails == null) break missing;
            id = ViewIds.mRecyclerView;
            RecyclerView rvInnerContests = ViewBindings.findChildViewById(rootView, id);
            if (rvInnerContests == null) break missing;
            id = ViewIds.mainLayout;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) break missing;
            id = ViewIds.txtPool;
            AppCompatTextView txtPool = ViewBindings.findChildViewById(rootView, id);
            if (txtPool == null) break missing;
            id = ViewIds.txtPoolCancelled;
            MyCustomTextView txtPoolCancelled = ViewBindings.findChildViewById(rootView, id);
            if (txtPoolCancelled == null) break missing;
            id = ViewIds.txtPoolDetails;
            AppCompatTextView txtPoolDetails = ViewBindings.findChildViewById(rootView, id);
            if (txtPoolDetails == null) break missing;
            id = ViewIds.txtRanking;
            MyCustomTextView txtRanking = ViewBindings.findChildViewById(rootView, id);
            if (txtRanking == null) break missing;
            // The root cast runs only after every child is found, so a root of another type
            // surfaces as a ClassCastException rather than as the missing-view message.
            return new ContestItemBinding((ConstraintLayout) rootView, tvJoin, imgComingSoon, ivPdf,
                    ivMinPool, ivLeaderboard, ivCyneVio, layComingSoon, rvInnerContests,
                    mainLayout, txtPool, txtPoolCancelled, txtPoolDetails, txtRanking);
        }
        // This is reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
