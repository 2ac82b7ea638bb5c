package app.observers

import app.binding2.ProgressBinding
import com.ixmeza.fantasy.ui.base.BaseActivity

suspend fun BaseActivity<*>.VersionCollectionCoroutine(
    binding: ProgressBinding
) {
    // Suspends until appVersionState completes and sends each state to the version branch.
    matchViewModel.appVersionState.collect(
        ResultStateCollector(binding, this@VersionCollectionCoroutine, 1),
    )
}
