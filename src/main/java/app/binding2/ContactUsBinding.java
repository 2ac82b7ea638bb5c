/*
 * Holds typed references to the contact screen: the two support rows with their labels, the email
 * and message fields, the submit button and the progress include. inflate creates the layout
 * without a parent and passes it to bind, which checks each view in order and stops at the first
 * one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.views.MyCustomButton;
import com.ixmeza.fantasy.views.MyCustomEditText;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.LayoutRes;
import app.di.ViewIds;

/** The views of layout/activity_contact_us: the two support rows, the query form and its progress. */
public final class ContactUsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout layCallSupport;
    public final MyCustomTextView txtMobileNo;
    public final ConstraintLayout layWhatsapp;
    public final MyCustomTextView txtContactOnWhatsApp;
    public final MyCustomEditText edtEmail;
    public final MyCustomEditText edtMessage;
    public final MyCustomButton btnSubmit;
    /**
     * Binding of the included progress layout; bind builds it only after every other view is
     * found.
     */
    public final ProgressBinding lyProgress;

    /**
     * Fields are assigned as given; bind passes them only after all lookups have succeeded.
     */
    public ContactUsBinding(ConstraintLayout root, ConstraintLayout layCallSupport, MyCustomTextView txtMobileNo,
                            ConstraintLayout layWhatsapp, MyCustomTextView txtContactOnWhatsApp,
                            MyCustomEditText edtEmail, MyCustomEditText edtMessage, MyCustomButton btnSubmit,
                            ProgressBinding lyProgress) {
        this.root = root;
        this.layCallSupport = layCallSupport;
        this.txtMobileNo = txtMobileNo;
        this.layWhatsapp = layWhatsapp;
        this.txtContactOnWhatsApp = txtContactOnWhatsApp;
        this.edtEmail = edtEmail;
        this.edtMessage = edtMessage;
        this.btnSubmit = btnSubmit;
        this.lyProgress = lyProgress;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With attachToRoot false and a null parent, the root comes back detached, with its XML layout
     * parameters unapplied.
     */
    public static ContactUsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.activity_contact_us, null, false));
    }

    /** The first view missing from the layout is named in a NullPointerException. */
    public static ContactUsBinding bind(View rootView) {
        // Set just before each lookup so that the exception names the view whose check failed.
        int id;
        // Each null check breaks out of this block to the throw; when nothing breaks, the block
        // always ends in a return.
        missing:
        {
            id = ViewIds.layCallSupport;
            ConstraintLayout layCallSupport = ViewBindings.findChildViewById(rootView, id);
            if (layCallSupport == null) break missing;
            id = ViewIds.txtMobileNo;
            MyCustomTextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
            if (txtMobileNo == null) break missing;
            id = ViewIds.layWhatsapp;
            ConstraintLayout layWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (layWhatsapp == null) break missing;
            id = ViewIds.txtContactOnWhatsApp;
            MyCustomTextView txtContactOnWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (txtContactOnWhatsApp == null) break missing;
            id = ViewIds.edtEmail;
            MyCustomEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtEmail == null) break missing;
            id = ViewIds.edtMessage;
            MyCustomEditText edtMessage = ViewBindings.findChildViewById(rootView, id);
            if (edtMessage == null) break missing;
            id = ViewIds.btnSubmit;
            MyCustomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) break missing;
            id = ViewIds.lyProgress;
            // Kept as a plain View here; it is wrapped in ProgressBinding inside the constructor
            // call below.
            View lyProgress = ViewBindings.findChildViewById(rootView, id);
            if (lyProgress == null) break missing;
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ContactUsBinding((ConstraintLayout) rootView, layCallSupport, txtMobileNo, layWhatsapp,
                    txtContactOnWhatsApp, edtEmail, edtMessage, btnSubmit, ProgressBinding.bind(lyProgress));
        }
        // getResourceName expands the saved id into a full resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
