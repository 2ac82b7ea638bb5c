/*
 * Intercepts each state of the over-list flow, marks its current over through ContestViewModel2
 * and overSelectionUpdater, and passes a copy downstream with the rest of the state kept.
 */
package app.flow

import app.contest.ContestViewModel2
import app.contest.overSelectionUpdater
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.MatchOverModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector that MappedFlow puts in front of the over list's collector. Before a state goes on,
 * the current over of its list (ContestViewModel2.findCurrentMatchIndex) is selected and its
 * contests are loaded with keyMap, as overSelectionUpdater does when an over is picked. A state
 * without a list, or a list with no current over, goes on unchanged.
 */
@Suppress("UNCHECKED_CAST")
class FlowCollectorHolder(
    private val downstream: FlowCollector<Any?>,
    private val mapper: ContestViewModel2,
    private val keyMap: HashMap<String, Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast is unchecked for the type arguments, so a value that is not a ViewState throws
        // ClassCastException here.
        val state = value as ViewState<BaseResponse<ArrayList<MatchOverModel?>>?>
        val overs = state.data?.result
        // -1 means there is no current over, both when the list is null and when
        // findCurrentMatchIndex finds none.
        val current = if (overs == null) -1 else mapper.findCurrentMatchIndex(overs)
        if (overs == null || current == -1) {
            downstream.emit(value)
            return
        }
        // overSelectionUpdater gets the whole list and the current over, and its result is copied
        // into a new ArrayList for the emitted state.
        val selected = ArrayList(overSelectionUpdater(overs, overs[current], keyMap, mapper))
        // Only result is replaced, through copy; status, message and throwable go on as they came.
        // For example, a SUCCESS with overs [a, b] and current 1 leaves as SUCCESS carrying the
        // updated list.
        downstream.emit(ViewState(state.status, state.data?.copy(result = selected), state.message, state.throwable))
    }
}
