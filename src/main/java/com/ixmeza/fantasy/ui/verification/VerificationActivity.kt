/*
 * Verifies the OTP sent to the phone number in a UserLoginModel passed as "EXTRA_DATA". The
 * boolean "EXTRA_TEXT" chooses the request pair: true sends submit to verifyOtpLogin and resend to
 * sendOtp on the phone-OTP states, and false uses verifyOtp and resendOtp on the sign-in states.
 * Each request method first sets a LOADING ViewState on one ContestViewModel state and then
 * launches the call in viewModelScope. The observers started in initViews on lifecycleScope react
 * to those states. Submit hides the keyboard, is throttled to one try per second and checks that
 * the code has six characters before sending.
 */
package com.ixmeza.fantasy.ui.verification

import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.otpview.OTPTextView
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.UserLoginModel
import com.ixmeza.fantasy.views.MyCustomTextView
import app.binding2.VerificationBinding
import app.binding2.ProgressBinding
import app.network.ViewState
import app.network.ResourceStatus
import app.contest.ContestViewModel
import app.contest.SocketViewModel
import app.binding2.ToolbarBinding
import app.withdraw.tds.LinkSpan
import helpers.Helpers
import kotlinx.coroutines.launch
import listeners.OtpChangeListener
import utils.UiUtils
import verification.ContestInviteHandler
import verification.ProfileObserver
import verification.SignInOtpResendObserver
import verification.PhoneOtpResendObserver
import verification.SignInOtpCheckObserver
import verification.PhoneOtpCheckObserver

/**
 * The activity is its own click listener for submit, resend and edit-number, and onClick tells
 * them apart by view identity.
 */
