/*
 * Suspends while collecting saveState into the TDS branch of WithdrawTdsCollector.
 */
package app.ui.handlers

import com.ixmeza.fantasy.ui.withdraw.WithdrawActivity

suspend fun WithdrawActivity.WithdrawLoadCoroutine(
    ) {
    withdrawViewModel.saveState.collect(
        WithdrawTdsCollector(this@WithdrawLoadCoroutine, 0)
    )
}
