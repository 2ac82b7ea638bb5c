/*
 * Runs a login screen that signs users in by mobile number or Google account, with an optional
 * referral code. Button clicks validate the form and fill the shared loginParams map. They then
 * either call doLogin directly or first verify a referral code through submitReferralCode; in that
 * case referralPending holds the login back until referralCodeState reports success. Coroutines
 * started in initViews collect the view model flows: they merge server data into loginParams,
 * toggle the referral checkbox, open the profile screen for sign-ups, or finish with RESULT_OK
 * once sessionState reports status 1. The terms line is built from clickable spans that open
 * ContentPageActivity.
 */
package com.ixmeza.fantasy.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.ixmeza.fantasy.App
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.LoginBinding
import dialogs.DialogHelper.showMessage
import androidx.core.content.ContextCompat as ContextCompatHelper
import helpers.Helpers
import kotlinx.coroutines.launch
import app.network.ResourceStatus
import app.network.ViewState
import app.util2.hideKeyboard
import app.util2.isNetworkAvailable
import dialogs.DialogHelper.showToast
import app.contest.ContestViewModel
import app.contest.MatchViewModel
import app.contest.SocketViewModel
import app.login.ui.LoginStateCollector
import app.login.ui.ObserveLoginResult
import app.login.ui.ObserveSocialLogin
import app.login.ui.loginType
import app.login.ui.saveLoginMobileNumber
import com.ixmeza.fantasy.ui.contentPage.ContentPageActivity
import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity as UserActivity

