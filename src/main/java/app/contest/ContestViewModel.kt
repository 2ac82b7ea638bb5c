package app.contest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ApiHolder
import app.login.ui.LoginStatus
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds one ViewState flow per contest screen or action. Each starts as INITIATE with an empty
 * BaseResponse, so collectors always have a non-null value before any request runs.
 */
class ContestViewModel(
    val repository: ApiHolder
) : ViewModel() {

    @JvmField val contestsState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val signOutState = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val signInOtpResendState   = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val phoneOtpResendState   = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val signInOtpCheckState   = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val phoneOtpCheckState = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val referralCheckState = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    
    @JvmField val profileState         = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val profileUpdateState         = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val profilePicState        = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val kycState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val gstNumberState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val rewardsState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val signupBonusState        = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val referralUsersState        = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestUpdateState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val fcmTokenState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val notificationsState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val deleteAccountState        = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))

    /**
     * Fetches the profile. LOADING is set before the coroutine starts, so observers see it at once.
     * ProfileTask later writes the result or the failure into profileState.
     */
    fun fetchProfile(params: HashMap<String, Any?>) {
        profileState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            ProfileTask(this@ContestViewModel, params).run()
        }
    }

    /**
     * Fetches the signup bonus. signupBonusState becomes LOADING on the caller's thread.
     * SignupBonusLoader runs in a child of a viewModelScope coroutine, so it is cancelled when the
     * view model is cleared.
     */
    fun fetchSignupBonus(params: HashMap<String, Any?>) {
        signupBonusState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            launch {
                SignupBonusLoader(this@ContestViewModel, params).load()
            }
        }
    }

    /** Fetches the rewards and offers into rewardsState. */
    suspend fun fetchRewards(params: HashMap<String, Any?>) =
        ContestFlowLauncher(this, params).launchLoad(Unit)

    /** Registers the push token (SessionKey, DeviceToken); the answer lands in fcmTokenState. */
    fun registerFcmToken(params: HashMap<String, Any?>) =
        fcmTokenLauncher(Unit, this, params)

    // The sign-in screen's own states: what its collectors switch on (see LoginStatus).
    @JvmField val socialLoginState = MutableStateFlow(ViewState<LoginStatus>(ResourceStatus.INITIATE, null, "", null))
    @JvmField val loginState = MutableStateFlow(ViewState<LoginStatus>(ResourceStatus.INITIATE, null, "", null))
    @JvmField val referralCodeState = MutableStateFlow(ViewState<LoginStatus>(ResourceStatus.INITIATE, null, "", null))

    /** Signs in (CountryCode, PhoneNumber, Source, SourceGUID, Email, ...); the answer lands in contestsState. */
    fun userLogin(params: HashMap<String, Any?>) {
        contestsState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        signInLauncher(Unit, this, params)
    }

    /** Checks a referral code (ReferralCode); the answer lands in referralCheckState. */
    suspend fun referralCodeChange(params: HashMap<String, Any?>) {
        referralCheckState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        ResultFlowLoader(this, params).load()
    }

    /**
     * Hands an account from a sign-in service to the sign-in screen: its source, id and e-mail go
     * into the sign-in request as Source, SourceGUID and Email; status 1 (sign in now) when
     * [pending], else 0.
     */
    fun socialLogin(source: String, sourceGuid: String?, email: String?, pending: Boolean) {
        val fields = mapOf("Source" to source, "SourceGUID" to sourceGuid, "Email" to email)
        socialLoginState.value = ViewState(ResourceStatus.SUCCESS, LoginStatus(if (pending) 1 else 0, null, null, fields), null, null)
    }

    // The one-time code screen's calls: it marks the state LOADING itself before each.

    /** Checks the sign-in one-time code (PhoneNumber, OTP, Source); the answer lands in signInOtpCheckState. */
    suspend fun verifySignInOtp(params: HashMap<String, String?>) {
        viewModelScope.signInOtpCheckCollector(this, HashMap<String, Any?>(params))
    }

    /** Checks the code sent to a changed phone number; the answer lands in phoneOtpCheckState. */
    suspend fun verifyPhoneOtp(params: HashMap<String, String?>) {
        PhoneOtpCheckTask(this, HashMap<String, Any?>(params)).run()
    }

    /** Sends the sign-in one-time code again (PhoneNumber, Source); the answer lands in signInOtpResendState. */
    fun resendSignInOtp(params: HashMap<String, String?>) {
        LaunchOtpResend(this, HashMap<String, Any?>(params)).start(viewModelScope)
    }

    /** Reloads the profile for the wallet screen, as fetchProfile does. */
    fun getWithdrawInfo(params: HashMap<String, Any?>) = fetchProfile(params)

    /** Saves the GST number (SessionKey, GSTnumber); the answer lands in gstNumberState. */
    fun updateGstNumber(params: HashMap<String, Any?>) = loadAuthorsLauncher(Unit, this, params)

    /** Signs out (SessionKey); the answer lands in signOutState. */
    suspend fun signOut(params: HashMap<String, Any?>) = SignOutTask(this, params).run()

    /** Deletes the account (SessionKey); the answer lands in deleteAccountState. */
    fun deleteAccount(params: HashMap<String, Any?>) = DeleteAccountLauncher(this, params).run()

    /** Sends the code for a changed phone number again (PhoneNumber, Type); the answer lands in phoneOtpResendState. */
    suspend fun resendPhoneOtp(params: HashMap<String, String?>) {
        LaunchResultJob(this, HashMap<String, Any?>(params))(viewModelScope)
    }
}
