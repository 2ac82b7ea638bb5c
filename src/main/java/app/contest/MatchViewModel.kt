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
    @JvmField val overSeriesState      = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val overDetailsState      = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val overPredictionsState      = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val overTeamsState      = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val overStatusState      = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val overLoadState = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))

    /** Checks whether the user's state (SessionKey, StateName) may play; see overLoadState. */
    fun fetchOvers(params: HashMap<String, Any?>) {
        overLoadState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            retryPagesLauncher(Unit, this@MatchViewModel, params)
        }
    }

    /** The wallet screen's name for fetchOvers. */
    fun checkState(params: HashMap<String, Any?>) = fetchOvers(params)

    /**
     * Fetches the app version details (SessionKey, app_version). This marks overStatusState, not
     * overDetailsState, as loading.
     */
    fun fetchOverDetails(params: HashMap<String, Any?>) {
        overStatusState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            FlowLaunchTaskD(this@MatchViewModel, params).run()
        }
    }

    /** Fetches the banners and the marquee text. */
    fun fetchOverSeries(params: HashMap<String, Any?>) {
        overSeriesState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            FlowCollectTaskE(this@MatchViewModel, params).run()
        }
    }

    /** Fetches the support and social links. */
    fun fetchPredictions(params: HashMap<String, Any?>) {
        overPredictionsState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            repositorySyncLauncher(this@MatchViewModel, params)
        }
    }

    /** Applies a promo code (SessionKey, Amount, CouponCode); the answer lands in overDetailsState. */
    fun applyCoupon(params: HashMap<String, Any?>) = loadPagesLauncher(Unit, this, params)

    // Set by the sign-in screen when a sign-in answer is handed on to sessionState.
    var navigateFromLogin = false
    @JvmField val sessionState = MutableStateFlow<ViewState<LoginStatus>?>(null)
}
