/*
 * Holds the views of either the wallet details dialog or a withdrawal row on a shared
 * ConstraintLayout root. Each constructor fills one group of fields and sets the other group to
 * null. inflate is the only way to build the dialog variant: it inflates the layout, checks six
 * children in a fixed order, and calls the private constructor. Code holding an instance must read
 * only the fields of the variant it built, because nothing in the class checks this for it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.LayoutRes;
import app.di.ViewIds;

/**
 * One binding for two layouts: layout/dialog_wallet_details, the wallet breakdown dialog (from
 * inflate), and layout/item_withdraw_transaction, a withdrawal row that its adapter binds itself
 * and builds with its own kind. The fields of the other layout stay null.
 */
public final class WithdrawBinding implements ViewBinding {
    /**
     * kind is always 0 for the dialog variant from inflate. For the row variant it is whatever the
     * adapter passes.
     */
    public final int kind;
    public final ConstraintLayout root;
    public final AppCompatImageView closeIcon;
    public final MyCustomTextView walletAmount;
    public final MyCustomTextView winningAmount;
    public final MyCustomTextView discountPoint;
    public final MyCustomTextView extraCash;
    public final MyCustomTextView cashBonus;
    public final MyCustomTextView amountText;
    public final MyCustomTextView amountAfterTdsText;
    public final MyCustomTextView dateTimeText;
    public final MyCustomTextView statusText;
    public final MyCustomTextView paymentGatewayText;
    public final MyCustomTextView transactionIdText;

    /**
     * Row variant: no view is checked here, and the six dialog fields are null.
     */
    public WithdrawBinding(ConstraintLayout root, MyCustomTextView amountText,
            MyCustomTextView amountAfterTdsText, MyCustomTextView dateTimeText,
            MyCustomTextView statusText, MyCustomTextView paymentGatewayText,
            MyCustomTextView transactionIdText, int kind) {
        this.kind = kind;
        this.root = root;
        this.amountText = amountText;
        this.amountAfterTdsText = amountAfterTdsText;
        this.dateTimeText = dateTimeText;
        this.statusText = statusText;
        this.paymentGatewayText = paymentGatewayText;
        this.transactionIdText = transactionIdText;
        this.closeIcon = null;
        this.walletAmount = null;
        this.winningAmount = null;
        this.discountPoint = null;
        this.extraCash = null;
        this.cashBonus = null;
    }

    /**
     * Reached only from inflate, after all six views have been found. The six row fields are null.
     */
    private WithdrawBinding(ConstraintLayout root, AppCompatImageView closeIcon,
            MyCustomTextView walletAmount, MyCustomTextView winningAmount,
            MyCustomTextView discountPoint, MyCustomTextView extraCash, MyCustomTextView cashBonus) {
        this.kind = 0;
        this.root = root;
        this.closeIcon = closeIcon;
        this.walletAmount = walletAmount;
        this.winningAmount = winningAmount;
        this.discountPoint = discountPoint;
        this.extraCash = extraCash;
        this.cashBonus = cashBonus;
        this.amountText = null;
        this.amountAfterTdsText = null;
        this.dateTimeText = null;
        this.statusText = null;
        this.paymentGatewayText = null;
        this.transactionIdText = null;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the wallet dialog: imgClose, then the deposit, winning, discount point, extra cash
     * and bonus amounts. The first view missing is named in a NullPointerException.
     */
    public static WithdrawBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot set to false, the returned root is detached, so it
        // must be added to a window or parent before it shows.
        View rootView = inflater.inflate(LayoutRes.dialog_wallet_details, null, false);
        int id;
        // Each failed lookup breaks out of the labelled block to the throw, with id still set to
        // the view that failed. The throw is reached only by a break, because finishing the block
        // returns.
        missing:
        {
            id = ViewIds.imgClose;
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) break missing;
            // txtBonusCash is checked second but passed last. If both txtBonusCash and txtDeposit
            // are absent, the message names txtBonusCash.
            id = ViewIds.txtBonusCash;
            MyCustomTextView txtBonusCash = ViewBindings.findChildViewById(rootView, id);
            if (txtBonusCash == null) break missing;
            id = ViewIds.txtDeposit;
            MyCustomTextView txtDeposit = ViewBindings.findChildViewById(rootView, id);
            if (txtDeposit == null) break missing;
            id = ViewIds.txtDiscountPoint;
            MyCustomTextView txtDiscountPoint = ViewBindings.findChildViewById(rootView, id);
            if (txtDiscountPoint == null) break missing;
            id = ViewIds.txtExtraCash;
            MyCustomTextView txtExtraCash = ViewBindings.findChildViewById(rootView, id);
            if (txtExtraCash == null) break missing;
            id = ViewIds.txtWinning;
            MyCustomTextView txtWinning = ViewBindings.findChildViewById(rootView, id);
            if (txtWinning == null) break missing;
            // Argument mapping: txtDeposit becomes walletAmount, txtWinning becomes winningAmount,
            // txtDiscountPoint becomes discountPoint, txtExtraCash becomes extraCash, and
            // txtBonusCash becomes cashBonus. The root is cast only after all six views are found.
            return new WithdrawBinding((ConstraintLayout) rootView, imgClose, txtDeposit, txtWinning,
                    txtDiscountPoint, txtExtraCash, txtBonusCash);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
