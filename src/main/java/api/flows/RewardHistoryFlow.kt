/*
 * Builds a cold flow. On each collection it runs addCommonParams on params, calls the
 * reward-history endpoint and emits the response once, as a SUCCESS ViewState.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

class RewardHistoryFlow(private val repository: ApiHelperHolder, private val params: HashMap<String, String>) {
    suspend operator fun invoke() = flow {
        repository.apiHelper.addCommonParams(params)
        emit(
            ViewState(ResourceStatus.SUCCESS, repository.apiHelper.apiService.apiGetRewardHistory(params), null, null)
        )
    }
}
