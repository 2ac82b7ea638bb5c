/*
 * Holds typed references to the bank details form. inflate creates the layout without a parent and
 * passes its root to bind. bind looks up the save button, the five text fields, the passbook image
 * and the progress include in that order; the first lookup that comes back null ends the search,
 * and its id is named in the exception.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.LayoutRes;
import app.di.ViewIds;

/**
 * Binds layout/activity_bank_details: the bank account form and the passbook image.
 */
public final class BankDetailsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MyCustomTextView btnSave;
    /**
     * The account number and its confirmation are separate fields; nothing in this class compares
     * them.
     */
    public final AppCompatEditText edtAccNo;
    public final AppCompatEditText edtBankName;
    public final AppCompatEditText edtConfirmAccNo;
    public final AppCompatEditText edtIFSCCode;
    public final AppCompatEditText edtName;
    public final AppCompatImageView imgPassbook;
    /**
     * Binding of the included progress layout rather than a view.
     */
    public final ProgressBinding lyProgress;

    public BankDetailsBinding(ConstraintLayout root, MyCustomTextView btnSave,
                AppCompatEditText edtAccNo, AppCompatEditText edtBankName,
                AppCompatEditText edtConfirmAccNo, AppCompatEditText edtIFSCCode,
                AppCompatEditText edtName, AppCompatImageView imgPassbook,
                ProgressBinding lyProgress) {
        this.root = root;
        this.btnSave = btnSave;
        this.edtAccNo = edtAccNo;
        this.edtBankName = edtBankName;
        this.edtConfirmAccNo = edtConfirmAccNo;
        this.edtIFSCCode = edtIFSCCode;
        this.edtName = edtName;
        this.imgPassbook = imgPassbook;
        this.lyProgress = lyProgress;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static BankDetailsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root itself, detached, with
        // its XML layout parameters not applied.
        return bind(inflater.inflate(LayoutRes.activity_bank_details, null, false));
    }

    /**
     * Looks up the views of layout/activity_bank_details by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static BankDetailsBinding bind(View rootView) {
        // Updated before each lookup, so when a check breaks out it still holds the id that
        // failed.
        int id;
        // A break from this block skips straight to the throw; control cannot fall through the
        // end, because the block ends in a return.
        missing:
        {
            id = ViewIds.btnSave;
            MyCustomTextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) break missing;
            id = ViewIds.edtAccNo;
            AppCompatEditText edtAccNo = ViewBindings.findChildViewById(rootView, id);
            if (edtAccNo == null) break missing;
            id = ViewIds.edtBankName;
            AppCompatEditText edtBankName = ViewBindings.findChildViewById(rootView, id);
            if (edtBankName == null) break missing;
            id = ViewIds.edtConfirmAccNo;
            AppCompatEditText edtConfirmAccNo = ViewBindings.findChildViewById(rootView, id);
            if (edtConfirmAccNo == null) break missing;
            id = ViewIds.edtIFSCCode;
            AppCompatEditText edtIFSCCode = ViewBindings.findChildViewById(rootView, id);
            if (edtIFSCCode == null) break missing;
            id = ViewIds.edtName;
            AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
            if (edtName == null) break missing;
            id = ViewIds.imgPassbook;
            AppCompatImageView imgPassbook = ViewBindings.findChildViewById(rootView, id);
            if (imgPassbook == null) break missing;
            id = ViewIds.lyProgress;
            View lyProgressView = ViewBindings.findChildViewById(rootView, id);
            if (lyProgressView == null) break missing;
            // The progress include is the last lookup, and its binding is built only once it is
            // found.
            ProgressBinding lyProgress = ProgressBinding.bind(lyProgressView);
            // Every view exists at this point; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new BankDetailsBinding((ConstraintLayout) rootView, btnSave, edtAccNo,
                    edtBankName, edtConfirmAccNo, edtIFSCCode, edtName, imgPassbook, lyProgress);
        }
        // getResourceName gives the full resource name of the missing id for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
