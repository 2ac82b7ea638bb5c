/*
 * Builds a copied list in which the over whose GUID matches the given one is the selected item,
 * then reloads contests with that over's number.
 */
package app.contest

import com.ixmeza.fantasy.models.MatchOverModel

internal fun overSelectionUpdater(
    mList: ArrayList<MatchOverModel?>,
    it: MatchOverModel?,
    requestMap: HashMap<String, Any?>,
    mModel: ContestViewModel2,
    ): List<MatchOverModel?> {
    val mutableList: MutableList<MatchOverModel?> = mList.map { item -> item?.copy() }.toMutableList()

    // Clears only the first selected item found.
    mutableList.find { item: MatchOverModel? -> item?.isSelected == true }?.isSelected = false

    val mPosition = mutableList.find { item: MatchOverModel? -> item?.overGUID == it?.overGUID }
    // If no non-null item matches, the list is returned with nothing selected and no reload.
    if (mPosition != null) {
        mPosition.isSelected = true

        requestMap["OverNumber"] = mPosition.overNumber

        mModel.loadContests(requestMap)
    }

    return mutableList
}
