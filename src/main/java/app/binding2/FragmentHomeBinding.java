/*
 * Gives the home screen typed access to its banner pager, indicator row, match list, and the
 * included no-internet and progress layouts. bind checks nine ids in order, wraps the two includes
 * in their own bindings, and passes six references plus the root to the constructor. The
 * constructor then adds one more lookup of its own, straight from root. Unlike the views bind
 * checks, that last lookup does not throw when its id is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.ViewIds;

/**
 * Binds layout/fragment_home: the banner pager with its indicators and the match list.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * A ConstraintLayout Group applies its visibility to the views it lists in the layout, so one
     * call shows or hides all of them.
     */
    public final Group groupBannersLayout;
    public final LinearLayout indicatorContainer;
    public final NoInternetBinding lyNoInternet;
    public final ProgressBinding lyProgress;
    public final RecyclerView mRecyclerView;
    public final ViewPager2 viewPager;
    /** The banner marquee line; looked up from root, since the home screen builds this binding. */
    public final MyCustomTextView txtBannerMarqueeText;

    public FragmentHomeBinding(ConstraintLayout root, Group groupBannersLayout,
                LinearLayout indicatorContainer, NoInternetBinding lyNoInternet,
                ProgressBinding lyProgress, RecyclerView mRecyclerView, ViewPager2 viewPager) {
        this.root = root;
        this.groupBannersLayout = groupBannersLayout;
        this.indicatorContainer = indicatorContainer;
        this.lyNoInternet = lyNoInternet;
        this.lyProgress = lyProgress;
        this.mRecyclerView = mRecyclerView;
        this.viewPager = viewPager;
        // root.findViewById searches root and every descendant, including views inside includes,
        // and returns null rather than throwing when nothing matches.
        this.txtBannerMarqueeText = root.findViewById(ViewIds.txtBannerMarqueeText);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up the views of layout/fragment_home by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static FragmentHomeBinding bind(View rootView) {
        int id;
        missing:
        {
            id = ViewIds.groupBannersLayout;
            Group groupBannersLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupBannersLayout == null) break missing;
            id = ViewIds.indicatorContainer;
            LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (indicatorContainer == null) break missing;
            // layIndicators, mContestLayout and mDataLayout must exist for bind to succeed, but
            // they are not stored.
            id = ViewIds.layIndicators;
            HorizontalScrollView layIndicators = ViewBindings.findChildViewById(rootView, id);
            if (layIndicators == null) break missing;
            id = ViewIds.lyNoInternet;
            View lyNoInternetView = ViewBindings.findChildViewById(rootView, id);
            if (lyNoInternetView == null) break missing;
            // Wraps the include in a NoInternetBinding; a missing child there throws from that
            // bind, naming the child's id.
            NoInternetBinding lyNoInternet = NoInternetBinding.bind(lyNoInternetView);
            id = ViewIds.lyProgress;
            View lyProgressView = ViewBindings.findChildViewById(rootView, id);
            if (lyProgressView == null) break missing;
            ProgressBinding lyProgress = ProgressBinding.bind(lyProgressView);
            id = ViewIds.mContestLayout;
            ConstraintLayout mContestLayout = ViewBindings.findChildViewById(rootView, id);
            if (mContestLayout == null) break missing;
            id = ViewIds.mDataLayout;
            ConstraintLayout mDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (mDataLayout == null) break missing;
            id = ViewIds.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) break missing;
            id = ViewIds.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missing;
            // The cast to ConstraintLayout runs last, after all nine lookups pass.
            return new FragmentHomeBinding((ConstraintLayout) rootView, groupBannersLayout,
                    indicatorContainer, lyNoInternet, lyProgress, mRecyclerView, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
