/*
 * Binds the withdrawal details screen by checking 22 children in a fixed order inside one labelled
 * block. The included toolbar, no-internet and progress layouts are also passed through their own
 * bindings. Only the root and eight value views are kept; labels, containers, the barrier and the
 * divider are required but dropped. The public constructor checks nothing, so only bind guarantees
 * non-null fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.views.MyCustomConstraintLayout;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.ViewIds;

/**
 * Binds layout/activity_withdraw_transaction_details: the amounts, TDS, status, date and
 * transaction id of one withdrawal.
 */
public final class WithdrawTransactionDetailsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MyCustomTextView txtAmountAfterTDS;
    public final MyCustomTextView txtDateTime;
    /**
     * txtStatus is the one value field typed as AppCompatTextView and not MyCustomTextView, so the
     * layout's status view must be of that class.
     */
    public final AppCompatTextView txtStatus;
    public final MyCustomTextView txtTDS;
    public final MyCustomTextView txtTo;
    public final MyCustomTextView txtTotalAmount;
    public final MyCustomTextView txtTransactionId;
    public final MyCustomTextView txtWithdrawalAmount;

    /**
     * Accepts any views, including null; no presence check happens here.
     */
    public WithdrawTransactionDetailsBinding(ConstraintLayout root,
                MyCustomTextView txtAmountAfterTDS, MyCustomTextView txtDateTime,
                AppCompatTextView txtStatus, MyCustomTextView txtTDS, MyCustomTextView txtTo,
                MyCustomTextView txtTotalAmount, MyCustomTextView txtTransactionId,
                MyCustomTextView txtWithdrawalAmount) {
        this.root = root;
        this.txtAmountAfterTDS = txtAmountAfterTDS;
        this.txtDateTime = txtDateTime;
        this.txtStatus = txtStatus;
        this.txtTDS = txtTDS;
        this.txtTo = txtTo;
        this.txtTotalAmount = txtTotalAmount;
        this.txtTransactionId = txtTransactionId;
        this.txtWithdrawalAmount = txtWithdrawalAmount;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up the views of layout/activity_withdraw_transaction_details by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static WithdrawTransactionDetailsBinding bind(View rootView) {
        int id;
        // id always holds the id of the lookup being tried. A null result breaks to the throw with
        // that id; success returns from inside the block.
        missing:
        {
            id = ViewIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) break missing;
            id = ViewIds.imgWithdraw;
            AppCompatImageView imgWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (imgWithdraw == null) break missing;
            id = ViewIds.include;
            View includeView = ViewBindings.findChildViewById(rootView, id);
            if (includeView == null) break missing;
            // The binding that is returned is discarded; the call runs only for whatever checks it
            // makes. Anything it throws leaves bind directly and does not go through the throw at
            // the end.
            ToolbarBinding.bind(includeView);
            id = ViewIds.layAmount;
            ConstraintLayout layAmount = ViewBindings.findChildViewById(rootView, id);
            if (layAmount == null) break missing;
            id = ViewIds.lblAmountAfterTDS;
            MyCustomTextView lblAmountAfterTDS = ViewBindings.findChildViewById(rootView, id);
            if (lblAmountAfterTDS == null) break missing;
            id = ViewIds.lblTDS;
            MyCustomTextView lblTDS = ViewBindings.findChildViewById(rootView, id);
            if (lblTDS == null) break missing;
            id = ViewIds.lblTo;
            MyCustomTextView lblTo = ViewBindings.findChildViewById(rootView, id);
            if (lblTo == null) break missing;
            id = ViewIds.lblTransactionId;
            MyCustomTextView lblTransactionId = ViewBindings.findChildViewById(rootView, id);
            if (lblTransactionId == null) break missing;
            id = ViewIds.lblWithdrawalAmount;
            MyCustomTextView lblWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
            if (lblWithdrawalAmount == null) break missing;
            id = ViewIds.lblWithdrawalDetails;
            MyCustomTextView lblWithdrawalDetails = ViewBindings.findChildViewById(rootView, id);
            if (lblWithdrawalDetails == null) break missing;
            id = ViewIds.lyNoInternet;
            View lyNoInternetView = ViewBindings.findChildViewById(rootView, id);
            if (lyNoInternetView == null) break missing;
            // Like the toolbar include, the no-internet include is bound here only for its checks,
            // and the result is dropped.
            NoInternetBinding.bind(lyNoInternetView);
            id = ViewIds.lyProgress;
            View lyProgressView = ViewBindings.findChildViewById(rootView, id);
            if (lyProgressView == null) break missing;
            // If lyProgress is absent, the method stops here, and the message names lyProgress
            // even though the views after it were never looked up.
            ProgressBinding.bind(lyProgressView);
            id = ViewIds.mDataView;
            // mDataView is required to be a MyCustomConstraintLayout, though it is not kept.
            MyCustomConstraintLayout mDataView = ViewBindings.findChildViewById(rootView, id);
            if (mDataView == null) break missing;
            id = ViewIds.txtAmountAfterTDS;
            MyCustomTextView txtAmountAfterTDS = ViewBindings.findChildViewById(rootView, id);
            if (txtAmountAfterTDS == null) break missing;
            id = ViewIds.txtDateTime;
            MyCustomTextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
            if (txtDateTime == null) break missing;
            id = ViewIds.txtStatus;
            AppCompatTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) break missing;
            id = ViewIds.txtTDS;
            MyCustomTextView txtTDS = ViewBindings.findChildViewById(rootView, id);
            if (txtTDS == null) break missing;
            id = ViewIds.txtTo;
            MyCustomTextView txtTo = ViewBindings.findChildViewById(rootView, id);
            if (txtTo == null) break missing;
            id = ViewIds.txtTotalAmount;
            MyCustomTextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalAmount == null) break missing;
            id = ViewIds.txtTransactionId;
            MyCustomTextView txtTransactionId = ViewBindings.findChildViewById(rootView, id);
            if (txtTransactionId == null) break missing;
            id = ViewIds.txtWithdrawalAmount;
            MyCustomTextView txtWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtWithdrawalAmount == null) break missing;
            id = ViewIds.viewDash;
            // viewDash is fetched as a plain View, so any view class with that id passes.
            View viewDash = ViewBindings.findChildViewById(rootView, id);
            if (viewDash == null) break missing;
            // The root is cast only after all 22 lookups succeed. The arguments follow the
            // constructor order, from txtAmountAfterTDS through txtWithdrawalAmount.
            return new WithdrawTransactionDetailsBinding((ConstraintLayout) rootView,
                    txtAmountAfterTDS, txtDateTime, txtStatus, txtTDS, txtTo, txtTotalAmount,
                    txtTransactionId, txtWithdrawalAmount);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
