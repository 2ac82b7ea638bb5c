/*
 * Folds one contest update into the list held in contestsState: the matching contest's status,
 * join count and free-win flag are replaced, and a new SUCCESS state is posted.
 */
package app.contest

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.models.ContestResponseModel

class ContestStatusMerger(private val viewModel: ContestViewModel2) {

    suspend fun merge(updatedModel: ContestModel?) {
        if (updatedModel == null) return

        // Any exception, whether from the casts or the copies, ends the merge with the state
        // unchanged.
        try {
            val currentResponse = viewModel.contestsState.value.data as? BaseResponse<ContestResponseModel> ?: return
            val contestResponse = currentResponse.result as? ContestResponseModel ?: return
            // Working on copies means the fields set below change the copies, not the contests
            // still held by the current state.
            val matchedContests = contestResponse.contests.map { it.copy() }
            val contestList = ArrayList(matchedContests)
            // Only the first contest with that GUID is updated, and when none matches no new state
            // is posted.
            val matchedContest = contestList.find { it?.contestGUID == updatedModel.contestGUID }
            if (matchedContest != null) {
                matchedContest.apply {
                    status = updatedModel.status
                    totalJoined = updatedModel.totalJoined
                    displayFreeWinContest = updatedModel.displayFreeWinContest
                }

                val baseResponse = viewModel.contestsState.value.data as? BaseResponse<ContestResponseModel>
                viewModel.contestsState.value = ViewState(
                    ResourceStatus.SUCCESS,
                    baseResponse?.copy(
                        result = contestResponse.copy(contests = contestList)
                    ),
                    null,
                    null
                )

            }
        } catch (e: Exception) {
        }
    }
}
