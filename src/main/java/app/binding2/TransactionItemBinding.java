/*
 * Binds one row of item_other_transaction. inflate finds five views by id, keeps four of them in
 * the text fields and tags the result as variant 0. When a lookup fails, it throws with the
 * resource name of the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixmeza.fantasy.views.MyCustomTextView;

import dialogs.DialogHelper;
import app.di.LayoutRes;
import app.di.ViewIds;

public final class TransactionItemBinding implements ViewBinding {
    /**
     * The shown factory only ever passes 0, and getRoot returns root for every value.
     */
    public final int variant;
    public final ConstraintLayout root;
    public final MyCustomTextView amountText;
    public final MyCustomTextView dateTimeText;
    public final MyCustomTextView titleText;
    public final MyCustomTextView transactionIdText;
    /**
     * Parameter order is amount, date and time, title, then transaction id; all four are
     * MyCustomTextView, so swapped arguments compile and mislabel the fields.
     */
    public TransactionItemBinding(ConstraintLayout root, MyCustomTextView amountText,
            MyCustomTextView dateTimeText, MyCustomTextView titleText,
            MyCustomTextView transactionIdText, int variant) {
        this.variant = variant;
        this.root = root;
        this.amountText = amountText;
        this.dateTimeText = dateTimeText;
        this.titleText = titleText;
        this.transactionIdText = transactionIdText;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            case 1:
            default:
                return root;
            case 0:
                return root;
        }
    }

    @NonNull
    public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(LayoutRes.item_other_transaction, parent, false);
        // lblTransactionId is checked first and must exist, yet it is not passed on; a missing
        // label stops binding before the other views are tried.
        int viewId = ViewIds.lblTransactionId;
        MyCustomTextView lblTransactionId = (MyCustomTextView) DialogHelper.findChildViewById(viewId, root);
        if (lblTransactionId != null) {
            viewId = ViewIds.txtAmount;
            MyCustomTextView txtAmount = (MyCustomTextView) DialogHelper.findChildViewById(viewId, root);
            if (txtAmount != null) {
                viewId = ViewIds.txtDateTime;
                MyCustomTextView txtDateTime = (MyCustomTextView) DialogHelper.findChildViewById(viewId, root);
                if (txtDateTime != null) {
                    viewId = ViewIds.txtTitle;
                    MyCustomTextView txtTitle = (MyCustomTextView) DialogHelper.findChildViewById(viewId, root);
                    if (txtTitle != null) {
                        viewId = ViewIds.txtTransactionId;
                        MyCustomTextView txtTransactionId = (MyCustomTextView) DialogHelper.findChildViewById(viewId, root);
                        if (txtTransactionId != null) {
                            // Reached after all five lookups succeed; root is cast to
                            // ConstraintLayout only here.
                            return new TransactionItemBinding((ConstraintLayout)root,txtAmount, txtDateTime, txtTitle, txtTransactionId, 0);
                        }
                    }
                }
            }
        }
        // viewId still holds the id of the lookup that returned null, for example ViewIds.txtTitle
        // when the title view is missing.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
