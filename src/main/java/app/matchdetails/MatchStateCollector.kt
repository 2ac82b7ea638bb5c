/*
 * Renders the contest list from the activity's contestsState flow: a success with contests swaps
 * them into matchOversAdapter through a DiffUtil pass and shows the list, and an empty success or
 * an error hides the list and calls showErrorState with visible settings. Loading empties the
 * adapter and shows the progress view. The adapter's own items list is changed in place, so each
 * diff is computed before that list is cleared and refilled.
 */
package app.matchdetails

import app.network.ResourceStatus
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.models.ContestResponseModel
import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import androidx.recyclerview.widget.DiffUtil
import app.matchdetails.MixedListDiffCallback as ListDiffCallback
import errors.ErrorMessages.getErrorMessage as prettyPrintException
import app.util2.hide
import app.util2.show
import kotlinx.coroutines.flow.collectLatest
import android.view.View
import java.util.ArrayList

class MatchStateCollector(private val activity: MatchDetailsActivity) {

    suspend fun collect() {
        val viewModel = activity.contestViewModel
        // collectLatest cancels the block still handling an older state when a newer one arrives,
        // so only the latest state finishes rendering.
        viewModel.contestsState.collectLatest {
            with(activity) {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        binding.contentBinding.progressView.hide()
                        with(it.data as BaseResponse<*>?) {
                            // A null response, a null result or an empty contests list all take
                            // the else branch, which hides the list and calls showErrorState with
                            // VISIBLE first and GONE second.
                            if (!(this?.result as ContestResponseModel?)?.contests.isNullOrEmpty()) {
                                (this?.result as ContestResponseModel?)?.contests?.let { newList ->
                                    matchOversAdapter?.let { adapter ->
                                        val items = adapter.items
                                        // The diff runs while items still holds the old contests;
                                        // clearing first would lose the old side it compares
                                        // against.
                                        val diffResult = DiffUtil.calculateDiff(ListDiffCallback(items, newList, 0))
                                        items.clear()
                                        items.addAll(newList)
                                        diffResult.dispatchUpdatesTo(adapter)
                                    }
                                }
                                binding.mRecyclerView.show()
                                showErrorState(View.GONE, View.GONE, message = this?.message)
                            } else {
                                binding.mRecyclerView.hide()
                                showErrorState(View.VISIBLE, View.GONE, this?.message)
                            }
                        }
                    }

                    ResourceStatus.ERROR -> {
                        binding.contentBinding.progressView.hide()
                        binding.mRecyclerView.hide()
                        // A throwable is turned into readable text by the error-message helper;
                        // without one, the resource's own message is passed on, and both
                        // visibility arguments are VISIBLE either way.
                        when (val throwable = it.throwable) {
                            is Throwable -> {
                                prettyPrintException(mContext, throwable)
                                showErrorState(
                                    View.VISIBLE,
                                    View.VISIBLE,
                                    prettyPrintException(mContext, throwable)
                                )
                            }

                            else -> {
                                showErrorState(View.VISIBLE, View.VISIBLE, it.message)
                            }
                        }
                    }

                    ResourceStatus.LOADING -> {
                        matchOversAdapter?.let { adapter ->
                            val items = adapter.items
                            val diffResult =
                                DiffUtil.calculateDiff(ListDiffCallback(items, ArrayList<ContestModel>(), 0))
                            items.clear()
                            diffResult.dispatchUpdatesTo(adapter)
                        }
                        showErrorState(View.GONE, View.GONE, "")
                        binding.contentBinding.progressView.show()
                    }

                    else -> {
                        with(it.data as BaseResponse<*>?) {
                            this?.message
                        }
                    }
                }
            }
        }
    }
}
