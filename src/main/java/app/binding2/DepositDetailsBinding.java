/*
 * Exposes the text views of the deposit-details screen while bind verifies a wider set. Twenty
 * lookups cover icons, labels, the toolbar include, the no-internet and progress includes, the
 * data container and two plain views. Only seven text views and the root are kept. There is no
 * inflate method, so callers inflate the layout themselves and pass its root to bind. Each
 * include's root is also handed to that include's bind, so an include that fails its own checks
 * makes this bind fail too.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.views.MyCustomConstraintLayout;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.ViewIds;

/**
 * Binds layout/activity_deposit_transaction_details: the amount, GST, amount credited, total,
 * date and the view-invoice link of one deposit.
 */
public final class DepositDetailsBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Field names differ from the ids they are bound to. This one is txtCreditToWallet;
     * dateTimeText is txtDateTime, amountText is txtDepositAmount, gstValueText is
     * txtDiscountPoint, gstText is txtGST, totalAmountText is txtTotalAmount and viewInvoiceText
     * is txtViewInvoice.
     */
    public final MyCustomTextView depositAfterGstText;
    public final MyCustomTextView dateTimeText;
    public final MyCustomTextView amountText;
    public final MyCustomTextView gstValueText;
    public final MyCustomTextView gstText;
    public final MyCustomTextView totalAmountText;
    public final AppCompatTextView viewInvoiceText;

    public DepositDetailsBinding(ConstraintLayout root, MyCustomTextView depositAfterGstText,
                MyCustomTextView dateTimeText, MyCustomTextView amountText,
                MyCustomTextView gstValueText, MyCustomTextView gstText,
                MyCustomTextView totalAmountText, AppCompatTextView viewInvoiceText) {
        this.root = root;
        this.depositAfterGstText = depositAfterGstText;
        this.dateTimeText = dateTimeText;
        this.amountText = amountText;
        this.gstValueText = gstValueText;
        this.gstText = gstText;
        this.totalAmountText = totalAmountText;
        this.viewInvoiceText = viewInvoiceText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up the views of layout/activity_deposit_transaction_details by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static DepositDetailsBinding bind(View rootView) {
        int id;
        missing:
        {
            // Every lookup below is required. Views that are not stored in a field still make bind
            // throw, naming their id, if they are absent.
            id = ViewIds.imgDeposit;
            AppCompatImageView imgDeposit = ViewBindings.findChildViewById(rootView, id);
            if (imgDeposit == null) break missing;
            id = ViewIds.include;
            View includeView = ViewBindings.findChildViewById(rootView, id);
            if (includeView == null) break missing;
            // The include's root is handed to ToolbarBinding.bind, and anything that call throws
            // propagates out of this bind.
            ToolbarBinding.bind(includeView);
            id = ViewIds.layAmount;
            ConstraintLayout layAmount = ViewBindings.findChildViewById(rootView, id);
            if (layAmount == null) break missing;
            id = ViewIds.lblCreditToWallet;
            MyCustomTextView lblCreditToWallet = ViewBindings.findChildViewById(rootView, id);
            if (lblCreditToWallet == null) break missing;
            id = ViewIds.lblDepositAmount;
            MyCustomTextView lblDepositAmount = ViewBindings.findChildViewById(rootView, id);
            if (lblDepositAmount == null) break missing;
            id = ViewIds.lblDepositDetails;
            MyCustomTextView lblDepositDetails = ViewBindings.findChildViewById(rootView, id);
            if (lblDepositDetails == null) break missing;
            id = ViewIds.lblDiscountPoint;
            MyCustomTextView lblDiscountPoint = ViewBindings.findChildViewById(rootView, id);
            if (lblDiscountPoint == null) break missing;
            id = ViewIds.lblGST;
            MyCustomTextView lblGST = ViewBindings.findChildViewById(rootView, id);
            if (lblGST == null) break missing;
            id = ViewIds.lyNoInternet;
            View lyNoInternetView = ViewBindings.findChildViewById(rootView, id);
            if (lyNoInternetView == null) break missing;
            // NoInternetBinding.bind throws its own NullPointerException, for example naming
            // btnRetry if the include lacks it. The message can therefore refer to an id inside
            // the include rather than lyNoInternet.
            NoInternetBinding.bind(lyNoInternetView);
            id = ViewIds.lyProgress;
            View lyProgressView = ViewBindings.findChildViewById(rootView, id);
            if (lyProgressView == null) break missing;
            ProgressBinding.bind(lyProgressView);
            id = ViewIds.mDataView;
            MyCustomConstraintLayout mDataView = ViewBindings.findChildViewById(rootView, id);
            if (mDataView == null) break missing;
            id = ViewIds.txtCreditToWallet;
            // The stored fields start here. Every check before this point only gates success.
            MyCustomTextView depositAfterGstText = ViewBindings.findChildViewById(rootView, id);
            if (depositAfterGstText == null) break missing;
            id = ViewIds.txtDateTime;
            MyCustomTextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeText == null) break missing;
            id = ViewIds.txtDepositAmount;
            MyCustomTextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) break missing;
            id = ViewIds.txtDiscountPoint;
            MyCustomTextView gstValueText = ViewBindings.findChildViewById(rootView, id);
            if (gstValueText == null) break missing;
            id = ViewIds.txtGST;
            MyCustomTextView gstText = ViewBindings.findChildViewById(rootView, id);
            if (gstText == null) break missing;
            id = ViewIds.txtTotalAmount;
            MyCustomTextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
            if (totalAmountText == null) break missing;
            id = ViewIds.txtViewInvoice;
            AppCompatTextView viewInvoiceText = ViewBindings.findChildViewById(rootView, id);
            if (viewInvoiceText == null) break missing;
            id = ViewIds.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) break missing;
            id = ViewIds.viewDash;
            View viewDash = ViewBindings.findChildViewById(rootView, id);
            if (viewDash == null) break missing;
            // Only the root and the seven text views reach the constructor. The other references
            // found above go out of scope when bind returns.
            return new DepositDetailsBinding((ConstraintLayout) rootView, depositAfterGstText,
                    dateTimeText, amountText, gstValueText, gstText, totalAmountText,
                    viewInvoiceText);
        }
        // id names the last lookup tried, which is the missing one, because each successful lookup
        // overwrites it before the next check.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
