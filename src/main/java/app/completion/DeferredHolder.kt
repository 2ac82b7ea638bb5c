/*
 * CompletionAction pairs a value with a deferred that stays incomplete until the handler calls
 * complete on it. DeferredHolder wraps the CompletionTarget that receives each pair.
 */
package app.completion

import kotlinx.coroutines.CompletableDeferred

/** A collected value with the deferred that its handler completes when done with it. */
class CompletionAction(val deferred: CompletableDeferred<Any?>, val value: Any?)

/** What handles each value of ScreenStateCollector kind 8. */
fun interface CompletionTarget {
    fun action(completion: CompletionAction)
}

/** ScreenStateCollector kind 8 hands each value to holder and waits until it is done with it. */
class DeferredHolder(val holder: CompletionTarget)
