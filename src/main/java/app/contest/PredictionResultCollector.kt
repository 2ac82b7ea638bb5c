/*
 * Takes the result of a prediction request and stores it in the view model, then patches the
 * matching contest in the contests list. handleRequest creates it with index 0 for a join, whose
 * result goes to matchOverState, and 1 for an update, whose result goes to predictionsState. A
 * join answered with responseCode 200 also copies the returned wallet fields into the saved user.
 * Each branch then swaps the returned predictions into the contest whose contestGUID equals
 * contestGuid.
 */
package app.contest

import androidx.lifecycle.viewModelScope
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.AddUserPredictionModel
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.ContestResponseModel
import com.ixmeza.fantasy.models.PredictionsData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Index 0 handles a submitted prediction, any other index a fetched predictions list.
class PredictionResultCollector(
    private val viewModel: ContestViewModel2,
    private val contestGuid: String,
    private val index: Int
) : FlowCollector<Any?> {

    override suspend fun emit(param: Any?) {

        when (index) {
            0 -> {
                val matchOver = param as ViewState<BaseResponse<AddUserPredictionModel>>
                // Published as SUCCESS whatever the responseCode; the 200 check below gates only
                // the wallet and contest updates.
                viewModel.matchOverState.value =
                    ViewState(ResourceStatus.SUCCESS, matchOver.data, null, null)

                if (matchOver.data?.responseCode == 200) {
                    matchOver.data?.result?.let { result ->
                        viewModel.preferenceManager.getUser()?.let {
                            // Runs only when a user is saved; with none, the returned wallet
                            // fields are dropped.
                            it.walletAmount = result.walletAmount
                            it.winningAmount = result.winningAmount
                            it.cashBonus = result.cashBonus
                            it.discountPoint = result.discountPoint
                            it.totalCash = result.totalCash
                            viewModel.preferenceManager.saveUser(it)
                        }
                    }

                    // The patch runs in its own coroutine, so emit returns before contestsState
                    // changes.
                    matchOver.data?.result?.predictionsData?.let { predictionData ->
                        viewModel.viewModelScope.launch {
                            try {
                                // Read when that coroutine runs; if contestsState holds no data,
                                // such as while LOADING, nothing is patched.
                                val current =
                                    viewModel.contestsState.value.data as BaseResponse<ContestResponseModel>?

                                current?.result?.let { contestResult ->
                                    val matches =
                                        ArrayList(contestResult.contests.map { it.copy() })

                                    // With contests A, B, C and contestGuid equal to B's
                                    // contestGUID, matchIndex is 1 and only B gets the new list;
                                    // an unknown guid gives -1 and the list is republished
                                    // unchanged.
                                    val matchIndex =
                                        matches.indexOfFirst { it?.contestGUID == contestGuid }

                                    if (matchIndex != -1) {
                                        matches[matchIndex]?.predictionsData = ArrayList(predictionData)
                                    }

                                    // A new list of copied contests and new containers are built
                                    // rather than mutating the held value, since a StateFlow emits
                                    // only when the new value differs by equals from the old one.
                                    val updateResult = contestResult.copy(contests = matches)
                                    val updatedBody = viewModel.contestsState.value.data?.copy(result = updateResult)

                                    viewModel.contestsState.value =
                                        ViewState(ResourceStatus.SUCCESS, updatedBody, null, null)
                                }
                            } catch (e: Exception) {
                                // A failed update leaves the contests state unchanged.
                            }
                        }
                    }
                }
            }

            else -> {
                val contests = param as ViewState<BaseResponse<ArrayList<PredictionsData>>>
                viewModel.predictionsState.value =
                    ViewState(ResourceStatus.SUCCESS, contests.data, null, null)

                // Same patch as after a join, with the updated predictions; it runs whatever the
                // responseCode, as long as a result list is present.
                contests.data?.result?.let { contestsList ->
                    viewModel.viewModelScope.launch {
                        try {
                            val current =
                                viewModel.contestsState.value.data as BaseResponse<ContestResponseModel>?

                            current?.result?.let { contestResult ->
                                val matches =
                                    ArrayList(contestResult.contests.map { it.copy() })

                                val matchIndex =
                                    matches.indexOfFirst { it?.contestGUID == contestGuid }

                                if (matchIndex != -1) {
                                    matches[matchIndex]?.predictionsData = ArrayList(contestsList)
                                }

                                val updateResult = contestResult.copy(contests = matches)
                                val updatedBody =
                                    viewModel.contestsState.value.data?.copy(result = updateResult)

                                viewModel.contestsState.value =
                                    ViewState(ResourceStatus.SUCCESS, updatedBody, null, null)
                            }
                        } catch (e: Exception) {
                            // A failed update leaves the contests state unchanged.
                        }
                    }
                }
            }
        }
    }
}
