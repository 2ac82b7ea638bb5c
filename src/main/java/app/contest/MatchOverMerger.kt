/*
 * Reapplies an over selection to the match-over list in initiateState, computing the new list on
 * Dispatchers.Default and posting it back as a SUCCESS state.
 */
package app.contest

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.MatchOverModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MatchOverMerger(
    private val viewModel: ContestViewModel2,
    private val model: MatchOverModel?,
    private val hashmap: HashMap<String, Any?>
) {

    suspend fun merge() {
        try {
            // If the state holds no response or list, the merge ends without changes, and any
            // exception does the same.
            val response = viewModel.initiateState.value.data as? BaseResponse<ArrayList<MatchOverModel?>> ?: return
            val currentList = response.result as? ArrayList<MatchOverModel?> ?: return

            val updatedList = withContext(Dispatchers.Default) {
                overSelectionUpdater(currentList, model, hashmap, viewModel)
            }

            // The state is read again after the update, so the new list goes into the response
            // that is current at that moment.
            val isUpdated = viewModel.initiateState.value.data as? BaseResponse<ArrayList<MatchOverModel?>>
            viewModel.initiateState.value = ViewState(
                ResourceStatus.SUCCESS,
                isUpdated?.copy(result = updatedList as ArrayList<MatchOverModel?>),
                null,
                null
            )

        } catch (_: Exception) {
        }
    }
}
