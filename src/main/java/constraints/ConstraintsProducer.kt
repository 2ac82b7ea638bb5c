/*
 * Turns a controller's tracker into a stream of met or unmet results inside a channel producer.
 * The first listener starts tracking, each newly added one gets a result for the current state,
 * and closing the channel removes the listener.
 */
package constraints

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import androidx.work.Logger
import app.constraint.ConstraintStateResult
import app.constraint.ConstraintsMet
import app.constraint.ConstraintsUnmet
import trackers.ConstraintTrackerLog

// Registers a listener on the controller's tracker, sends the current state, then waits until the channel closes.
internal suspend fun <T> ProducerScope<ConstraintStateResult>.observeConstraints(controller: ConstraintController<T>) {
    val listener = ConstraintListener(controller, this)
    val tracker = controller.tracker
    synchronized(tracker.lock) {
        if (tracker.listeners.add(listener)) {
            // Only the first listener computes the initial state and starts tracking; later ones
            // read the state already stored on the tracker.
            if (tracker.listeners.size == 1) {
                tracker.state = tracker.computeInitialState()
                Logger.get().debug(ConstraintTrackerLog.TAG,
                    "${tracker.javaClass.simpleName}: initial state = ${tracker.state}")
                tracker.startTracking()
            }
            val result = if (controller.isConstrained(tracker.state)) {
                ConstraintsUnmet(controller.bound)
            } else {
                ConstraintsMet
            }
            // trySend never suspends while the lock is held, and its result is ignored.
            channel.trySend(result)
        }
    }
    awaitClose { controller.tracker.removeListener(listener) }
}