class VerificationActivity : Hilt_VerificationActivity<VerificationBinding>(),
    View.OnClickListener {

    /**
     * elapsedRealtime of the last accepted submit tap; the starting value of 0 lets the first tap
     * through.
     */
    var lastClickTime: Long = 0
    var loginModel: UserLoginModel? = null
    /**
     * Read from "EXTRA_TEXT" and used in onClick to choose which verify and resend requests run.
     */
    var isResendFlow = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: ContestViewModel by viewModels()
    var otpTimer: SocketViewModel? = null

    override fun initViews() {

        // Same version split as for any serializable extra: the typed call on API 33 and up, a
        // safe cast below it, and null for a missing or wrong extra.
        loginModel = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("EXTRA_DATA", UserLoginModel::class.java)
        } else {
            intent.getSerializableExtra("EXTRA_DATA") as? UserLoginModel
        }
        isResendFlow = intent.getBooleanExtra("EXTRA_TEXT", false)
        setupToolbar(R.drawable.ic_back, getString(R.string.otp))
        // The +91 country code is fixed text placed in front of the stored number.
        binding.txtMobileNo.text = "+91 ${loginModel?.phoneNumber}"
        binding.btnSubmit.setOnClickListener(this)
        binding.txtResendOtp.setOnClickListener(this)
        binding.imgEditNumber.setOnClickListener(this)
        // otpEditText is nullable, so the bold font is set only when the field exists.
        binding.otpView.otpEditText?.typeface = ResourcesCompat.getFont(this, R.font.poppins_bold)
        binding.otpView.setOtpListener(OtpChangeListener(this))
        // Each observer runs in its own lifecycleScope coroutine, so all five watch at the same
        // time and stop when the activity's lifecycle ends.
        ContestInviteHandler(this).start()
        lifecycleScope.launch { SignInOtpCheckObserver(this@VerificationActivity).observe() }
        lifecycleScope.launch { SignInOtpResendObserver(this@VerificationActivity).observe() }
        lifecycleScope.launch { ProfileObserver(this@VerificationActivity).observe() }
        lifecycleScope.launch { PhoneOtpCheckObserver(this@VerificationActivity).observe() }
        lifecycleScope.launch { PhoneOtpResendObserver(this@VerificationActivity).observe() }

        // Set up clickable "Resend" text
        val string = SpannableStringBuilder("")
        string.append(getString(R.string.did_not_receive_otp))
        string.append(" ")
        string.append(getString(R.string.resend))
        // The resend word is appended last, so it starts at the total length minus its own length.
        // Example: a 10-character prompt plus a space plus a 6-character word gives length 17 and
        // a start of 11.
        val resendStartIndex = string.length - getString(R.string.resend).length
        string.setSpan(

            LinkSpan(this, 2),
            resendStartIndex,
            string.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A transparent highlight hides the tap flash on the link, and LinkMovementMethod is
        // needed for taps on the span to reach it.
        val transparentColor = ContextCompat.getColor(mContext, android.R.color.transparent)
        binding.txtResendOtp.highlightColor = transparentColor
        binding.txtResendOtp.movementMethod = LinkMovementMethod.getInstance()
        binding.txtResendOtp.setText(string, TextView.BufferType.SPANNABLE)
    }

    override fun onClick(view: View) {
        with(binding) {
            when (view) {
                btnSubmit -> {

                    // The keyboard is hidden before the throttle check, so even ignored taps close
                    // it; failures to hide it are ignored.
                    val inputMethodManager =
                        (mContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    try {
                        inputMethodManager.hideSoftInputFromWindow(
                            mContext.window.currentFocus?.windowToken,
                            0
                        )
                    } catch (_: Exception) {
                    }
                    // A tap within 1000 ms of the last accepted one returns before validation and
                    // leaves lastClickTime as it was. Example: last 5000, now 5600, difference 600
                    // < 1000, so the tap is ignored.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return


                    var isValid = false
                    // An empty OTP gets the error_otp message and a shorter one gets
                    // error_invalid_otp; each message is shown only when Helpers.trimmedLength of
                    // its text is nonzero.
                    if (otpView.otp.isNullOrEmpty()) {
                        getString(R.string.error_otp).takeIf { Helpers.trimmedLength(it) != 0 }
                            ?.let { UiUtils.showMessage(mContext, it) }

                    } else if ((otpView.otp?.length ?: 0) < 6) {
                        getString(R.string.error_invalid_otp).takeIf { Helpers.trimmedLength(it) != 0 }
                            ?.let { UiUtils.showMessage(mContext, it) }
                    } else {
                        isValid = true
                    }
                    if (isValid) {
                        // The resend flow verifies through the phone-OTP endpoint, and the normal
                        // flow through the sign-in one.
                        if (isResendFlow) {
                            verifyOtpLogin()
                        } else {
                            verifyOtp()
                        }

                    }


                    // The time is recorded even after a validation error, so a quick retry right
                    // after an error message is ignored too.
                    lastClickTime = SystemClock.elapsedRealtime()
                }

                // Resend has no throttle, so every tap sends a new request.
                txtResendOtp -> {
                    if (isResendFlow) {
                        sendOtp()
                    } else {
                        resendOtp()
                    }
                }

                imgEditNumber -> {
                    // Goes back through the back-press dispatcher, so any registered back
                    // callbacks run first.
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }


    /**
     * LOADING is set on signInOtpCheckState before the request is launched, so observers see it first.
     * Null phone or source values go into the body as they are.
     */
    fun verifyOtp() {
        val body = HashMap<String, String?>()
        body["PhoneNumber"] = loginModel?.phoneNumber
        body["OTP"] = binding.otpView.otp
        body["Source"] = loginModel?.source

        viewModel.signInOtpCheckState.value =
            ViewState(ResourceStatus.LOADING, null, null, null)
        // The request runs in viewModelScope, so it keeps going while the ViewModel exists rather
        // than stopping with the activity's lifecycleScope.
        viewModel.viewModelScope.launch {
            viewModel.verifySignInOtp(body)
        }
    }


    /**
     * Same body as verifyOtp, but tracked on phoneOtpCheckState.
     */
    fun verifyOtpLogin() {
        val body = HashMap<String, String?>()
        body["PhoneNumber"] = loginModel?.phoneNumber
        body["OTP"] = binding.otpView.otp
        body["Source"] = loginModel?.source

        // Only phoneOtpCheckState goes to LOADING, so observers of the sign-in state see nothing
        // from this call.
        viewModel.phoneOtpCheckState.value =
            ViewState(ResourceStatus.LOADING, null, null, null)
        viewModel.viewModelScope.launch {
            viewModel.verifyPhoneOtp(body)
        }
    }


    /**
     * Sends the phone with Type "Phone" and no Source, tracked on phoneOtpResendState.
     */
    fun sendOtp() {
        val body = HashMap<String, String?>()
        body["PhoneNumber"] = loginModel?.phoneNumber
        // Type is the fixed text "Phone", and Source is left out of this body.
        body["Type"] = "Phone"

        viewModel.phoneOtpResendState.value =
            ViewState(ResourceStatus.LOADING, null, null, null)
        viewModel.viewModelScope.launch {
            viewModel.resendPhoneOtp(body)
        }
    }

    /**
     * Sends phone and Source with no OTP, tracked on signInOtpResendState.
     */
    fun resendOtp() {
        val body = HashMap<String, String?>()
        body["PhoneNumber"] = loginModel?.phoneNumber
        body["Source"] = loginModel?.source

        // Unlike sendOtp, this body carries Source but no Type.
        viewModel.signInOtpResendState.value =
            ViewState(ResourceStatus.LOADING, null, null, null)
        viewModel.viewModelScope.launch {
            viewModel.resendSignInOtp(body)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        setLightStatusBar(false)
        // applyWindowInsetsListener is inherited and attached to the bound root after it becomes
        // the content view.
        applyWindowInsetsListener(binding.root)
    }

    // Binds the layout by hand; a missing required child view ends in an exception naming its id.
    override fun createBinding(): VerificationBinding {
        val view = layoutInflater.inflate(R.layout.activity_verification, null, false)
        // Same checking pattern as other hand-made bindings: id tracks the view being checked, and
        // any missing child falls through to the throw.
        var id = R.id.btnSubmit
        run {
            val btnSubmit = UiUtils.findChildView(id, view) as MyCustomTextView? ?: return@run
            id = R.id.constraintLayout
            if (UiUtils.findChildView(id, view) as ConstraintLayout? == null) return@run
            id = R.id.imgEditNumber
            val imgEditNumber = UiUtils.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = R.id.include
            val include = UiUtils.findChildView(id, view) ?: return@run
            ToolbarBinding.bind(include)
            id = R.id.layMobileNo
            if (UiUtils.findChildView(id, view) as ConstraintLayout? == null) return@run
            id = R.id.lblOTP
            if (UiUtils.findChildView(id, view) as MyCustomTextView? == null) return@run
            id = R.id.lyProgress
            val lyProgress = UiUtils.findChildView(id, view) ?: return@run
            // Unlike the toolbar binding, the progress binding is kept and passed into
            // VerificationBinding.
            val progressBinding = ProgressBinding.bind(lyProgress)
            id = R.id.otp_view
            // The OTP field must be an OTPTextView; a view of another type under this id also
            // counts as missing, because the safe cast gives null.
            val otpView = UiUtils.findChildView(id, view) as OTPTextView? ?: return@run
            id = R.id.txtMobileNo
            val txtMobileNo = UiUtils.findChildView(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtMsg
            if (UiUtils.findChildView(id, view) as MyCustomTextView? == null) return@run
            id = R.id.txtResendOtp
            val txtResendOtp = UiUtils.findChildView(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtTimer
            val txtTimer = UiUtils.findChildView(id, view) as MyCustomTextView? ?: return@run
            id = R.id.txtVerificationCode
            if (UiUtils.findChildView(id, view) as MyCustomTextView? == null) return@run
            // The binding keeps only the views used elsewhere: submit, edit, progress, OTP field,
            // number, resend and timer.
            return VerificationBinding(
                view as ConstraintLayout,
                btnSubmit,
                imgEditNumber,
                progressBinding,
                otpView,
                txtMobileNo,
                txtResendOtp,
                txtTimer
            )
        }
        // The message names the first required view that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


}
