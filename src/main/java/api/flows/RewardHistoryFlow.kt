package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

class RewardHistoryFlow(private val repository: WalletRepository, private val params: HashMap<String, String>) {
    suspend operator fun invoke() = flow {
        // Runs before the request is built, so the common parameters are applied to params first.
        repository.mCommonParams.addCommonParams(params)
        emit(
            ViewState(ResourceStatus.SUCCESS, repository.mCommonParams.apiService.apiGetRewardHistory(params), null, null)
        )
    }
}
