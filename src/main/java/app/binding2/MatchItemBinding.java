/*
 * Binds a list row for either of two layouts through one class. inflate creates item_home_matches
 * and passes its views to the first constructor, while bind searches an existing root for the
 * leaderboard views and passes them to the second. Both constructors fill the same two field sets,
 * one named after each layout's ids, with every pair pointing at one view, and variant records
 * which path ran. Both factories check every required id in a fixed order and throw naming the
 * first one missing, including ids whose views are checked and then dropped.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixmeza.fantasy.views.MyCustomConstraintLayout;
import com.ixmeza.fantasy.views.MyCustomTextView;

import dialogs.DialogHelper;
import app.di.LayoutRes;
import app.di.ViewIds;

/**
 * Callers may read either set of names on any instance, but what a field holds depends on variant;
 * for example, txtTimer on a bind result is the leaderboard amount view.
 */
public final class MatchItemBinding implements ViewBinding {
    // Fields are shared by two layouts: variant 0 holds the item_home_matches views,
    // variant 1 the views found by bind().
    public final int variant;
    /**
     * The row's top view, a ConstraintLayout in both layouts, since both factories cast their root
     * to that type.
     */
    public final ConstraintLayout root;
    public final ShapeableImageView imgTeamA;
    /**
     * Typed AppCompatImageView so it can hold either the team image, cast to ShapeableImageView in
     * inflate, or the rank icon, cast only to AppCompatImageView in bind; ShapeableImageView
     * extends AppCompatImageView, so both fit.
     */
    public final AppCompatImageView imgTeamB;
    public final AppCompatTextView txtLineupsOut;
    public final AppCompatTextView txtMsg;
    public final AppCompatTextView txtSeriesName;
    public final AppCompatTextView txtTeamA;
    /**
     * Typed View, not a text view, because variant 1 stores the layData ConstraintLayout here, so
     * casting it to a text view works only when variant is 0.
     */
    public final View txtTeamB;
    public final MyCustomTextView txtTimer;
    /**
     * Also typed View, because variant 1 stores the layLabels ConstraintLayout here.
     */
    public final View txtType;
    // The fields under the ids of item_leaderboard, the names the lists read them by. They follow
    // the same mapping as the variant 1 constructor, so in variant 0 they hold the
    // item_home_matches views of those slots (txtAmount the timer, txtPoints the series name).
    public final ShapeableImageView imgProfile;
    public final AppCompatImageView imgRank;
    public final View layData;
    public final View layLabels;
    public final MyCustomTextView txtAmount;
    public final AppCompatTextView txtHeader;
    public final AppCompatTextView txtName;
    public final AppCompatTextView txtPoints;
    public final AppCompatTextView txtRank;
    /**
     * Variant 0: the item_home_matches views go into their own fields, then each is copied into
     * the leaderboard-named field of the same slot; imgTeamB arrives as a ShapeableImageView but
     * is kept in an AppCompatImageView field.
     */
    public MatchItemBinding(ConstraintLayout root, ShapeableImageView imgTeamA,
            ShapeableImageView imgTeamB, AppCompatTextView txtLineupsOut, AppCompatTextView txtMsg,
            AppCompatTextView txtSeriesName, AppCompatTextView txtTeamA, AppCompatTextView txtTeamB,
            MyCustomTextView txtTimer, AppCompatTextView txtType) {
        this.variant = 0;
        this.root = root;
        this.imgTeamA = imgTeamA;
        this.imgTeamB = imgTeamB;
        this.txtLineupsOut = txtLineupsOut;
        this.txtMsg = txtMsg;
        this.txtSeriesName = txtSeriesName;
        this.txtTeamA = txtTeamA;
        this.txtTeamB = txtTeamB;
        this.txtTimer = txtTimer;
        this.txtType = txtType;
        // These copies read fields assigned just above; Java rejects reading a blank final field
        // through this before it is assigned, so they must stay after that block.
        this.imgProfile = this.imgTeamA;
        this.imgRank = this.imgTeamB;
        this.layData = this.txtTeamB;
        this.layLabels = this.txtType;
        this.txtAmount = this.txtTimer;
        this.txtHeader = this.txtLineupsOut;
        this.txtName = this.txtMsg;
        this.txtPoints = this.txtSeriesName;
        this.txtRank = this.txtTeamA;
    }

