/*
 * Holds the views of the wallet screen for a ViewBinding caller. The constructor takes every view
 * by position and stores each one under a generic name. It then stores the same object again under
 * its layout id name, so each pair of fields points at one view. No lookup happens here: whatever
 * builds an instance must find the views and pass them in the constructor's order. Many parameters
 * share a type, so a swapped argument still compiles but puts the wrong view behind both of its
 * names.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixmeza.fantasy.views.MyCustomConstraintLayout;
import com.ixmeza.fantasy.views.MyCustomTextView;


/**
 * Final, with only final fields, so an instance never changes after construction; binding the
 * screen again means building a new instance.
 */
public final class AccountFormBinding implements ViewBinding {
    /**
     * The top-level view returned by getRoot, and the only generic field with no id-named twin
     * below.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MyCustomTextView titleText;
    @NonNull
    public final MyCustomTextView subtitleText;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final MyCustomTextView balanceText;
    @NonNull
    public final MyCustomTextView amountText;
    @NonNull
    public final MyCustomTextView bonusText;
    @NonNull
    public final MyCustomTextView winningsText;
    @NonNull
    public final MyCustomTextView depositText;
    /**
     * The same checkbox is read as chkUseGST; the code here ties it to no terms text.
     */
    @NonNull
    public final AppCompatCheckBox termsCheckBox;
    /**
     * The three inputs, in order, are the views also named edtAmount, edtCouponCode and edtGSTNo,
     * so their generic names say nothing about what they hold.
     */
    @NonNull
    public final AppCompatEditText emailInput;
    @NonNull
    public final AppCompatEditText passwordInput;
    @NonNull
    public final AppCompatEditText confirmInput;
    /**
     * A ConstraintLayout Group draws nothing itself; a visibility set on it, here or through
     * groupSecure, applies to every view listed in its referenced ids in the layout.
     */
    @NonNull
    public final Group optionsGroup;
    /**
     * The seven icons map in order to imgArrow, imgArrow1, imgArrowUp, imgClearAmount, imgClose,
     * imgErrorType and imgErrorTypeRestricted.
     */
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final AppCompatImageView iconThree;
    @NonNull
    public final AppCompatImageView iconFour;
    @NonNull
    public final AppCompatImageView iconFive;
    @NonNull
    public final AppCompatImageView iconSix;
    @NonNull
    public final AppCompatImageView iconSeven;
    /**
     * Unlike the seven icons, this is a plain ImageView; it is the view also named imgShare.
     */
    @NonNull
    public final ImageView logoImage;
    /**
     * The four footer layouts map in order to layAmountGSTDetails, layBalanceBottom, layBottom and
     * layButtons.
     */
    @NonNull
    public final ConstraintLayout footerLayoutOne;
    @NonNull
    public final ConstraintLayout footerLayoutTwo;
    @NonNull
    public final ConstraintLayout footerLayoutThree;
    @NonNull
    public final ConstraintLayout footerLayoutFour;
    /**
     * customLayoutOne and customLayoutTwo are the only MyCustomConstraintLayout fields, aliased as
     * layErrorStateRestricted and layGSTProgress; every other layout field is a plain
     * ConstraintLayout.
     */
    @NonNull
    public final MyCustomConstraintLayout customLayoutOne;
    /**
     * The position of this parameter, between the two custom layouts, decides which view it
     * receives; it backs layGSTNumber.
     */
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final MyCustomConstraintLayout customLayoutTwo;
    @NonNull
    public final ConstraintLayout sectionLayoutOne;
    @NonNull
    public final ConstraintLayout sectionLayoutTwo;
    @NonNull
    public final ConstraintLayout sectionLayoutThree;
    @NonNull
    public final MyCustomTextView captionText;
    /**
     * Not a view but a nested ProgressBinding, also exposed as lyProgress, and the only field of a
     * binding type rather than a view type.
     */
    @NonNull
    public final ProgressBinding adapter;
    @NonNull
    public final ConstraintLayout layoutEleven;
    /**
     * rowTextZero to rowTextEight map in order to txt100, txt200, txt300, txt400,
     * txtAddToCurrentBalance, txtAmountExclTax, txtAppliedCodeStatus, txtApplyRemove and
     * txtBalanceTotal.
     */
    @NonNull
    public final MyCustomTextView rowTextZero;
    @NonNull
    public final MyCustomTextView rowTextOne;
    @NonNull
    public final MyCustomTextView rowTextTwo;
    @NonNull
    public final MyCustomTextView rowTextThree;
    @NonNull
    public final MyCustomTextView rowTextFour;
    @NonNull
    public final MyCustomTextView rowTextFive;
    @NonNull
    public final MyCustomTextView rowTextSix;
    @NonNull
    public final MyCustomTextView rowTextSeven;
    @NonNull
    public final MyCustomTextView rowTextEight;
    /**
     * bodyTextA to bodyTextI map in order to txtBalanceValue through txtLocationError; like the
     * whole id-named list, these follow the alphabetical order of the layout ids, and the
     * constructor parameters follow that same order.
     */
    @NonNull
    public final MyCustomTextView bodyTextA;
    @NonNull
    public final MyCustomTextView bodyTextB;
    @NonNull
    public final MyCustomTextView bodyTextC;
    @NonNull
    public final MyCustomTextView bodyTextD;
    @NonNull
    public final MyCustomTextView bodyTextE;
    @NonNull
    public final MyCustomTextView bodyTextF;
    @NonNull
    public final MyCustomTextView bodyTextG;
    @NonNull
    public final MyCustomTextView bodyTextH;
    @NonNull
    public final MyCustomTextView bodyTextI;
    /**
     * The two badges are AppCompatTextView rather than MyCustomTextView; they back
     * txtMessageRestricted and txtTitleRestricted.
     */
    @NonNull
    public final AppCompatTextView badgeText;
    @NonNull
    public final AppCompatTextView badgeTextTwo;
    /**
     * footerTextOne and footerTextTwo are the last two parameters and back txtTotalAmount and
     * txtWinnValue.
     */
    @NonNull
    public final MyCustomTextView footerTextOne;
    @NonNull
    public final MyCustomTextView footerTextTwo;
    // The same views under their ids in layout/activity_my_wallet, the names the wallet screen
    // reads them by (MyWalletActivity.createBinding passes them in this order).
    public final MyCustomTextView btnAddCash;
    public final MyCustomTextView btnAddCash1;
    public final ConstraintLayout btnBalance;
    public final MyCustomTextView btnEarnCash;
    public final MyCustomTextView btnEarnPoint;
    public final MyCustomTextView btnShareLocation;
    public final MyCustomTextView btnSubmitGSTNo;
    public final MyCustomTextView btnWithdraw;
    public final AppCompatCheckBox chkUseGST;
    public final AppCompatEditText edtAmount;
    public final AppCompatEditText edtCouponCode;
    public final AppCompatEditText edtGSTNo;
    public final Group groupSecure;
    public final AppCompatImageView imgArrow;
    public final AppCompatImageView imgArrow1;
    public final AppCompatImageView imgArrowUp;
    public final AppCompatImageView imgClearAmount;
    public final AppCompatImageView imgClose;
    public final AppCompatImageView imgErrorType;
    public final AppCompatImageView imgErrorTypeRestricted;
    public final ImageView imgShare;
    public final ConstraintLayout layAmountGSTDetails;
    public final ConstraintLayout layBalanceBottom;
    public final ConstraintLayout layBottom;
    public final ConstraintLayout layButtons;
    public final MyCustomConstraintLayout layErrorStateRestricted;
    public final ConstraintLayout layGSTNumber;
    public final MyCustomConstraintLayout layGSTProgress;
    public final ConstraintLayout layLocationError;
    public final ConstraintLayout layLocationErrorPermission;
    public final ConstraintLayout layTop;
    public final MyCustomTextView lblGovtTax;
    /**
     * The same ProgressBinding object as adapter, not a copy, so anything changed through one name
     * shows through the other.
     */
    public final ProgressBinding lyProgress;
    public final ConstraintLayout mLayoutTopBalance;
    public final MyCustomTextView txt100;
    public final MyCustomTextView txt200;
    public final MyCustomTextView txt300;
    public final MyCustomTextView txt400;
    public final MyCustomTextView txtAddToCurrentBalance;
    public final MyCustomTextView txtAmountExclTax;
    public final MyCustomTextView txtAppliedCodeStatus;
    public final MyCustomTextView txtApplyRemove;
    public final MyCustomTextView txtBalanceTotal;
    public final MyCustomTextView txtBalanceValue;
    public final MyCustomTextView txtBonusCashhValue;
    public final MyCustomTextView txtCodeMsg;
    public final MyCustomTextView txtDepositPointValue;
    public final MyCustomTextView txtDepositValue;
    public final MyCustomTextView txtDiscountPoint;
    public final MyCustomTextView txtExtraCashValue;
    public final MyCustomTextView txtGovtTax;
    public final MyCustomTextView txtLocationError;
    public final AppCompatTextView txtMessageRestricted;
    public final AppCompatTextView txtTitleRestricted;
    public final MyCustomTextView txtTotalAmount;
    public final MyCustomTextView txtWinnValue;

