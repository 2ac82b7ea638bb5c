/*
 * Builds a pager from the view model and the request params, then collects the flow it yields,
 * tied to the view model's scope, into ScreenStateCollector with type 0 on the activity. collect
 * suspends the caller for as long as the flow keeps emitting.
 */
package app.collector

import androidx.lifecycle.viewModelScope
import app.contest.ParamMapProvider
import app.flow.i1_2
import app.flow.j0_2
import app.flow.j2_2
import app.flow.k2_2
import com.ixmeza.fantasy.ui.winnigBreakdown.WinningBreakdownActivity

class WinningBreakdownCollector(private val activity: WinningBreakdownActivity, private val params: HashMap<String, String>) {
    suspend fun collect() {
        activity.viewModel.value.let { vm ->
            val config = k2_2()
            val pager = i1_2(j2_2(ParamMapProvider(vm, params, 0), null), null, config)
            j0_2.a(pager.c, vm.viewModelScope)
                .collect(ScreenStateCollector(activity, 0))
        }
    }
}
