/*
 * Robolectric tests of the sign-in screens: sign-in by phone with a one-time code, the screen's
 * own checks before any code is requested, referral codes, and Google sign-in. Success is judged
 * by the server's log, the saved preferences and the next started activity. A refusal is judged by
 * the server logging no code request and no activity being started.
 */
package com.ixmeza.fantasy.jobs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.login.ui.GoogleSignInStandIn
import app.util2.PreferenceManager
import com.ixmeza.fantasy.App
import com.ixmeza.fantasy.Host
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.ui.login.LoginActivity
import com.ixmeza.fantasy.ui.main.MainActivity
import com.ixmeza.fantasy.ui.verification.VerificationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The sign-in jobs, from the launcher's intent (splash, then the sign-in screen) against the game server's
 * stand-in: sign-in by phone with a one-time code, and by Google. The splash's routing is StartTest's.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    private val host = Host()

    @After
    fun stop() = host.close()

    @Test
    fun phoneNumberWithReferralCodeGetsACodeAndOpensVerification() {
        // A second account is created over the server's API only to obtain a valid referral code.
        val referrer = host.post("apiUserSignIn", """{"Source":"Google","Email":"ravi@example.com"}""")["Data"]
            .asJsonObject["ReferralCode"].asString
        // Cleared first, so the assertion below proves that the screen itself filled it in.
        App.ipAddress = ""
        val login = host.launch<LoginActivity>()
        // The screen's own start looked up the public address that the sign-in request sends.
        assertEquals("127.0.0.1", App.ipAddress)
        host.type(login, R.id.edtMobileNumber, "9876543210")
        host.click(login, R.id.chkAgeConfirm)
        host.click(login, R.id.chkReferralCode)
        host.type(login, R.id.edtReferralCode, referrer)
        host.click(login, R.id.btnLogin)

        // The referral message is shown after the code is checked, and a code is then sent.
        assertEquals("Referral code applied", login.findViewById<TextView>(R.id.txtReferralCodeMsg).text.toString())
        assertTrue(host.server.log().any { it.startsWith("OTP for 9876543210") })
        val verification = host.follow<VerificationActivity>(login)!!
        // The number is shown with the +91 prefix.
        assertEquals("+91 9876543210", verification.findViewById<TextView>(R.id.txtMobileNo).text.toString())
    }

    @Test
    fun emptyOrShortNumberOrNoAgeIsRefusedOnScreen() {
        val login = host.launch<LoginActivity>()
        host.click(login, R.id.btnLogin)
        // Each tap checks the next rule in order: an empty number, then a number shorter than ten
        // digits, then the missing age confirmation.
        assertEquals(login.getString(R.string.error_mobile_number), login.findViewById<TextView>(R.id.edtMobileNumber).error)
        host.type(login, R.id.edtMobileNumber, "98765")
        host.click(login, R.id.btnLogin)
        assertEquals(login.getString(R.string.error_invalid_mobile_number), login.findViewById<TextView>(R.id.edtMobileNumber).error)
        host.type(login, R.id.edtMobileNumber, "9876543210")
        host.click(login, R.id.btnLogin)
        assertEquals(login.getString(R.string.error_msg_confirm_age_above_18), host.dialogMessage())

        // None of these refusals reached the server for a code, and none started another screen.
        assertTrue(host.server.log().none { it.startsWith("OTP for") })
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun unknownReferralCodeStopsTheSignIn() {
        val login = host.launch<LoginActivity>()
        host.type(login, R.id.edtMobileNumber, "9876543210")
        host.click(login, R.id.chkAgeConfirm)
        host.click(login, R.id.chkReferralCode)
        host.type(login, R.id.edtReferralCode, "NOPE")
        host.click(login, R.id.btnLogin)

        // An unknown referral code ends the attempt before any code is requested.
        assertEquals("Invalid referral code", host.dialogMessage())
        assertTrue(host.server.log().none { it.startsWith("OTP for") })
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun rightCodeSignsInConnectsAndOpensMainWrongCodeShowsTheServersMessage() {
        val login = host.launch<LoginActivity>()
        host.type(login, R.id.edtMobileNumber, "9876543210")
        host.click(login, R.id.chkAgeConfirm)
        host.click(login, R.id.btnLogin)
        val verification = host.follow<VerificationActivity>(login)!!

        // A wrong code shows the server's own message.
        host.enterCode(verification, "000000")
        assertEquals("Invalid OTP", host.dialogMessage())
        val first = host.otp("9876543210")
        // The link to ask again comes back when the 30-second count ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(View.VISIBLE, verification.findViewById<View>(R.id.txtResendOtp).visibility)
        host.click(verification, R.id.txtResendOtp)
        assertEquals("OTP sent again", host.dialogMessage())
        val code = host.otp("9876543210")
        // Asking again issues a new code, different from the first one.
        assertTrue(code != first)
        host.enterCode(verification, code)

        val preferences = PreferenceManager(host.app)
        // A successful sign-in saves the logged-in flag, the user, and the session key under
        // USER_AUTH_KEY.
        assertTrue(preferences.preferences.getBoolean("IS_USER_ALREADY_LOGIN", false))
        assertEquals("9876543210", preferences.user!!.phoneNumber)
        assertEquals(preferences.user!!.sessionKey, preferences.preferences.getString("USER_AUTH_KEY", null))
        // The socket connection is up once the code has been accepted.
        assertEquals(true, verification.commonViewModel.connectionState.value)
        assertTrue(verification.isFinishing)
        // Verification finishes and starts the main screen.
        host.follow<MainActivity>(verification)!!
    }

    @Test
    fun googleAccountSignsInAndOpensMain() {
        val login = host.launch<LoginActivity>()
        host.click(login, R.id.chkAgeConfirm)
        host.click(login, R.id.btnGoogleLogin)
        // The real client's sign-in request; the stand-in answers it as the sign-in activity would.
        val request = shadowOf(login).nextStartedActivityForResult
        // The request goes to the Google sign-in hub activity.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", request.intent.component!!.className)
        // The result is handed back as if the sign-in activity had returned it, and the looper
        // then runs the app's handling of it.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, GoogleSignInStandIn.signedIn("g-42", "asha@example.com"))
        host.runLooper()

        // The server logs the Google account's id and email, which shows both were sent.
        assertTrue(host.server.log().contains("Google account g-42 asha@example.com"))
        val preferences = PreferenceManager(host.app)
        assertTrue(preferences.preferences.getBoolean("IS_USER_ALREADY_LOGIN", false))
        assertEquals("asha@example.com", preferences.user!!.email)
        host.follow<MainActivity>(login)!!
    }
}
