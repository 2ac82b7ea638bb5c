/*
 * Holds eleven MutableStateFlow fields of ViewState and exposes request methods that start work in
 * viewModelScope, handing this view model and the caller's parameter map to launcher classes.
 * ResultCollector and ErrorStateHandler, given an index, later write SUCCESS or ERROR into one of
 * these flows. The index each launcher uses therefore decides which flow a screen must observe.
 */
package app.contest;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.ixmeza.fantasy.models.BaseResponse;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import api.flows.ApiHelperHolder;
import app.network.ResourceStatus;
import app.network.ViewState;

public final class ResponseStateViewModel extends ViewModel {
    public final MutableStateFlow deleteState;
    public final MutableStateFlow detailState;
    public final MutableStateFlow fetchState;
    public final MutableStateFlow initiateState;
    /**
     * Unlike the other fields, this one isn't final. ResultCollector and ErrorStateHandler read
     * owner.listState at each write, so if it is replaced, later results go to the new flow and
     * collectors of the old one stop seeing updates.
     */
    public MutableStateFlow listState;
    public final MutableStateFlow loadState;
    public final MutableStateFlow refreshState;
    public final ApiHelperHolder repository;
    public final MutableStateFlow saveState;
    public final MutableStateFlow searchState;
    public final MutableStateFlow syncState;
    public final MutableStateFlow updateState;

    public ResponseStateViewModel(ApiHelperHolder apiHelperHolder) {
        this.repository = apiHelperHolder;
        // Each flow gets its own ViewState and BaseResponse instance. A flow's first value is
        // always INITIATE with an empty message and no error, so observers can tell a flow that
        // was never requested from the SUCCESS or ERROR values written later.
        this.initiateState = StateFlowKt.MutableStateFlow(new ViewState(ResourceStatus.INITIATE, new BaseResponse<>(), "", (Throwable) null));
        this.loadState = StateFlowKt.MutableStateFlow(new ViewState(ResourceStatus.INITIATE, new BaseResponse<>(), "", (Throwable) null));
        this.fetchState = StateFlowKt.MutableStateFlow(new ViewState(ResourceStatus.INITIATE, new BaseResponse<>(), "", (Throwable) null));
        this.saveState = StateFlowKt.MutableStateFlow(new ViewState(ResourceStatus.INITIATE, new BaseResponse<>(), "", (Throwable) null));
        this.updateState = StateFlowKt.MutableStateFlow(new ViewState(ResourceStatus.INITIATE, new BaseResponse<>(), "", (Throwable) null));
        this.deleteState = StateFlowKt.MutableStateFlow(new ViewState(ResourceStatus.INITIATE, new BaseResponse<>(), "", (Throwable) null));
        this.refreshState = StateFlowKt.MutableStateFlow(new ViewState(ResourceStatus.INITIATE, new BaseResponse<>(), "", (Throwable) null));
        this.syncState = StateFlowKt.MutableStateFlow(new ViewState(ResourceStatus.INITIATE, new BaseResponse<>(), "", (Throwable) null));
        this.searchState = StateFlowKt.MutableStateFlow(new ViewState(ResourceStatus.INITIATE, new BaseResponse<>(), "", (Throwable) null));
        this.detailState = StateFlowKt.MutableStateFlow(new ViewState(ResourceStatus.INITIATE, new BaseResponse<>(), "", (Throwable) null));
        this.listState = StateFlowKt.MutableStateFlow(new ViewState(ResourceStatus.INITIATE, new BaseResponse<>(), "", (Throwable) null));
    }

    /** Fetches a page of the reward history into syncState. */
    public final void fetchRewardHistory(HashMap<String, Object> params) {
        RewardHistoryLauncherKt.rewardHistoryLauncher(Unit.INSTANCE, this, params);
    }

    /** Places a deposit order (SessionKey, Amount, PaymentGateway, ...); the answer lands in loadState. */
    public final void createOrder(HashMap<String, Object> params) {
        // CoroutineStart.DEFAULT schedules the job at once, and viewModelScope cancels it when the
        // view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new LaunchFetchJob(this, params));
    }

    /** Confirms a payment (SessionKey, TransactionID, ...); the answer lands in fetchState. */
    public final void updatePayment(HashMap<String, Object> params) {
        new LaunchPaymentConfirmation(this, params).start(ViewModelKt.getViewModelScope(this));
    }

    /** Fetches a deposit's invoice (SessionKey, WalletID); the answer lands in listState. */
    public final void getWalletInvoice(HashMap<String, Object> params) {
        // The lambda ignores its scope argument and forwards this view model, the map and the
        // coroutine's continuation to depositInvoiceCollector. A suspension in that function
        // therefore suspends the launched job.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) ->
                        DepositInvoiceCollectorKt.depositInvoiceCollector(this, params, continuation));
    }

    /** Withdraws (SessionKey, UserGUID, PaymentGateway, UpiId, Amount); the answer lands in updateState. */
    public final void withdrawCash(HashMap<String, Object> params) {
        new MatchRefreshLauncher(this, params).launchRefresh(Unit.INSTANCE);
    }
}
