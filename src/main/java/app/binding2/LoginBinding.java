/*
 * Collects the login screen's inputs, buttons and progress include into one object. inflate builds
 * a detached tree from activity_login, and bind verifies all twelve child ids before the
 * constructor runs. The constructor stores each view, then stores chkReferralCode and lyProgress a
 * second time under referralCheckBox and progressLayout. Each pair therefore refers to the same
 * object, and either name can be used.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.LayoutRes;
import app.di.ViewIds;

/**
 * Binds layout/activity_login: the mobile number, the referral code with its check box and
 * message, the age confirmation and the login buttons.
 */
public final class LoginBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MyCustomTextView btnApply;
    public final MyCustomTextView btnGoogleLogin;
    public final MyCustomTextView btnLogin;
    public final MaterialCheckBox chkAgeConfirm;
    public final MaterialCheckBox chkReferralCode;
    public final AppCompatEditText edtMobileNumber;
    public final AppCompatEditText edtReferralCode;
    /**
     * A Group applies its visibility to the views it lists, so toggling it shows or hides those
     * views together.
     */
    public final Group groupReferral;
    public final ProgressBinding lyProgress;
    public final MyCustomTextView txtAppVersion;
    public final MyCustomTextView txtReferralCodeMsg;
    public final MyCustomTextView txtTerms;
    // chkReferralCode and lyProgress under the names the sign-in handlers read them by.
    public final MaterialCheckBox referralCheckBox;
    public final ProgressBinding progressLayout;

    public LoginBinding(ConstraintLayout root, MyCustomTextView btnApply,
                MyCustomTextView btnGoogleLogin, MyCustomTextView btnLogin,
                MaterialCheckBox chkAgeConfirm, MaterialCheckBox chkReferralCode,
                AppCompatEditText edtMobileNumber, AppCompatEditText edtReferralCode,
                Group groupReferral, ProgressBinding lyProgress, MyCustomTextView txtAppVersion,
                MyCustomTextView txtReferralCodeMsg, MyCustomTextView txtTerms) {
        this.root = root;
        this.btnApply = btnApply;
        this.btnGoogleLogin = btnGoogleLogin;
        this.btnLogin = btnLogin;
        this.chkAgeConfirm = chkAgeConfirm;
        this.chkReferralCode = chkReferralCode;
        this.edtMobileNumber = edtMobileNumber;
        this.edtReferralCode = edtReferralCode;
        this.groupReferral = groupReferral;
        this.lyProgress = lyProgress;
        this.txtAppVersion = txtAppVersion;
        this.txtReferralCodeMsg = txtReferralCodeMsg;
        this.txtTerms = txtTerms;
        // Both are assigned from the same parameters, so referralCheckBox == chkReferralCode and
        // progressLayout == lyProgress always hold.
        this.referralCheckBox = chkReferralCode;
        this.progressLayout = lyProgress;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With a null parent, no LayoutParams are generated for the root, and the view is not
     * attached; the caller attaches it.
     */
    public static LoginBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.activity_login, null, false));
    }

    /**
     * Looks up the views of layout/activity_login by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static LoginBinding bind(View rootView) {
        int id;
        missing:
        {
            // All twelve lookups are required and run in this order, so with both btnApply and
            // txtTerms absent, the message names btnApply.
            id = ViewIds.btnApply;
            MyCustomTextView btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) break missing;
            id = ViewIds.btnGoogleLogin;
            MyCustomTextView btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnGoogleLogin == null) break missing;
            id = ViewIds.btnLogin;
            MyCustomTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) break missing;
            id = ViewIds.chkAgeConfirm;
            MaterialCheckBox chkAgeConfirm = ViewBindings.findChildViewById(rootView, id);
            if (chkAgeConfirm == null) break missing;
            id = ViewIds.chkReferralCode;
            MaterialCheckBox chkReferralCode = ViewBindings.findChildViewById(rootView, id);
            if (chkReferralCode == null) break missing;
            id = ViewIds.edtMobileNumber;
            AppCompatEditText edtMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtMobileNumber == null) break missing;
            id = ViewIds.edtReferralCode;
            AppCompatEditText edtReferralCode = ViewBindings.findChildViewById(rootView, id);
            if (edtReferralCode == null) break missing;
            id = ViewIds.groupReferral;
            Group groupReferral = ViewBindings.findChildViewById(rootView, id);
            if (groupReferral == null) break missing;
            id = ViewIds.lyProgress;
            View lyProgressView = ViewBindings.findChildViewById(rootView, id);
            if (lyProgressView == null) break missing;
            // The progress include is bound by ProgressBinding.bind, and any exception that call
            // raises propagates out of this bind unchanged.
            ProgressBinding lyProgress = ProgressBinding.bind(lyProgressView);
            id = ViewIds.txtAppVersion;
            MyCustomTextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (txtAppVersion == null) break missing;
            id = ViewIds.txtReferralCodeMsg;
            MyCustomTextView txtReferralCodeMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtReferralCodeMsg == null) break missing;
            id = ViewIds.txtTerms;
            MyCustomTextView txtTerms = ViewBindings.findChildViewById(rootView, id);
            if (txtTerms == null) break missing;
            // The cast to ConstraintLayout happens only after all twelve lookups succeed.
            return new LoginBinding((ConstraintLayout) rootView, btnApply, btnGoogleLogin, btnLogin,
                    chkAgeConfirm, chkReferralCode, edtMobileNumber, edtReferralCode,
                    groupReferral, lyProgress, txtAppVersion, txtReferralCodeMsg, txtTerms);
        }
        // getResourceName resolves id to a name of the form package:type/name. It throws
        // Resources.NotFoundException if these resources do not know the id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
