package app.observers

import app.binding2.ProgressBinding
import com.ixmeza.fantasy.ui.base.BaseActivity

suspend fun BaseActivity<*>.ResultCollectionCoroutine(
    binding: ProgressBinding
) {
    // Suspends until stateCheckState completes and sends each state to kind 0.
    matchViewModel.stateCheckState.collect(
        ResultStateCollector(binding, this@ResultCollectionCoroutine, 0),
    )
}
