/*
 * Checks the one-time password screen layout and keeps the views its screen drives. These are the
 * mobile number with its edit icon, the code field, timer, resend link, submit button and the
 * progress overlay. bind requires thirteen ids in a fixed order inside the labeled block missing,
 * updating id before every lookup so the throw can name the first absent view. The toolbar include
 * is checked through ToolbarBinding.bind and not kept as a field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmeza.fantasy.views.MyCustomTextView;
import com.otpview.OTPTextView;

import app.di.ViewIds;

/**
 * Binds layout/activity_verification: the mobile number, the one-time password field, its timer
 * and resend link, and the submit button.
 */
public final class VerificationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MyCustomTextView btnSubmit;
    public final AppCompatImageView imgEditNumber;
    /**
     * Built from the include with id lyProgress, not an id named progressLayout.
     */
    public final ProgressBinding progressLayout;
    /**
     * Filled from id otp_view.
     */
    public final OTPTextView otpView;
    public final MyCustomTextView txtMobileNo;
    public final MyCustomTextView txtResendOtp;
    public final MyCustomTextView txtTimer;

    public VerificationBinding(ConstraintLayout root, MyCustomTextView btnSubmit,
                AppCompatImageView imgEditNumber, ProgressBinding progressLayout,
                OTPTextView otpView, MyCustomTextView txtMobileNo, MyCustomTextView txtResendOtp,
                MyCustomTextView txtTimer) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.imgEditNumber = imgEditNumber;
        this.progressLayout = progressLayout;
        this.otpView = otpView;
        this.txtMobileNo = txtMobileNo;
        this.txtResendOtp = txtResendOtp;
        this.txtTimer = txtTimer;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up the views of layout/activity_verification by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static VerificationBinding bind(View rootView) {
        // Holds the id being looked up; read only by the throw after the block.
        int id;
        missing:
        {
            id = ViewIds.btnSubmit;
            MyCustomTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) break missing;
            id = ViewIds.constraintLayout;
            // A nested view with id constraintLayout must exist, though no field keeps it;
            // removing it from the layout makes bind throw.
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) break missing;
            id = ViewIds.imgEditNumber;
            AppCompatImageView imgEditNumber = ViewBindings.findChildViewById(rootView, id);
            if (imgEditNumber == null) break missing;
            id = ViewIds.include;
            View includeView = ViewBindings.findChildViewById(rootView, id);
            if (includeView == null) break missing;
            // Casts the include to FrameLayout and requires imgLogo, toolbar and txtTitle inside
            // it; a miss throws from ToolbarBinding with that child's name.
            ToolbarBinding.bind(includeView);
            id = ViewIds.layMobileNo;
            ConstraintLayout layMobileNo = ViewBindings.findChildViewById(rootView, id);
            if (layMobileNo == null) break missing;
            id = ViewIds.lblOTP;
            MyCustomTextView lblOTP = ViewBindings.findChildViewById(rootView, id);
            if (lblOTP == null) break missing;
            id = ViewIds.lyProgress;
            View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (progressLayoutView == null) break missing;
            // A progress include that is not a RelativeLayout throws ClassCastException from
            // ProgressBinding.bind.
            ProgressBinding progressLayout = ProgressBinding.bind(progressLayoutView);
            id = ViewIds.otp_view;
            OTPTextView otpView = ViewBindings.findChildViewById(rootView, id);
            if (otpView == null) break missing;
            id = ViewIds.txtMobileNo;
            MyCustomTextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
            if (txtMobileNo == null) break missing;
            id = ViewIds.txtMsg;
            MyCustomTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) break missing;
            id = ViewIds.txtResendOtp;
            MyCustomTextView txtResendOtp = ViewBindings.findChildViewById(rootView, id);
            if (txtResendOtp == null) break missing;
            id = ViewIds.txtTimer;
            MyCustomTextView txtTimer = ViewBindings.findChildViewById(rootView, id);
            if (txtTimer == null) break missing;
            id = ViewIds.txtVerificationCode;
            // The last required view; like txtMsg and lblOTP it is checked but not passed on.
            MyCustomTextView txtVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (txtVerificationCode == null) break missing;
            // Seven of the thirteen found views become fields; the root cast to ConstraintLayout
            // happens only now.
            return new VerificationBinding((ConstraintLayout) rootView, btnSubmit, imgEditNumber,
                    progressLayout, otpView, txtMobileNo, txtResendOtp, txtTimer);
        }
        // Only a break gets here, so id is the first missing view, e.g. txtTimer when the timer
        // text is absent.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
