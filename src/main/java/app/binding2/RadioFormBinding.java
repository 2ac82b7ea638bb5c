/*
 * Binds the views of layout/activity_withdraw: an amount field, a second input, two radio options
 * in a RadioGroup, two Groups, status icons, two layouts, nine labels, a WebView and a progress
 * include. inflate builds the tree and passes it to bind. bind looks up each id in a fixed order,
 * wraps the lyProgress child with ProgressBinding.bind, and calls the constructor only if every
 * lookup returned non-null. Fields carry generic names with no aliases, so the id behind each one
 * is noted at its declaration.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.views.MyCustomRadioButton;
import com.ixmeza.fantasy.views.MyCustomTextView;

import androidx.viewbinding.ViewBinding;

import app.di.LayoutRes;
import app.di.ViewIds;

public final class RadioFormBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Found by ViewIds.btnWithdraw.
     */
    public final MyCustomTextView titleText;

    /**
     * firstInput and secondInput are found by edtAmount and edtUPIID.
     */
    public final AppCompatEditText firstInput;

    public final AppCompatEditText secondInput;

    /**
     * groupOne and groupTwo are the ConstraintLayout Group helpers found by groupBankInfo and
     * groupUPIID; being Views, they are looked up like any other child.
     */
    public final Group groupOne;

    public final Group groupTwo;

    /**
     * firstIcon and secondIcon are found by imBankStatus and imgEditAccNo.
     */
    public final AppCompatImageView firstIcon;

    public final AppCompatImageView secondIcon;

    /**
     * firstLayout and secondLayout are found by layTDS and layTDSProgress.
     */
    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;

    public final ProgressBinding progressOverlay;

    /**
     * optionGroup, firstRadio and secondRadio are found by radioGroup, rbBank and rbUPI.
     */
    public final RadioGroup optionGroup;

    public final MyCustomRadioButton firstRadio;

    public final MyCustomRadioButton secondRadio;

    /**
     * labelOne to labelNine are found, in this order, by txtAccountNo, txtAddBankDetails,
     * txtAmountError, txtBank, txtBankRejectionReasion, txtBankStatus,
     * txtMaxTDSOfWithdrawalAmount, txtTDSDetails and txtWinningBalance; for example, labelThree is
     * txtAmountError.
     */
    public final MyCustomTextView labelOne;

    public final MyCustomTextView labelTwo;

    public final MyCustomTextView labelThree;

    public final MyCustomTextView labelFour;

    public final MyCustomTextView labelFive;

    public final MyCustomTextView labelSix;

    public final MyCustomTextView labelSeven;

    public final MyCustomTextView labelEight;

    public final MyCustomTextView labelNine;

    /**
     * Found by ViewIds.webViewInfo.
     */
    public final WebView webView;

    /**
     * Stores each argument as given; bind calls this only after every lookup has returned
     * non-null, so no field is null when built through bind.
     */
    public RadioFormBinding(ConstraintLayout root, MyCustomTextView titleText,
            AppCompatEditText firstInput, AppCompatEditText secondInput, Group groupOne,
            Group groupTwo, AppCompatImageView firstIcon, AppCompatImageView secondIcon,
            ConstraintLayout firstLayout, ConstraintLayout secondLayout,
            ProgressBinding progressOverlay, RadioGroup optionGroup, MyCustomRadioButton firstRadio,
            MyCustomRadioButton secondRadio, MyCustomTextView labelOne, MyCustomTextView labelTwo,
            MyCustomTextView labelThree, MyCustomTextView labelFour, MyCustomTextView labelFive,
            MyCustomTextView labelSix, MyCustomTextView labelSeven, MyCustomTextView labelEight,
            MyCustomTextView labelNine, WebView webView) {
        this.root = root;
        this.titleText = titleText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.progressOverlay = progressOverlay;
        this.optionGroup = optionGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching; the caller must add getRoot() itself.
     */
    public static RadioFormBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.activity_withdraw, null, false));
    }

    /**
     * Looks up the views of layout/activity_withdraw by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static RadioFormBinding bind(View rootView) {
        // Always holds the id of the lookup in progress, so the exception names the view whose
        // check broke out.
        int id;
        // A failed null check breaks out of this labeled block to the throw. Ids are checked in
        // the order below, so when several are missing, only the earliest is reported.
        missing:
        {
            id = ViewIds.btnWithdraw;
            MyCustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missing;
            id = ViewIds.edtAmount;
            AppCompatEditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) break missing;
            id = ViewIds.edtUPIID;
            AppCompatEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) break missing;
            id = ViewIds.groupBankInfo;
            Group groupOne = ViewBindings.findChildViewById(rootView, id);
            if (groupOne == null) break missing;
            id = ViewIds.groupUPIID;
            Group groupTwo = ViewBindings.findChildViewById(rootView, id);
            if (groupTwo == null) break missing;
            id = ViewIds.imBankStatus;
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) break missing;
            id = ViewIds.imgEditAccNo;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) break missing;
            id = ViewIds.layTDS;
            ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) break missing;
            id = ViewIds.layTDSProgress;
            ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) break missing;
            id = ViewIds.lyProgress;
            // Read as a plain View first so a missing include is reported by id before
            // ProgressBinding.bind runs; the bind then happens before radioGroup and later checks.
            View progressOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (progressOverlayView == null) break missing;
            ProgressBinding progressOverlay = ProgressBinding.bind(progressOverlayView);
            id = ViewIds.radioGroup;
            RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionGroup == null) break missing;
            id = ViewIds.rbBank;
            MyCustomRadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
            if (firstRadio == null) break missing;
            id = ViewIds.rbUPI;
            MyCustomRadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
            if (secondRadio == null) break missing;
            id = ViewIds.txtAccountNo;
            MyCustomTextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) break missing;
            id = ViewIds.txtAddBankDetails;
            MyCustomTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) break missing;
            id = ViewIds.txtAmountError;
            MyCustomTextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) break missing;
            id = ViewIds.txtBank;
            MyCustomTextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) break missing;
            id = ViewIds.txtBankRejectionReasion;
            MyCustomTextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) break missing;
            id = ViewIds.txtBankStatus;
            MyCustomTextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) break missing;
            id = ViewIds.txtMaxTDSOfWithdrawalAmount;
            MyCustomTextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) break missing;
            id = ViewIds.txtTDSDetails;
            MyCustomTextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) break missing;
            id = ViewIds.txtWinningBalance;
            MyCustomTextView labelNine = ViewBindings.findChildViewById(rootView, id);
            if (labelNine == null) break missing;
            id = ViewIds.webViewInfo;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) break missing;
            // Reached only when all lookups succeed; the root cast comes last, so a missing child
            // is reported before a root of the wrong type.
            return new RadioFormBinding((ConstraintLayout) rootView, titleText, firstInput,
                    secondInput, groupOne, groupTwo, firstIcon, secondIcon, firstLayout,
                    secondLayout, progressOverlay, optionGroup, firstRadio, secondRadio, labelOne,
                    labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight,
                    labelNine, webView);
        }
        // The message gives the full resource name of the failing id; if only the WebView were
        // absent, it would name ViewIds.webViewInfo.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