    /**
     * Variant 1: parameters arrive in leaderboard order and are written into the match-named
     * fields first, so txtPoints lands in txtSeriesName and txtRank in txtTeamA. The copies below
     * then fill the leaderboard names from those fields.
     */
    public MatchItemBinding(ConstraintLayout root, ShapeableImageView imgProfile,
            AppCompatImageView imgRank, ConstraintLayout layData, ConstraintLayout layLabels,
            MyCustomTextView txtAmount, AppCompatTextView txtHeader, AppCompatTextView txtName,
            AppCompatTextView txtPoints, AppCompatTextView txtRank) {
        this.variant = 1;
        this.root = root;
        this.imgTeamA = imgProfile;
        this.imgTeamB = imgRank;
        this.txtTeamB = layData;
        this.txtType = layLabels;
        this.txtTimer = txtAmount;
        this.txtLineupsOut = txtHeader;
        this.txtMsg = txtName;
        this.txtSeriesName = txtPoints;
        this.txtTeamA = txtRank;
        this.imgProfile = this.imgTeamA;
        this.imgRank = this.imgTeamB;
        this.layData = this.txtTeamB;
        this.layLabels = this.txtType;
        this.txtAmount = this.txtTimer;
        this.txtHeader = this.txtLineupsOut;
        this.txtName = this.txtMsg;
        this.txtPoints = this.txtSeriesName;
        this.txtRank = this.txtTeamA;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Both cases, and any other value through default, return root, so the result never
        // depends on variant.
        switch (variant) {
            case 1:
            default:
                return root;
            case 0:
                return root;
        }
    }

