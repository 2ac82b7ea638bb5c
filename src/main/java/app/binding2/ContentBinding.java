/*
 * Holds the views of layout/fragment_me, either inflated by inflate() or found in an existing view
 * by bind(). bind() finds each required view by id in a fixed order and stops at the first one
 * missing. The constructor stores every view twice, once under a generic field and once under a
 * field named after its layout id, so both names refer to one object. The included lyProgress
 * layout is kept as a nested ProgressBinding rather than as a bare view, and getRoot returns the
 * root ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixmeza.fantasy.views.MyCustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutRes;
import app.di.ViewIds;

public final class ContentBinding implements ViewBinding {
    /**
     * Holds the view with id imgProfile.
     */
    public final ShapeableImageView avatarImage;
    /**
     * Holds the view with id layStatsBottom.
     */
    public final ConstraintLayout cardLayout;
    /**
     * Nested binding of the included lyProgress layout; the lyProgress field refers to the same
     * object.
     */
    public final ProgressBinding contentBinding;
    /**
     * iconFirst, iconSecond and iconThird hold the views with ids imKYCStatus, imgArrow and
     * imgPANStatus, in that order.
     */
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconSecond;
    public final AppCompatImageView iconThird;
    public final ConstraintLayout root;
    /**
     * rowLayout1 to rowLayout8 hold mLayoutContactUs, mLayoutHelp, mLayoutKYC, mLayoutLogOut,
     * mLayoutMyStats, mLayoutMyTransactions, mLayoutPANVerification and mLayoutWithdrawCash, in
     * that order, which is also the order in which bind() looks them up.
     */
    public final ConstraintLayout rowLayout1;
    public final ConstraintLayout rowLayout2;
    public final ConstraintLayout rowLayout3;
    public final ConstraintLayout rowLayout4;
    public final ConstraintLayout rowLayout5;
    public final ConstraintLayout rowLayout6;
    public final ConstraintLayout rowLayout7;
    public final ConstraintLayout rowLayout8;
    /**
     * The nine text fields map by ordinal to the txt ids in alphabetical order: textFirst is
     * txtBalanceValue, textSecond txtKYCRejectReasion, textThird txtKYCStatus, textFourth
     * txtMatchesValue, textFifth txtName, textSixth txtPANRejectionReason, textSeventh
     * txtPANStatus, textEighth txtPollValue and textNinth txtTotalWinningValue.
     */
    public final MyCustomTextView textEighth;
    public final MyCustomTextView textFifth;
    public final MyCustomTextView textFirst;
    public final MyCustomTextView textFourth;
    public final MyCustomTextView textNinth;
    public final MyCustomTextView textSecond;
    public final MyCustomTextView textSeventh;
    public final MyCustomTextView textSixth;
    public final MyCustomTextView textThird;
    /**
     * Holds the view with id btnEditProfile.
     */
    public final MyCustomTextView titleText;
    // The same views under their ids in layout/fragment_me, the names the
    // screens read them by.
    public final MyCustomTextView btnEditProfile;
    public final AppCompatImageView imKYCStatus;
    public final AppCompatImageView imgArrow;
    public final AppCompatImageView imgPANStatus;
    public final ShapeableImageView imgProfile;
    public final ConstraintLayout layStatsBottom;
    public final ProgressBinding lyProgress;
    public final ConstraintLayout mLayoutContactUs;
    public final ConstraintLayout mLayoutHelp;
    public final ConstraintLayout mLayoutKYC;
    public final ConstraintLayout mLayoutLogOut;
    public final ConstraintLayout mLayoutMyStats;
    public final ConstraintLayout mLayoutMyTransactions;
    public final ConstraintLayout mLayoutPANVerification;
    public final ConstraintLayout mLayoutWithdrawCash;
    public final MyCustomTextView txtBalanceValue;
    public final MyCustomTextView txtKYCRejectReasion;
    public final MyCustomTextView txtKYCStatus;
    public final MyCustomTextView txtMatchesValue;
    public final MyCustomTextView txtName;
    public final MyCustomTextView txtPANRejectionReason;
    public final MyCustomTextView txtPANStatus;
    public final MyCustomTextView txtPollValue;
    public final MyCustomTextView txtTotalWinningValue;

    /**
     * Parameters follow the order in which bind() finds the views, not the order in which the
     * fields are declared. bind() passes them by position, so adding or moving a view means
     * changing both lists together.
     */
    public ContentBinding(ConstraintLayout root,
                          MyCustomTextView titleText, AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatImageView iconThird,
                          ShapeableImageView avatarImage, ConstraintLayout cardLayout, ProgressBinding contentBinding,
                          ConstraintLayout rowLayout1, ConstraintLayout rowLayout2, ConstraintLayout rowLayout3, ConstraintLayout rowLayout4, ConstraintLayout rowLayout5, ConstraintLayout rowLayout6, ConstraintLayout rowLayout7, ConstraintLayout rowLayout8,
                          MyCustomTextView textFirst, MyCustomTextView textSecond, MyCustomTextView textThird, MyCustomTextView textFourth, MyCustomTextView textFifth, MyCustomTextView textSixth, MyCustomTextView textSeventh, MyCustomTextView textEighth, MyCustomTextView textNinth) {
        this.root = root;
        this.titleText = titleText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.avatarImage = avatarImage;
        this.cardLayout = cardLayout;
        this.contentBinding = contentBinding;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.rowLayout7 = rowLayout7;
        this.rowLayout8 = rowLayout8;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;

        this.textEighth = textEighth;
        this.textNinth = textNinth;
        // From here on, each id-named field gets the same object as its generic twin. The two
        // names are aliases, so a change made through one is seen through the other.
        this.btnEditProfile = titleText;
        this.imKYCStatus = iconFirst;
        this.imgArrow = iconSecond;
        this.imgPANStatus = iconThird;
        this.imgProfile = avatarImage;
        this.layStatsBottom = cardLayout;
        this.lyProgress = contentBinding;
        this.mLayoutContactUs = rowLayout1;
        this.mLayoutHelp = rowLayout2;
        this.mLayoutKYC = rowLayout3;
        this.mLayoutLogOut = rowLayout4;
        this.mLayoutMyStats = rowLayout5;
        this.mLayoutMyTransactions = rowLayout6;
        this.mLayoutPANVerification = rowLayout7;
        this.mLayoutWithdrawCash = rowLayout8;
        this.txtBalanceValue = textFirst;
        this.txtKYCRejectReasion = textSecond;
        this.txtKYCStatus = textThird;
        this.txtMatchesValue = textFourth;
        this.txtName = textFifth;
        this.txtPANRejectionReason = textSixth;
        this.txtPANStatus = textSeventh;
        this.txtPollValue = textEighth;
        this.txtTotalWinningValue = textNinth;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Inflates without a parent and without attaching, so the root is in no hierarchy until the
     * caller adds getRoot() to one.
     */
    public static ContentBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.fragment_me, null, false));
    }

    /**
     * Looks up the views of layout/fragment_me by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static ContentBinding bind(View rootView) {
        // Set to each id just before its lookup. When a lookup returns null, the break leaves this
        // value in place for the message below.
        int id;
        missing:
        {
            // Lookups run in the alphabetical order of the ids, and the first null one ends the
            // block. So only one missing view is reported, even if several are absent.
            id = ViewIds.btnEditProfile;
            MyCustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missing;
            id = ViewIds.imKYCStatus;
            AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) break missing;
            id = ViewIds.imgArrow;
            AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) break missing;
            id = ViewIds.imgPANStatus;
            AppCompatImageView iconThird = ViewBindings.findChildViewById(rootView, id);
            if (iconThird == null) break missing;
            id = ViewIds.imgProfile;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) break missing;
            id = ViewIds.layStatsBottom;
            ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) break missing;
            // lyProgress is an included layout: its root is found here and then bound on its own
            // through ProgressBinding.bind before the next lookup.
            id = ViewIds.lyProgress;
            View contentBindingView = ViewBindings.findChildViewById(rootView, id);
            if (contentBindingView == null) break missing;
            ProgressBinding contentBinding = ProgressBinding.bind(contentBindingView);
            id = ViewIds.mLayoutContactUs;
            ConstraintLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout1 == null) break missing;
            id = ViewIds.mLayoutHelp;
            ConstraintLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout2 == null) break missing;
            id = ViewIds.mLayoutKYC;
            ConstraintLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout3 == null) break missing;
            id = ViewIds.mLayoutLogOut;
            ConstraintLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout4 == null) break missing;
            id = ViewIds.mLayoutMyStats;
            ConstraintLayout rowLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout5 == null) break missing;
            id = ViewIds.mLayoutMyTransactions;
            ConstraintLayout rowLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout6 == null) break missing;
            id = ViewIds.mLayoutPANVerification;
            ConstraintLayout rowLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout7 == null) break missing;
            id = ViewIds.mLayoutWithdrawCash;
            ConstraintLayout rowLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout8 == null) break missing;
            id = ViewIds.txtBalanceValue;
            MyCustomTextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) break missing;
            id = ViewIds.txtKYCRejectReasion;
            MyCustomTextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) break missing;
            id = ViewIds.txtKYCStatus;
            MyCustomTextView textThird = ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) break missing;
            id = ViewIds.txtMatchesValue;
            MyCustomTextView textFourth = ViewBindings.findChildViewById(rootView, id);
            if (textFourth == null) break missing;
            id = ViewIds.txtName;
            MyCustomTextView textFifth = ViewBindings.findChildViewById(rootView, id);
            if (textFifth == null) break missing;
            id = ViewIds.txtPANRejectionReason;
            MyCustomTextView textSixth = ViewBindings.findChildViewById(rootView, id);
            if (textSixth == null) break missing;
            id = ViewIds.txtPANStatus;
            MyCustomTextView textSeventh = ViewBindings.findChildViewById(rootView, id);
            if (textSeventh == null) break missing;
            id = ViewIds.txtPollValue;
            MyCustomTextView textEighth = ViewBindings.findChildViewById(rootView, id);
            if (textEighth == null) break missing;
            id = ViewIds.txtTotalWinningValue;
            MyCustomTextView textNinth = ViewBindings.findChildViewById(rootView, id);
            if (textNinth == null) break missing;
            // Reached only when every lookup found a view. The root must be a ConstraintLayout, or
            // the cast throws ClassCastException.
            return new ContentBinding((ConstraintLayout) rootView, titleText, iconFirst, iconSecond,
                    iconThird, avatarImage, cardLayout, contentBinding, rowLayout1, rowLayout2,
                    rowLayout3, rowLayout4, rowLayout5, rowLayout6, rowLayout7, rowLayout8,
                    textFirst, textSecond, textThird, textFourth, textFifth, textSixth,
                    textSeventh, textEighth, textNinth);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing
        // txtName, for example, is reported by its resource name rather than as a number.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
