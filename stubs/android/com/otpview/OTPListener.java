/* Stand-in for com.otpview.OTPListener of the OTP view library (github aabhasr1/OtpView), which
 * Maven Central does not serve: told when the user types into the OTP view. */
package com.otpview;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
