/*
 * Collects the activity view model's notificationsState into a CollectorEmitter; since collect
 * returns Nothing, it never completes normally and ends only by cancellation or an exception.
 */
package app.notifications

import app.flow.CollectorEmitter
import com.ixmeza.fantasy.ui.notifications.NotificationsActivity
import kotlinx.coroutines.CoroutineScope

class NotificationsCollector(
    private val act: NotificationsActivity,
    private val observer: CoroutineScope
) {
    suspend fun collect(): Nothing {
        act.viewModel.notificationsState.collect(
            CollectorEmitter(act, observer, 7)
        )
    }
}