    @NonNull
    public static MatchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflates against parent without attaching, so the root gets layout params suited to
        // parent's type but is not added to it; the caller attaches it.
        View root = inflater.inflate(LayoutRes.item_home_matches, parent, false);
        // viewId is reassigned before every lookup, so when a check fails, control drops out of
        // the nested ifs with viewId naming that view; if txtMsg is missing, the exception names
        // txtMsg's resource.
        int viewId = ViewIds.imgTeamA;
        // The cast runs before the null check: a null passes through the cast, but a view of
        // another class under this id throws ClassCastException instead of the missing-view
        // exception.
        ShapeableImageView imgTeamA = (ShapeableImageView) DialogHelper.findChildViewById(viewId, root);
        if (imgTeamA != null) {
            viewId = ViewIds.imgTeamB;
            // Cast here to ShapeableImageView, a narrower type than the AppCompatImageView field
            // that finally holds it.
            ShapeableImageView imgTeamB = (ShapeableImageView) DialogHelper.findChildViewById(viewId, root);
            if (imgTeamB != null) {
                viewId = ViewIds.imgVS;
                // imgVS, layBottom, layMiddle, layTop and view1 are required but never passed to
                // the constructor, so a layout lacking any of them fails here even though no field
                // reads them.
                AppCompatImageView imgVS = (AppCompatImageView) DialogHelper.findChildViewById(viewId, root);
                if (imgVS != null) {
                    viewId = ViewIds.layBottom;
                    MyCustomConstraintLayout layBottom = (MyCustomConstraintLayout) DialogHelper.findChildViewById(viewId, root);
                    if (layBottom != null) {
                        viewId = ViewIds.layMiddle;
                        MyCustomConstraintLayout layMiddle = (MyCustomConstraintLayout) DialogHelper.findChildViewById(viewId, root);
                        if (layMiddle != null) {
                            viewId = ViewIds.layTop;
                            MyCustomConstraintLayout layTop = (MyCustomConstraintLayout) DialogHelper.findChildViewById(viewId, root);
                            if (layTop != null) {
                                viewId = ViewIds.txtLineupsOut;
                                AppCompatTextView txtLineupsOut = (AppCompatTextView) DialogHelper.findChildViewById(viewId, root);
                                if (txtLineupsOut != null) {
                                    viewId = ViewIds.txtMsg;
                                    AppCompatTextView txtMsg = (AppCompatTextView) DialogHelper.findChildViewById(viewId, root);
                                    if (txtMsg != null) {
                                        viewId = ViewIds.txtSeriesName;
                                        AppCompatTextView txtSeriesName = (AppCompatTextView) DialogHelper.findChildViewById(viewId, root);
                                        if (txtSeriesName != null) {
                                            viewId = ViewIds.txtTeamA;
                                            AppCompatTextView txtTeamA = (AppCompatTextView) DialogHelper.findChildViewById(viewId, root);
                                            if (txtTeamA != null) {
                                                viewId = ViewIds.txtTeamB;
                                                AppCompatTextView txtTeamB = (AppCompatTextView) DialogHelper.findChildViewById(viewId, root);
                                                if (txtTeamB != null) {
                                                    viewId = ViewIds.txtTimer;
                                                    MyCustomTextView txtTimer = (MyCustomTextView) DialogHelper.findChildViewById(viewId, root);
                                                    if (txtTimer != null) {
                                                        viewId = ViewIds.txtType;
                                                        AppCompatTextView txtType = (AppCompatTextView) DialogHelper.findChildViewById(viewId, root);
                                                        if (txtType != null) {
                                                            viewId = ViewIds.view1;
                                                            View view1 = DialogHelper.findChildViewById(viewId, root);
                                                            if (view1 != null) {
                                                                // Reached only when all fourteen lookups succeed;
                                                                // root is cast to ConstraintLayout only at this
                                                                // point, so a wrong root type shows up after every
                                                                // child lookup has passed.
                                                                return new MatchItemBinding((ConstraintLayout) root, imgTeamA, imgTeamB, txtLineupsOut, txtMsg, txtSeriesName, txtTeamA, txtTeamB, txtTimer, txtType);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Gets here only through a failed lookup; getResourceName turns viewId into the
        // package:type/entry form used in the message.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MatchItemBinding bind(@NonNull View rootView) {
        // bind inflates nothing: rootView must already hold the leaderboard views, and its lookups
        // follow the same fall-through rule as inflate.
        int viewId = ViewIds.guideline1;
        // The four guidelines, layProfile, lblName, lblPoints, lblRank and lyDetails are checked
        // for presence only; none reaches the constructor.
        Guideline guideline1 = (Guideline) DialogHelper.findChildViewById(viewId, rootView);
        if (guideline1 != null) {
            viewId = ViewIds.guideline2;
            Guideline guideline2 = (Guideline) DialogHelper.findChildViewById(viewId, rootView);
            if (guideline2 != null) {
                viewId = ViewIds.guideline3;
                Guideline guideline3 = (Guideline) DialogHelper.findChildViewById(viewId, rootView);
                if (guideline3 != null) {
                    viewId = ViewIds.guideline4;
                    Guideline guideline4 = (Guideline) DialogHelper.findChildViewById(viewId, rootView);
                    if (guideline4 != null) {
                        viewId = ViewIds.imgProfile;
                        ShapeableImageView imgProfile = (ShapeableImageView) DialogHelper.findChildViewById(viewId, rootView);
                        if (imgProfile != null) {
                            viewId = ViewIds.imgRank;
                            AppCompatImageView imgRank = (AppCompatImageView) DialogHelper.findChildViewById(viewId, rootView);
                            if (imgRank != null) {
                                viewId = ViewIds.layData;
                                // layData and layLabels are cast to ConstraintLayout here and
                                // later kept in the View-typed txtTeamB and txtType fields.
                                ConstraintLayout layData = (ConstraintLayout) DialogHelper.findChildViewById(viewId, rootView);
                                if (layData != null) {
                                    viewId = ViewIds.layLabels;
                                    ConstraintLayout layLabels = (ConstraintLayout) DialogHelper.findChildViewById(viewId, rootView);
                                    if (layLabels != null) {
                                        viewId = ViewIds.layProfile;
                                        ConstraintLayout layProfile = (ConstraintLayout) DialogHelper.findChildViewById(viewId, rootView);
                                        if (layProfile != null) {
                                            viewId = ViewIds.lblName;
                                            AppCompatTextView lblName = (AppCompatTextView) DialogHelper.findChildViewById(viewId, rootView);
                                            if (lblName != null) {
                                                viewId = ViewIds.lblPoints;
                                                AppCompatTextView lblPoints = (AppCompatTextView) DialogHelper.findChildViewById(viewId, rootView);
                                                if (lblPoints != null) {
                                                    viewId = ViewIds.lblRank;
                                                    AppCompatTextView lblRank = (AppCompatTextView) DialogHelper.findChildViewById(viewId, rootView);
                                                    if (lblRank != null) {
                                                        viewId = ViewIds.lyDetails;
                                                        ConstraintLayout lyDetails = (ConstraintLayout) DialogHelper.findChildViewById(viewId, rootView);
                                                        if (lyDetails != null) {
                                                            viewId = ViewIds.txtAmount;
                                                            MyCustomTextView txtAmount = (MyCustomTextView) DialogHelper.findChildViewById(viewId, rootView);
                                                            if (txtAmount != null) {
                                                                viewId = ViewIds.txtHeader;
                                                                AppCompatTextView txtHeader = (AppCompatTextView) DialogHelper.findChildViewById(viewId, rootView);
                                                                if (txtHeader != null) {
                                                                    viewId = ViewIds.txtName;
                                                                    AppCompatTextView txtName = (AppCompatTextView) DialogHelper.findChildViewById(viewId, rootView);
                                                                    if (txtName != null) {
                                                                        viewId = ViewIds.txtPoints;
                                                                        AppCompatTextView txtPoints = (AppCompatTextView) DialogHelper.findChildViewById(viewId, rootView);
                                                                        if (txtPoints != null) {
                                                                            viewId = ViewIds.txtRank;
                                                                            AppCompatTextView txtRank = (AppCompatTextView) DialogHelper.findChildViewById(viewId, rootView);
                                                                            if (txtRank != null) {
                                                                                // All eighteen lookups succeeded; rootView is cast
                                                                                // to ConstraintLayout here, so binding a root of
                                                                                // another type fails with ClassCastException even
                                                                                // when every child is present.
                                                                                return new MatchItemBinding((ConstraintLayout) rootView, imgProfile, imgRank, layData, layLabels, txtAmount, txtHeader, txtName, txtPoints, txtRank);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId names the first missing view, so when several are absent, the order of the checks
        // above decides which one is reported.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
