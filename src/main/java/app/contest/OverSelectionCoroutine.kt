package app.contest

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.MatchOverModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns without any change when match is null, the state has no data, or its result is not a
 * list.
 */
suspend fun ContestViewModel2.selectOver(match: MatchOverModel?) {
    var oldStatus: String? = null
    var selectedOver: MatchOverModel? = null
    if (match == null) return 
    try {
        val currentState = initiateState.value
        val baseResponse = currentState.data ?: return
        val overList = baseResponse.result as? ArrayList<MatchOverModel?> ?: return
        
        val updatedList = withContext(Dispatchers.Default) {
            val mutableList = ArrayList(overList.map { it?.copy() })
            // Only the over with the same overGUID takes status, hasPredictions and isEditable
            // from match. oldStatus keeps its previous status for the check below and stays null
            // if no over matches.
            val matchIndex = mutableList.indexOfFirst { it?.overGUID == match.overGUID }
            if (matchIndex != -1) {
                val existing = mutableList[matchIndex]
                if (existing != null) {
                    oldStatus = existing.status
                    existing.status = match.status
                    existing.hasPredictions = match.hasPredictions
                    existing.isEditable = match.isEditable
                }
            }
            val selectedIndex = mutableList.indexOfFirst { it?.isSelected == true }
            if (selectedIndex != -1) {
                selectedOver = mutableList[selectedIndex]
            } else {
                // Nothing is selected yet, so fall back to the current over
                val currentMatchIndex = findCurrentMatchIndex(overList)
                if (currentMatchIndex != -1) {
                    getOverDetails(overList[currentMatchIndex], param)
                }
            }
            mutableList
        }
        
        val updatedBaseResponse = initiateState.value.data?.copy(result = updatedList)
        initiateState.value = ViewState(ResourceStatus.SUCCESS, updatedBaseResponse, null, null)
        
        // selectedOver is assigned inside withContext, so it is read only after the list has been
        // built.
        val selectedMatch = selectedOver
        if (selectedMatch != null && selectedMatch.overGUID == match.overGUID) {
            // Acts only when the selected over is the one updated and its new status is not
            // "Active". For example, "Active" to "Completed" selects the current over again with
            // the cached params, while other changes on a selected over reload contests.
            if (match.status != "Active" && oldStatus != match.status) {
                if (oldStatus == "Active") {
                    if (param.isNotEmpty()) {
                        val currentMatchIndex = findCurrentMatchIndex(updatedList)
                        if (currentMatchIndex != -1) {
                            getOverDetails(updatedList[currentMatchIndex], param)
                        }
                    }
                } else if (match.isSelected && param.isNotEmpty()) {
                    // This writes into the shared param, so later calls that use it also
                    // carry this OverNumber.
                    param["OverNumber"] = selectedMatch.overNumber
                    loadContests(param)
                }
            }
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
    }
}
