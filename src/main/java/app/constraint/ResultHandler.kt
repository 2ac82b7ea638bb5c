/*
 * A single-method interface, so a Kotlin lambda can implement it.
 */
package app.constraint

import app.result.ListenerRef

/** Told each new constraint result of a piece of work (CollectorEmitter kind 6). */
fun interface ResultHandler {
    fun handle(listener: ListenerRef, result: ConstraintStateResult)
}
