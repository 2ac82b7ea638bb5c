package app.contest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.flows.ApiHelperHolder
import app.login.ui.LoginStatus
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Each fetch sets its own state flow to LOADING on the caller's thread, then runs the request in
 * viewModelScope, which cancels it when the view model is cleared.
 */
class MatchViewModel(
    val repository: ApiHelperHolder
) : ViewModel() {
    @JvmField val bannersState      = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val promoCodeState      = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val socialLinksState      = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val supportQueryState      = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val appVersionState      = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val stateCheckState = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))

    /** Checks whether the user's state (SessionKey, StateName) may play; see stateCheckState. */
    fun fetchStateCheck(params: HashMap<String, Any?>) {
        stateCheckState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            stateCheckLauncher(Unit, this@MatchViewModel, params)
        }
    }

    /** The wallet screen's name for fetchStateCheck. */
    fun checkState(params: HashMap<String, Any?>) = fetchStateCheck(params)

    /** Fetches the app version details (SessionKey, app_version) into appVersionState. */
    fun fetchAppVersion(params: HashMap<String, Any?>) {
        appVersionState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            AppVersionLauncher(this@MatchViewModel, params).run()
        }
    }

    /** Fetches the banners and the marquee text. */
    fun fetchBanners(params: HashMap<String, Any?>) {
        bannersState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            BannerListTask(this@MatchViewModel, params).run()
        }
    }

    /** Fetches the support and social links. */
    fun fetchSocialLinks(params: HashMap<String, Any?>) {
        socialLinksState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            repositorySyncLauncher(this@MatchViewModel, params)
        }
    }

    /** Applies a promo code (SessionKey, Amount, CouponCode); the answer lands in promoCodeState. */
    fun applyCoupon(params: HashMap<String, Any?>) = promoCodeLauncher(Unit, this, params)

    // Set by the sign-in screen when a sign-in answer is handed on to sessionState.
    var navigateFromLogin = false
    @JvmField val sessionState = MutableStateFlow<ViewState<LoginStatus>?>(null)
}
