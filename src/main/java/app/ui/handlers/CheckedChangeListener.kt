/*
 * Reacts to radio-group selections on one of two screens, chosen by type. With type 0 it casts the
 * activity to WithdrawActivity and shows or hides groupTwo depending on which of the two options
 * is checked. With any other type it casts to MatchDetailsActivity, and for either innings button
 * it empties the over and innings lists, clears the error state and restarts paging for the chosen
 * innings. The activity passed in must match the type, or the cast throws ClassCastException.
 */
package app.ui.handlers

import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil as DiffUtils
import app.matchdetails.MixedListDiffCallback
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.ui.base.BaseActivity
import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import com.ixmeza.fantasy.ui.withdraw.WithdrawActivity
import kotlinx.coroutines.launch

class CheckedChangeListener(
    private val activity: BaseActivity<*>,
    private val type: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        when (type) {
            // WithdrawActivity: the UPI ID fields show only for the second option
            0 -> {
                val wWithdraw = activity as WithdrawActivity
                // An id that matches neither radio leaves groupTwo as it is.
                if (checkedId == wWithdraw.binding.firstRadio.id) {
                    wWithdraw.binding.groupTwo.visibility = View.GONE
                } else if (checkedId == wWithdraw.binding.secondRadio.id) {
                    wWithdraw.binding.groupTwo.visibility = View.VISIBLE
                }
            }

            // MatchDetailsActivity: reload the data of the selected innings
            else -> {
                val wMatchDetails = activity as MatchDetailsActivity
                // Other ids in this group do nothing.
                if (checkedId == R.id.radioInning1 || checkedId == R.id.radioInning2) {
                    wMatchDetails.matchOversAdapter?.let {
                        val mixedList = ArrayList<Any?>()
                        // Diffing the current items against an empty list yields a removal for
                        // every item, and the list is cleared before dispatch so that the
                        // adapter's count agrees with the removals it is told of.
                        val diffCallback = MixedListDiffCallback(it.items, mixedList, 0)
                        val diffResult = DiffUtils.calculateDiff(diffCallback)
                        it.items.clear()
                        diffResult.dispatchUpdatesTo(it)
                    }
                    wMatchDetails.inningsAdapter?.let {
                        (it.f as ArrayList<*>).clear()
                        it.f()
                    }
                    wMatchDetails.showErrorState(
                        View.GONE,
                        View.GONE,
                        ""
                    )

                    // The request map holds the session key, the match GUID and the innings name,
                    // which is First when radioFirst is checked and Second otherwise.
                    val map = hashMapOf<String, Any?>()
                    wMatchDetails.preferenceManager.sessionKey.let {
                        map["SessionKey"] = it
                    }
                    map["MatchGUID"] = wMatchDetails.matchModel?.matchGUID.toString()
                    wMatchDetails.binding.radioFirst.isChecked.let {
                        map["MatchInning"] = if (it) "First" else "Second"
                    }

                    val viewModel = wMatchDetails.contestViewModel
                    // The previous load is cancelled before the pages are reset and a new job is
                    // launched, and the new job is kept in loadJob so that the next selection can
                    // cancel it in turn.
                    viewModel.loadJob?.cancel()
                    viewModel.inningsState.value =
                        ViewState(ResourceStatus.LOADING, null, null, null)
                    viewModel.resetPages()
                    viewModel.loadJob = viewModel.viewModelScope.launch {
                        viewModel.fetchPages(map)
                    }
                }
            }
        }
    }
}