/**
 * Activity bound to LoginBinding that is also its own click listener; onClick tells the login,
 * Google and apply buttons apart by view identity.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<LoginBinding>(), View.OnClickListener {

    /**
     * Both view models come from viewModels(), so they are scoped to this activity and survive
     * configuration changes. loginViewModel carries the login, social-login and referral requests;
     * sessionViewModel carries the session result and the app-version fetch.
     */
    val loginViewModel: ContestViewModel by viewModels()
    val sessionViewModel: MatchViewModel by viewModels()
    /**
     * Shared by all three buttons in onClick: a click within 1000 ms of the last accepted click on
     * any of them is dropped. For example, Apply tapped at 5000 ms blocks Login until 6000 ms.
     */
    var lastClickTime: Long = 0
    /**
     * Request body built up across calls: server otherData, the phone fields from onClick and
     * doLogin's device fields all land here, so keys from an earlier attempt stay unless
     * overwritten or removed.
     */
    val loginParams: HashMap<String, Any?> = HashMap()
    var profileViewModelState: SocketViewModel? = null
    /**
     * Becomes true once referralCodeState reports status 1 and is not reset in this class; doLogin
     * sends the referral code only when this is set and the checkbox is ticked.
     */
    var referralChecked = false
    /**
     * Set when Login is pressed with an unverified code, so the referral collector knows to call
     * doLogin after verification succeeds.
     */
    var referralPending = false
    /**
     * Delegated to referralPending, so reading or writing either name touches the same stored
     * value.
     */
    var submitPending: Boolean by this::referralPending
    var googleSignInClient: GoogleSignInClient? = null

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. A non-OK result, such as backing out of the account
     * picker, is ignored.
     */
    val googleSignInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult

        // getResult below throws ApiException when sign-in failed, which the catch handles.
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        try {
            val acct: GoogleSignInAccount = task.getResult(ApiException::class.java)
            val googleId = acct.id
            val email = acct.email
            // Sends the Google account id and email to the server; the reply arrives on
            // socialLoginState, collected in initViews.
            loginViewModel.socialLogin("Google", googleId, email, /* pending = */ true)

        } catch (e: ApiException) {

            // A failed sign-in only prints the stack trace and leaves the screen unchanged.
            e.printStackTrace();

        }
    }

    /**
     * Supplies the layout binding whose root onCreate sets as the content view.
     */
    override fun createBinding(): LoginBinding {
        return LoginBinding.inflate(layoutInflater)
    }


    companion object {
        // Default result code when back is pressed
        const val DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED
    }

    /**
     * Edge-to-edge is enabled before the content is set, then the root is passed to
     * applyWindowInsetsListener, since edge-to-edge content otherwise draws under the system bars.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    /**
     * The cancelled result is set before finish, so the caller receives RESULT_CANCELED when the
     * user leaves by back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(DEFAULT_RESULT_CODE) // Back pressed panna --> result = 0
        finish()
    }

    /**
     * Wires listeners, builds the Google client, starts the flow collectors, requests the app
     * version and builds the terms text. Collectors launched on lifecycleScope run until the
     * activity is destroyed.
     */
    override fun initViews() {
        binding.btnLogin.setOnClickListener(this)
        binding.btnGoogleLogin.setOnClickListener(this)
        binding.btnApply.setOnClickListener(this)

        // Only hides the keyboard. The referral views are added or removed by
        // CheckedChangeHandler, which is attached to the age checkbox.
        binding.chkReferralCode.setOnClickListener {
            hideKeyboard(mContext)
        }

        // Google Sign-In options
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()

        // Kept for the Google button and for signOut after login responses; the null-safe calls
        // skip while it is null.
        googleSignInClient = GoogleSignIn.getClient(this, gso)


        lifecycleScope.launch {
            // Status 1 means the social account may log in directly: the server's otherData is
            // merged into loginParams and doLogin runs. Status 0 merges the data too, shows the
            // server message and calls performClick on the referral checkbox. performClick toggles
            // the box, so a box that is already ticked becomes unticked.
            loginViewModel.socialLoginState.collect { response ->
                when (response.data?.status) {

                    1 -> {
                        loginParams.apply {
                            putAll(response.data.otherData as Map<String, String>)
                        }
                        doLogin()
                    }

                    0 -> {
                        loginParams.apply {
                            putAll(response.data.otherData as Map<String, String>)
                        }
                        binding.txtReferralCodeMsg.text = response.data.message
                        binding.chkReferralCode.performClick()
                    }
                }
            }
        }


        lifecycleScope.launch {
            // Status 1 with data completes login: the typed number is saved, the response is
            // pushed into sessionState, whose collector finishes with RESULT_OK, and a Google
            // session is signed out. Status 2 with data opens the profile screen with signUP=true
            // and finishes without setting a result.
            loginViewModel.loginState.collect { response ->
                when (response.data?.status) {
                    1 -> {
                        if (response.data.someData != null) {
                            sessionViewModel.navigateFromLogin = true
                            preferenceManager.saveLoginMobileNumber(binding.edtMobileNumber.text.toString().trim())
                            sessionViewModel.sessionState.value = response
                            if (preferenceManager.loginType.toString().toString() == "Google") {
                                googleSignInClient?.signOut()

                            }
                        }
                    }
                    2 -> {
                        if (response.data.someData != null) {
                            if (preferenceManager.loginType.toString().toString() == "Google") {
                                googleSignInClient?.signOut()
                            }
                            val intent = Intent(mContext, UserActivity::class.java).putExtra("signUP", true)
                            startActivity(intent)
                            finish()
                        }
                    }
                    // With otherData this follows the social status-0 path, and it also focuses
                    // the referral field if the toggle left the box ticked. A message by itself
                    // only signs out a Google session.
                    0 -> {
                        response.data.otherData?.let { otherData ->
                            loginParams.apply {
                                putAll(otherData as Map<String, String>)
                            }
                            binding.txtReferralCodeMsg.text = response.data.message
                            binding.chkReferralCode.performClick()
                            if(binding.chkReferralCode.isChecked)
                                binding.edtReferralCode.requestFocus()
                        }
                        response.data.message?.let { message ->
                            if (preferenceManager.loginType.toString() == "Google") {

                                googleSignInClient?.signOut()

                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Status 1 marks the code as verified and stores it in loginParams. If the Login
            // button started the verification, referralPending is cleared and the deferred doLogin
            // runs now. Any other status leaves referralPending set, so the next successful
            // verification also logs in.
            loginViewModel.referralCodeState.collect { response ->
                when (response.data?.status) {
                    1 -> {
                        referralChecked = true
                        loginParams["ReferralCode"] = binding.edtReferralCode.text?.trim().toString()
                        if (referralPending) {
                            referralPending = false
                            doLogin()
                        }
                    }
                }
            }
        }
        // Each observer gets its own coroutine because collect suspends for the life of the flow,
        // so collectors placed in one coroutine would never reach the later ones.
        lifecycleScope.launch { ObserveSocialLogin(this@LoginActivity, null)() }
        lifecycleScope.launch { ObserveLoginResult(this@LoginActivity, null)() }
        lifecycleScope.launch { loginViewModel.referralCheckState.collect(LoginStateCollector(this@LoginActivity, 3)) }
        lifecycleScope.launch {
            // This is the only place a successful login reaches the caller; the loginState
            // collector writes the response into sessionState.
            sessionViewModel.sessionState.collect { response ->
                if (response?.data?.status == 1) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }


        // Get current version
        val versionNumber = 10

        // Create request map
        val map = HashMap<String, Any?>().apply {
            // The version request carries the stored session key and the fixed version number 10.
            put("SessionKey", preferenceManager.sessionKey)
            put("app_version", versionNumber)
        }

        // Call ViewModel
        sessionViewModel.fetchAppVersion(map)

        val spannable = SpannableStringBuilder("")

// Add base text
        spannable.append(getString(R.string.by_continuing_you_agree_to))
        spannable.append(" ") // space

// Add Terms of Service
        val tosStart = spannable.length
        spannable.append(getString(R.string.terms_of_services))
        spannable.setSpan(
            TermsClickableSpan(0), // 0 = Terms section
            tosStart,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.append(" ")
        spannable.append(getString(R.string.and))
        spannable.append(" ")

// Add Privacy Policy
        val ppStart = spannable.length
        spannable.append(getString(R.string.privacy_policy))
        spannable.setSpan(
            TermsClickableSpan(1), // 1 = Privacy section
            ppStart,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.edtReferralCode.apply {
            addTextChangedListener(ReferralTextWatcher())

        }

        // The handler on the age checkbox adds or removes the referral field and message in
        // groupReferral, and it retints this checkbox on every change.
        binding.chkAgeConfirm.setOnCheckedChangeListener(CheckedChangeHandler())


        val spannableText = SpannableStringBuilder("")

        spannableText.append(getString(R.string.login_agree))
        spannableText.append(" ")

        // This text goes to txtTerms. Its single span uses type 2, which falls to the else branch
        // of TermsClickableSpan.onClick.
        val tosStart1 = spannableText.length
        spannableText.append(getString(R.string.t_c))
        spannableText.setSpan(
            TermsClickableSpan(2), // 2 = T&C section
            tosStart1,
            spannableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A transparent highlight hides the pressed-link background.
        val color = ContextCompatHelper.getColor(mContext, android.R.color.transparent)

        binding.txtTerms.highlightColor = color
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it, onClick never
        // fires.
        binding.txtTerms.movementMethod = LinkMovementMethod.getInstance()
        // BufferType.SPANNABLE keeps the spans on the text stored by the view.
        binding.txtTerms.setText(spannableText, TextView.BufferType.SPANNABLE)

        val versionName = getString(R.string.version_placeholder, "1.1.3")
        binding.txtAppVersion.text = versionName


    }



    /**
     * For Login, the checks run in this order and each can return early: debounce, empty number,
     * fewer than 10 trimmed characters, age box, referral field when ticked, and network. For
     * example, a 9-digit number sets an error on the field and stops.
     */
    override fun onClick(view: View?) {
        if (view == binding.btnLogin) {
            hideKeyboard(mContext)
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()

            // A true result from validateEditText stops the login.
            if (validateEditText(
                    binding.edtMobileNumber,
                    getString(R.string.error_mobile_number),
                )
            ) {
                return
            }


            if (binding.edtMobileNumber.text.toString().trim().length < 10) {
                binding.edtMobileNumber.error =
                    getString(R.string.error_invalid_mobile_number)
                return
            }
            if (!binding.chkAgeConfirm.isChecked) {
                val message = getString(R.string.error_msg_confirm_age_above_18)
                // The dialog is shown only when the message has non-zero trimmed length, but the
                // click returns either way.
                if (message != null && Helpers.trimmedLength(message) != 0) {
                    showMessage(mContext, message)
                }
                return
            }


            if (binding.chkReferralCode.isChecked) {

                if (validateEditText(
                        binding.edtReferralCode,
                        getString(R.string.error_referral_code),
                    )
                ) {
                    return
                }
            }

            if (!isNetworkAvailable(mContext)) {
                showToast(mContext, getString(R.string.error_no_internet))
                return
            }
            // The phone fields are overwritten on every attempt, while keys merged from earlier
            // server responses stay in the map.
            loginParams.apply {
                put("CountryCode", "91")
                put("PhoneNumber", binding.edtMobileNumber.text?.trim().toString())
                put("Source", "Direct")
                put("SourceGUID", "")
                put("Email", "")
            }

            // A ticked but unverified code defers login: the referral request runs first, and its
            // collector calls doLogin on success. Once referralChecked is true, later presses go
            // straight to doLogin.
            if (binding.chkReferralCode.isChecked && !referralChecked) {
                referralPending = true
                submitReferralCode()
            } else {
                doLogin()
            }
        } else if (view == binding.btnGoogleLogin) {
            hideKeyboard(mContext)

            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()



            // Google login needs only the age box and the network; the mobile number is not
            // checked. If the client or its intent is null, nothing is launched.
            if(binding.chkAgeConfirm.isChecked) {
                if (!isNetworkAvailable(mContext)) {
                    showToast(mContext, getString(R.string.error_no_internet))
                    return
                }

                // Show Google account picker
                val signInIntent = googleSignInClient?.signInIntent
                if (signInIntent != null) {
                    googleSignInLauncher.launch(signInIntent)
                }
            }else{
                showToast(mContext, getString(R.string.error_msg_confirm_age_above_18))
                return
            }


        } else if (view == binding.btnApply) {

            // Apply only verifies the code. referralPending keeps its value, so a login still
            // waiting on verification proceeds if the code is accepted.
            hideKeyboard(mContext)

            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()

            if (binding.edtReferralCode.isEditTextBlank()) {
                binding.edtReferralCode.requestFocus()
                binding.edtReferralCode.error = getString(R.string.error_referral_code)
                return
            }

            if (!isNetworkAvailable(mContext)) {
                showToast(mContext, getString(R.string.error_no_internet))
                return
            }
            submitReferralCode()
        }
    }

    fun validateEditText(editText: EditText, error: String?) = isEmptyWithError(editText, error)
    /**
     * Extension wrapper so the blank check reads as a call on the field itself.
     */
    fun EditText.isEditTextBlank() = isEditTextEmpty(this)

    /**
     * Adds the device fields, and includes the referral code only when the box is ticked and the
     * code was verified; otherwise it removes any stored code. loginState is set to LOADING before
     * the request, so its collector sees a null-data state before the result.
     */
    fun doLogin() {
        loginParams["UserTypeID"] = 2
        loginParams["DeviceType"] = "AndroidPhone"
        loginParams["IPAddress"] = App.ipAddress


        if (binding.chkReferralCode.isChecked && referralChecked) {
            loginParams["ReferralCode"] = binding.edtReferralCode.text?.trim().toString()
        } else {
            loginParams.remove("ReferralCode")
        }
        loginParams["LoginType"] = "Andorid"
        loginViewModel.loginState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        // The request runs in the view model's scope, so it is not cancelled when this activity is
        // destroyed.
        loginViewModel.viewModelScope.launch {
            loginViewModel.userLogin(loginParams)
        }
    }

    /**
     * Sends only the trimmed code, not loginParams. Setting LOADING first replaces any earlier
     * result in referralCodeState before the new reply arrives.
     */
    fun submitReferralCode() {
        val params = HashMap<String, Any?>()
        params["ReferralCode"] = binding.edtReferralCode.text?.trim().toString()
        loginViewModel.referralCodeState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        loginViewModel.viewModelScope.launch {
            loginViewModel.referralCodeChange(params)
        }
    }


    /**
     * Compared with the typed code in afterTextChanged and set to null when the age box is
     * unticked.
     */
    var lastVerifiedCode: String? = null
    /**
     * Set by onTextChanged and consumed by afterTextChanged, so each edit is handled once.
     */
    var referralTextChanged = false // Track if user really typed in the field
    inner class ReferralTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            referralTextChanged = true
        }

        /**
         * Each real edit first resets the message to app_brand_name. The empty-code comparison
         * therefore finds the two strings equal and uses professional_dark.
         */
        override fun afterTextChanged(s: Editable?) {
            if (!referralTextChanged)
                return

            referralTextChanged = false
            binding.txtReferralCodeMsg.text = getString(R.string.app_brand_name)

            val code = s?.toString()?.trim().orEmpty()

            // An empty code, or one equal to lastVerifiedCode, returns here; any other code falls
            // through with no further action.
            if (code.isEmpty() || code == lastVerifiedCode) {
                if (code.isEmpty()) {
                    if (getString(R.string.app_brand_name) != binding.txtReferralCodeMsg.text.toString()) {
                        val green = ContextCompatHelper.getColor(
                            mContext!!,
                            android.R.color.holo_green_light
                        )
                        binding.txtReferralCodeMsg.setTextColor(green)
                    } else {
                        val black = ContextCompatHelper.getColor(
                            mContext!!,
                            R.color.professional_dark
                        )
                        binding.txtReferralCodeMsg.setTextColor(black)
                    }
                }
                return
            }

        }
    }

    /**
     * Handles changes of the age checkbox. Ticking attaches the referral field and message to
     * groupReferral; unticking detaches them and clears lastVerifiedCode.
     */
    inner class CheckedChangeHandler : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

            when (isChecked) {
                true -> {
                    binding.groupReferral.addView(binding.edtReferralCode)
                    binding.groupReferral.addView(binding.txtReferralCodeMsg)

                }
               false -> {
                    lastVerifiedCode = null
                    binding.groupReferral.removeView(binding.edtReferralCode)
                    binding.groupReferral.removeView(binding.txtReferralCodeMsg)
            }
        }

            // Get the checkbox's default drawable
            val drawable = CompoundButtonCompat.getButtonDrawable(buttonView)

            // The tint is white while the referral message still reads app_brand_name, and black
            // otherwise.
            drawable?.let {
                // Create a copy to avoid modifying the shared state
                val wrapped = DrawableCompat.wrap(it).mutate()
                // Apply the tint
                DrawableCompat.setTint(wrapped, if(getString(R.string.app_brand_name) == binding.txtReferralCodeMsg.text.toString())Color.WHITE else Color.BLACK)
                // Attach the tinted drawable back
                buttonView.buttonDrawable = wrapped


            }

        }
    }

    /**
     * Maps type to a page: 0 is the terms URL, 1 is the privacy URL, and anything else is a fixed
     * page.
     */
    inner class TermsClickableSpan(
        private val type: Int  // 0 = Terms, 1 = Privacy
    ) : ClickableSpan() {

        override fun onClick(widget: View) {

            val webUrl = when(type) {

                0 -> getString(R.string.terms_and_condition_url)
                1 -> getString(R.string.privacy_policy_url)
                else -> "https://site.example/terms-and-condition.html"
            }

            // The branch is chosen by comparing URL strings, not by type. If the two resource URLs
            // were equal, the privacy span would open with the terms title.
            if (getString(R.string.terms_and_condition_url) == webUrl) {

                ContentPageActivity.open(this@LoginActivity, webUrl, getString(R.string.terms_of_services))

            } else if (getString(R.string.privacy_policy_url) == webUrl) {

                ContentPageActivity.open(this@LoginActivity, webUrl, getString(R.string.privacy_policy))

            } else {

                // Other types start ContentPageActivity directly, with the URL under EXTRA_URI and
                // t_c as the title.
                val intent = Intent(this@LoginActivity, ContentPageActivity::class.java)
                intent.putExtra("EXTRA_URI", webUrl)
                intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.t_c))
                startActivity(intent)

            }
        }

        /**
         * Replaces the default link style with the brand color and no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompatHelper.getColor(mContext!!, R.color.brand_primary)
            ds.isUnderlineText = false
        }
    }


}
