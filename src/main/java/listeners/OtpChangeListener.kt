/*
 * Implements the OTP view's two callbacks; only completion does anything, hiding the soft
 * keyboard.
 */
package listeners

import app.util2.hideKeyboard
import com.otpview.OTPListener
import com.ixmeza.fantasy.ui.verification.VerificationActivity

/**
 * Listens to the one-time code field of the verification screen: once all six digits are in, the
 * keyboard is put away so the submit button shows. Typing itself needs nothing.
 */
class OtpChangeListener(private val activity: VerificationActivity) : OTPListener {
    override fun onInteractionListener() {
    }

    /**
     * The code's value is not used here; submitting stays with the button.
     */
    override fun onOTPComplete(otp: String) {
        hideKeyboard(activity)
    }
}
