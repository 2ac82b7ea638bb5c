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
    @JvmField val contestDetailsState = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestStatsState   = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestLeaderboardState   = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestEntriesState   = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestPrizesState = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestRulesState = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    
    @JvmField val contestLoadState         = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestJoinState         = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestLeaveState        = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestInviteState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestSearchState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestFilterState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestOversState        = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestScoreState        = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestUpdateState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestDeleteState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestReportState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestShareState        = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))

    /**
     * Fetches the profile. LOADING is set before the coroutine starts, so observers see it at once.
     * FlowCollectTaskF later writes the result or the failure into contestLoadState.
     */
    fun fetchContests(params: HashMap<String, Any?>) {
        contestLoadState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            FlowCollectTaskF(this@ContestViewModel, params).run()
        }
    }

    /**
     * Fetches the signup bonus. contestOversState becomes LOADING on the caller's thread.
     * ScoreFlowLoader runs in a child of a viewModelScope coroutine, so it is cancelled when the
     * view model is cleared.
     */
    fun fetchContestOvers(params: HashMap<String, Any?>) {
        contestOversState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            launch {
                ScoreFlowLoader(this@ContestViewModel, params).load()
            }
        }
    }

    /** Fetches the rewards and offers into contestFilterState. */
    suspend fun fetchRewards(params: HashMap<String, Any?>) =
        ContestFlowLauncher(this, params).launchLoad(Unit)

    /** Registers the push token (SessionKey, DeviceToken); the answer lands in contestDeleteState. */
    fun fetchUserDataTeams(params: HashMap<String, Any?>) =
        loadAuthorsLauncherRetry(Unit, this, params)

    // The sign-in screen's own states: what its collectors switch on (see LoginStatus).
    @JvmField val socialLoginState = MutableStateFlow(ViewState<LoginStatus>(ResourceStatus.INITIATE, null, "", null))
    @JvmField val loginState = MutableStateFlow(ViewState<LoginStatus>(ResourceStatus.INITIATE, null, "", null))
    @JvmField val referralCodeState = MutableStateFlow(ViewState<LoginStatus>(ResourceStatus.INITIATE, null, "", null))

    /** Signs in (CountryCode, PhoneNumber, Source, SourceGUID, Email, ...); the answer lands in contestsState. */
    fun userLogin(params: HashMap<String, Any?>) {
        contestsState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        retryAuthorsLauncher(Unit, this, params)
    }

    /** Checks a referral code (ReferralCode); the answer lands in contestRulesState. */
    suspend fun referralCodeChange(params: HashMap<String, Any?>) {
        contestRulesState.value = ViewState(ResourceStatus.LOADING, null, null, null)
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

    /** Checks the sign-in one-time code (PhoneNumber, OTP, Source); the answer lands in contestEntriesState. */
    suspend fun verifySignInOtp(params: HashMap<String, String?>) {
        viewModelScope.pointsSyncCollector(this, HashMap<String, Any?>(params))
    }

    /** Checks the code sent to a changed phone number; the answer lands in contestPrizesState. */
    suspend fun verifyPhoneOtp(params: HashMap<String, String?>) {
        FlowCollectTaskG(this, HashMap<String, Any?>(params)).run()
    }

    /** Sends the sign-in one-time code again (PhoneNumber, Source); the answer lands in contestStatsState. */
    fun joinContest(params: HashMap<String, String?>) {
        LaunchContestsRefresh(this, HashMap<String, Any?>(params)).start(viewModelScope)
    }

    /** Reloads the profile for the wallet screen, as fetchContests does. */
    fun getWithdrawInfo(params: HashMap<String, Any?>) = fetchContests(params)

    /** Saves the GST number (SessionKey, GSTnumber); the answer lands in contestSearchState. */
    fun updateGstNumber(params: HashMap<String, Any?>) = loadAuthorsLauncher(Unit, this, params)

    /** Signs out (SessionKey); the answer lands in contestDetailsState. */
    suspend fun getContestDetails(params: HashMap<String, Any?>) = FlowCollectTaskA(this, params).run()

    /** Deletes the account (SessionKey); the answer lands in contestShareState. */
    fun shareContest(params: HashMap<String, Any?>) = FlowLaunchTaskB(this, params).run()

    /** Sends the code for a changed phone number again (PhoneNumber, Type); the answer lands in contestLeaderboardState. */
    suspend fun searchContests(params: HashMap<String, String?>) {
        LaunchResultJob(this, HashMap<String, Any?>(params))(viewModelScope)
    }
}
