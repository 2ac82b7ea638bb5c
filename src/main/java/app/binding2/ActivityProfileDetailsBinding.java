/*
 * Holds typed references to the profile screen's views. bind looks each id up in a fixed order
 * inside a labeled block; a failed lookup breaks out while id still names that view, so the
 * exception reports it by resource name. Several views are looked up only to require them and are
 * not kept, and the included toolbar and progress layouts go through their own bindings. There is
 * no inflate here: bind takes a root that has already been inflated.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixmeza.fantasy.views.MyCustomRadioButton;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.ViewIds;

/**
 * Binds layout/activity_profile_details: the profile picture, name, email, phone, date of birth
 * and gender, and the update and delete buttons.
 */
public final class ActivityProfileDetailsBinding implements ViewBinding {
    /**
     * Cast from rootView in bind, so the layout's root must be a ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final MyCustomTextView btnDeleteAccount;
    public final MyCustomTextView btnUpdateProfile;
    public final AppCompatEditText edtDOB;
    public final AppCompatEditText edtEmail;
    public final AppCompatEditText edtName;
    public final AppCompatEditText edtPhoneNumber;
    public final ShapeableImageView imgProfile2;
    /**
     * Binding of the included progress layout, not a view.
     */
    public final ProgressBinding progressLayout;
    /**
     * The two gender choices; the RadioGroup holding them is not kept.
     */
    public final MyCustomRadioButton rbFemale;
    public final MyCustomRadioButton rbMale;

    /**
     * Plain field assignment; bind is the only place in this class that calls it.
     */
    public ActivityProfileDetailsBinding(ConstraintLayout root, MyCustomTextView btnDeleteAccount,
                MyCustomTextView btnUpdateProfile, AppCompatEditText edtDOB,
                AppCompatEditText edtEmail, AppCompatEditText edtName,
                AppCompatEditText edtPhoneNumber, ShapeableImageView imgProfile2,
                ProgressBinding progressLayout, MyCustomRadioButton rbFemale,
                MyCustomRadioButton rbMale) {
        this.root = root;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnUpdateProfile = btnUpdateProfile;
        this.edtDOB = edtDOB;
        this.edtEmail = edtEmail;
        this.edtName = edtName;
        this.edtPhoneNumber = edtPhoneNumber;
        this.imgProfile2 = imgProfile2;
        this.progressLayout = progressLayout;
        this.rbFemale = rbFemale;
        this.rbMale = rbMale;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up the views of layout/activity_profile_details by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static ActivityProfileDetailsBinding bind(View rootView) {
        // Assigned before each lookup so that the throw below names the view that was missing.
        int id;
        // Every null check breaks out to the throw after this block; reaching the return means all
        // views were found.
        missing:
        {
            id = ViewIds.btnDeleteAccount;
            MyCustomTextView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAccount == null) break missing;
            id = ViewIds.btnUpdateProfile;
            MyCustomTextView btnUpdateProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateProfile == null) break missing;
            id = ViewIds.edtDOB;
            AppCompatEditText edtDOB = ViewBindings.findChildViewById(rootView, id);
            if (edtDOB == null) break missing;
            id = ViewIds.edtEmail;
            AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtEmail == null) break missing;
            id = ViewIds.edtName;
            AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
            if (edtName == null) break missing;
            id = ViewIds.edtPhoneNumber;
            AppCompatEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtPhoneNumber == null) break missing;
            // imageView is required but not kept as a field.
            id = ViewIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break missing;
            id = ViewIds.imgProfile2;
            ShapeableImageView imgProfile2 = ViewBindings.findChildViewById(rootView, id);
            if (imgProfile2 == null) break missing;
            // The toolbar include must exist; its binding is built but not kept in a field.
            id = ViewIds.include;
            View includeView = ViewBindings.findChildViewById(rootView, id);
            if (includeView == null) break missing;
            ToolbarBinding.bind(includeView);
            // layPhone through lblSelectGender are, like imageView, checked for but not kept.
            id = ViewIds.layPhone;
            ConstraintLayout layPhone = ViewBindings.findChildViewById(rootView, id);
            if (layPhone == null) break missing;
            id = ViewIds.lblDOB;
            MyCustomTextView lblDOB = ViewBindings.findChildViewById(rootView, id);
            if (lblDOB == null) break missing;
            id = ViewIds.lblEmail;
            MyCustomTextView lblEmail = ViewBindings.findChildViewById(rootView, id);
            if (lblEmail == null) break missing;
            id = ViewIds.lblName;
            MyCustomTextView lblName = ViewBindings.findChildViewById(rootView, id);
            if (lblName == null) break missing;
            id = ViewIds.lblPhoneNumber;
            MyCustomTextView lblPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (lblPhoneNumber == null) break missing;
            id = ViewIds.lblSelectGender;
            MyCustomTextView lblSelectGender = ViewBindings.findChildViewById(rootView, id);
            if (lblSelectGender == null) break missing;
            id = ViewIds.lyProgress;
            View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (progressLayoutView == null) break missing;
            // The progress include is bound right after its lookup, before the later views are
            // checked.
            ProgressBinding progressLayout = ProgressBinding.bind(progressLayoutView);
            // radioGroup is checked, but only its two buttons are kept.
            id = ViewIds.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) break missing;
            id = ViewIds.rbFemale;
            MyCustomRadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
            if (rbFemale == null) break missing;
            id = ViewIds.rbMale;
            MyCustomRadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
            if (rbMale == null) break missing;
            // txtChange is the last required view; it is not kept either.
            id = ViewIds.txtChange;
            MyCustomTextView txtChange = ViewBindings.findChildViewById(rootView, id);
            if (txtChange == null) break missing;
            // A rootView that is not a ConstraintLayout fails here with ClassCastException, after
            // all lookups have passed.
            return new ActivityProfileDetailsBinding((ConstraintLayout) rootView, btnDeleteAccount,
                    btnUpdateProfile, edtDOB, edtEmail, edtName, edtPhoneNumber, imgProfile2,
                    progressLayout, rbFemale, rbMale);
        }
        // getResourceName turns the saved id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