    public AccountFormBinding(@NonNull ConstraintLayout root, @NonNull MyCustomTextView titleText,
            @NonNull MyCustomTextView subtitleText, @NonNull ConstraintLayout headerLayout,
            @NonNull MyCustomTextView balanceText, @NonNull MyCustomTextView amountText,
            @NonNull MyCustomTextView bonusText, @NonNull MyCustomTextView winningsText,
            @NonNull MyCustomTextView depositText, @NonNull AppCompatCheckBox termsCheckBox,
            @NonNull AppCompatEditText emailInput, @NonNull AppCompatEditText passwordInput,
            @NonNull AppCompatEditText confirmInput, @NonNull Group optionsGroup,
            @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconFour,
            @NonNull AppCompatImageView iconFive, @NonNull AppCompatImageView iconSix,
            @NonNull AppCompatImageView iconSeven, @NonNull ImageView logoImage,
            @NonNull ConstraintLayout footerLayoutOne, @NonNull ConstraintLayout footerLayoutTwo,
            @NonNull ConstraintLayout footerLayoutThree, @NonNull ConstraintLayout footerLayoutFour,
            @NonNull MyCustomConstraintLayout customLayoutOne, @NonNull ConstraintLayout cardLayout,
            @NonNull MyCustomConstraintLayout customLayoutTwo, @NonNull ConstraintLayout sectionLayoutOne,
            @NonNull ConstraintLayout sectionLayoutTwo, @NonNull ConstraintLayout sectionLayoutThree,
            @NonNull MyCustomTextView captionText, @NonNull ProgressBinding adapter,
            @NonNull ConstraintLayout layoutEleven, @NonNull MyCustomTextView rowTextZero,
            @NonNull MyCustomTextView rowTextOne, @NonNull MyCustomTextView rowTextTwo,
            @NonNull MyCustomTextView rowTextThree, @NonNull MyCustomTextView rowTextFour,
            @NonNull MyCustomTextView rowTextFive, @NonNull MyCustomTextView rowTextSix,
            @NonNull MyCustomTextView rowTextSeven, @NonNull MyCustomTextView rowTextEight,
            @NonNull MyCustomTextView bodyTextA, @NonNull MyCustomTextView bodyTextB,
            @NonNull MyCustomTextView bodyTextC, @NonNull MyCustomTextView bodyTextD,
            @NonNull MyCustomTextView bodyTextE, @NonNull MyCustomTextView bodyTextF,
            @NonNull MyCustomTextView bodyTextG, @NonNull MyCustomTextView bodyTextH,
            @NonNull MyCustomTextView bodyTextI, @NonNull AppCompatTextView badgeText,
            @NonNull AppCompatTextView badgeTextTwo, @NonNull MyCustomTextView footerTextOne,
            @NonNull MyCustomTextView footerTextTwo) {
        // First pass: the generic field names, in parameter order.
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.balanceText = balanceText;
        this.amountText = amountText;
        this.bonusText = bonusText;
        this.winningsText = winningsText;
        this.depositText = depositText;
        this.termsCheckBox = termsCheckBox;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.optionsGroup = optionsGroup;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.logoImage = logoImage;
        this.footerLayoutOne = footerLayoutOne;
        this.footerLayoutTwo = footerLayoutTwo;
        this.footerLayoutThree = footerLayoutThree;
        this.footerLayoutFour = footerLayoutFour;
        this.customLayoutOne = customLayoutOne;
        this.cardLayout = cardLayout;
        this.customLayoutTwo = customLayoutTwo;
        this.sectionLayoutOne = sectionLayoutOne;
        this.sectionLayoutTwo = sectionLayoutTwo;
        this.sectionLayoutThree = sectionLayoutThree;
        this.captionText = captionText;
        this.adapter = adapter;
        this.layoutEleven = layoutEleven;
        this.rowTextZero = rowTextZero;
        this.rowTextOne = rowTextOne;
        this.rowTextTwo = rowTextTwo;
        this.rowTextThree = rowTextThree;
        this.rowTextFour = rowTextFour;
        this.rowTextFive = rowTextFive;
        this.rowTextSix = rowTextSix;
        this.rowTextSeven = rowTextSeven;
        this.rowTextEight = rowTextEight;
        this.bodyTextA = bodyTextA;
        this.bodyTextB = bodyTextB;
        this.bodyTextC = bodyTextC;
        this.bodyTextD = bodyTextD;
        this.bodyTextE = bodyTextE;
        this.bodyTextF = bodyTextF;
        this.bodyTextG = bodyTextG;
        this.bodyTextH = bodyTextH;
        this.bodyTextI = bodyTextI;
        this.badgeText = badgeText;
        this.badgeTextTwo = badgeTextTwo;
        this.footerTextOne = footerTextOne;
        this.footerTextTwo = footerTextTwo;
        // Second pass: each id-named field gets the object just stored under its generic name. For
        // example, edtAmount and emailInput are one EditText, so text set through either shows in
        // both.
        this.btnAddCash = titleText;
        this.btnAddCash1 = subtitleText;
        this.btnBalance = headerLayout;
        this.btnEarnCash = balanceText;
        this.btnEarnPoint = amountText;
        this.btnShareLocation = bonusText;
        this.btnSubmitGSTNo = winningsText;
        this.btnWithdraw = depositText;
        this.chkUseGST = termsCheckBox;
        this.edtAmount = emailInput;
        this.edtCouponCode = passwordInput;
        this.edtGSTNo = confirmInput;
        this.groupSecure = optionsGroup;
        this.imgArrow = iconOne;
        this.imgArrow1 = iconTwo;
        this.imgArrowUp = iconThree;
        this.imgClearAmount = iconFour;
        this.imgClose = iconFive;
        this.imgErrorType = iconSix;
        this.imgErrorTypeRestricted = iconSeven;
        this.imgShare = logoImage;
        this.layAmountGSTDetails = footerLayoutOne;
        this.layBalanceBottom = footerLayoutTwo;
        this.layBottom = footerLayoutThree;
        this.layButtons = footerLayoutFour;
        this.layErrorStateRestricted = customLayoutOne;
        this.layGSTNumber = cardLayout;
        this.layGSTProgress = customLayoutTwo;
        this.layLocationError = sectionLayoutOne;
        this.layLocationErrorPermission = sectionLayoutTwo;
        this.layTop = sectionLayoutThree;
        this.lblGovtTax = captionText;
        this.lyProgress = adapter;
        this.mLayoutTopBalance = layoutEleven;
        this.txt100 = rowTextZero;
        this.txt200 = rowTextOne;
        this.txt300 = rowTextTwo;
        this.txt400 = rowTextThree;
        this.txtAddToCurrentBalance = rowTextFour;
        this.txtAmountExclTax = rowTextFive;
        this.txtAppliedCodeStatus = rowTextSix;
        this.txtApplyRemove = rowTextSeven;
        this.txtBalanceTotal = rowTextEight;
        this.txtBalanceValue = bodyTextA;
        this.txtBonusCashhValue = bodyTextB;
        this.txtCodeMsg = bodyTextC;
        this.txtDepositPointValue = bodyTextD;
        this.txtDepositValue = bodyTextE;
        this.txtDiscountPoint = bodyTextF;
        this.txtExtraCashValue = bodyTextG;
        this.txtGovtTax = bodyTextH;
        this.txtLocationError = bodyTextI;
        this.txtMessageRestricted = badgeText;
        this.txtTitleRestricted = badgeTextTwo;
        this.txtTotalAmount = footerTextOne;
        this.txtWinnValue = footerTextTwo;
    }

    /**
     * Meets the ViewBinding contract by returning the ConstraintLayout passed first to the
     * constructor; nothing is looked up or inflated here.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
