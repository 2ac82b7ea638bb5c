/*
 * Creates or wraps one referral-performance row: inflate hands its new view straight to bind,
 * which finds the three text views in order, casts each to MyCustomTextView and throws naming the
 * first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.LayoutRes;
import app.di.ViewIds;

/**
 * Binds layout/item_referral_perfomance, one row of referral performance: level name and
 * percentage, level and amount.
 */
public final class ReferralItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MyCustomTextView amount;
    /**
     * Filled from the view with id txtLevelValue, not an id matching this name.
     */
    public final MyCustomTextView levelAndPercent;
    /**
     * Filled from the view with id txtReferralCountValue.
     */
    public final MyCustomTextView level;

    public ReferralItemBinding(ConstraintLayout root, MyCustomTextView amount,
                MyCustomTextView levelAndPercent, MyCustomTextView level) {
        this.root = root;
        this.amount = amount;
        this.levelAndPercent = levelAndPercent;
        this.level = level;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ReferralItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params for the row root; the
        // caller, such as a list adapter, attaches it.
        return bind(inflater.inflate(LayoutRes.item_referral_perfomance, parent, false));
    }

    /**
     * Looks up the views of layout/item_referral_perfomance by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static ReferralItemBinding bind(View rootView) {
        // Set before every lookup so that, after a break, it names the view that was not found;
        // e.g. a row missing txtAmount reports txtAmount's resource name.
        int id;
        missing:
        {
            id = ViewIds.txtAmount;
            MyCustomTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) break missing;
            id = ViewIds.txtLevelValue;
            MyCustomTextView levelAndPercent = ViewBindings.findChildViewById(rootView, id);
            if (levelAndPercent == null) break missing;
            id = ViewIds.txtReferralCountValue;
            MyCustomTextView level = ViewBindings.findChildViewById(rootView, id);
            if (level == null) break missing;
            return new ReferralItemBinding((ConstraintLayout) rootView, amount, levelAndPercent,
                    level);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
