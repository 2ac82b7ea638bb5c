/*
 * Turns each tracked value into a met or unmet result and pushes it to a producer's channel; unmet
 * results carry the controller's bound.
 */
package constraints

import app.constraint.ConstraintStateResult
import app.constraint.ConstraintsMet
import app.constraint.ConstraintsUnmet
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends the controller's verdict on each new tracker state to the producer's channel.
 */
class ConstraintListener<T>(
    val controller: ConstraintController<T>,
    val scope: ProducerScope<ConstraintStateResult>,
) {
    fun onConstraintChanged(value: T) {
        val result = if (controller.isConstrained(value)) ConstraintsUnmet(controller.bound) else ConstraintsMet
        // trySend does not suspend, so it works from a plain callback; if the channel is full or
        // closed, the result is dropped.
        scope.channel.trySend(result)
    }
}
