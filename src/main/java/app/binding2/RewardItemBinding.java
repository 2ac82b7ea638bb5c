/*
 * Creates or wraps one reward card, by inflating it under a parent or by wrapping an inflated
 * view. bind finds eight views by id, each cast to its declared type, and stops at the first id
 * that is absent, naming it in the thrown message. Several fields carry names that differ from
 * their ids, so a layout edit must be matched against the ids in bind, not the field names.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.views.MyCustomConstraintLayout;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.LayoutRes;
import app.di.ViewIds;

/**
 * Binds layout/item_reward, one reward: icon, title, description, expiry, coupon code with its
 * copy icon, and the expired badge.
 */
public final class RewardItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView imgCopy;
    /**
     * Filled from id imgRewardIcon.
     */
    public final AppCompatImageView imgIcon;
    /**
     * Filled from id mLayoutMain; a MyCustomConstraintLayout, unlike the plain ConstraintLayout
     * root.
     */
    public final MyCustomConstraintLayout container;
    /**
     * Filled from id txtCodeCode.
     */
    public final MyCustomTextView txtCouponCode;
    public final MyCustomTextView txtDescription;
    /**
     * Filled from id txtStatus.
     */
    public final MyCustomTextView txtExpiredBadge;
    public final MyCustomTextView txtTitle;
    /**
     * Filled from id txtValidity.
     */
    public final MyCustomTextView txtExpiry;

    public RewardItemBinding(ConstraintLayout root, AppCompatImageView imgCopy,
                AppCompatImageView imgIcon, MyCustomConstraintLayout container,
                MyCustomTextView txtCouponCode, MyCustomTextView txtDescription,
                MyCustomTextView txtExpiredBadge, MyCustomTextView txtTitle,
                MyCustomTextView txtExpiry) {
        this.root = root;
        this.imgCopy = imgCopy;
        this.imgIcon = imgIcon;
        this.container = container;
        this.txtCouponCode = txtCouponCode;
        this.txtDescription = txtDescription;
        this.txtExpiredBadge = txtExpiredBadge;
        this.txtTitle = txtTitle;
        this.txtExpiry = txtExpiry;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RewardItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the card gets layout params from parent but is attached later
        // by whoever receives it.
        return bind(inflater.inflate(LayoutRes.item_reward, parent, false));
    }

    /**
     * Looks up the views of layout/item_reward by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static RewardItemBinding bind(View rootView) {
        // Updated before each lookup; after a break it still holds the id that came back null,
        // e.g. txtStatus when the badge is missing.
        int id;
        missing:
        {
            id = ViewIds.imgCopy;
            AppCompatImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
            if (imgCopy == null) break missing;
            id = ViewIds.imgRewardIcon;
            AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) break missing;
            id = ViewIds.mLayoutMain;
            MyCustomConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missing;
            id = ViewIds.txtCodeCode;
            MyCustomTextView txtCouponCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCouponCode == null) break missing;
            id = ViewIds.txtDescription;
            MyCustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) break missing;
            id = ViewIds.txtStatus;
            MyCustomTextView txtExpiredBadge = ViewBindings.findChildViewById(rootView, id);
            if (txtExpiredBadge == null) break missing;
            id = ViewIds.txtTitle;
            MyCustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) break missing;
            id = ViewIds.txtValidity;
            MyCustomTextView txtExpiry = ViewBindings.findChildViewById(rootView, id);
            if (txtExpiry == null) break missing;
            // All eight views were found; the root must still be a ConstraintLayout or the cast
            // throws ClassCastException.
            return new RewardItemBinding((ConstraintLayout) rootView, imgCopy, imgIcon, container,
                    txtCouponCode, txtDescription, txtExpiredBadge, txtTitle, txtExpiry);
        }
        // getResourceName reports the id in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
