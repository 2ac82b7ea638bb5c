package app.collector

import com.ixmeza.fantasy.ui.winnigBreakdown.WinningBreakdownActivity
import kotlinx.coroutines.flow.collectLatest

class WinningBreakdownObserver(private val activity: WinningBreakdownActivity) {
    suspend fun observe() =
        activity.adapter?.let {
            // Returns null without collecting when adapter or f is null. collectLatest skips a
            // state once a newer one arrives.
            it.f?.collectLatest { s -> WinningBreakdownStateRenderer(s, activity).render() }
        }
}
