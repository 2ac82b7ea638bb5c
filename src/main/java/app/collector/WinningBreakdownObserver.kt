package app.collector

import com.ixmeza.fantasy.ui.winnigBreakdown.WinningBreakdownActivity
import kotlinx.coroutines.flow.collectLatest

class WinningBreakdownObserver(private val activity: WinningBreakdownActivity) {
    suspend fun observe() =
        activity.adapter?.let {
            // Returns null without collecting when adapter is null. collectLatest skips a state
            // once a newer one arrives.
            it.loadStateFlow.collectLatest { s -> WinningBreakdownStateRenderer(s, activity).render() }
        }
}
