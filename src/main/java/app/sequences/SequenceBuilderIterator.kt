/*
 * A hand-written generator in the style of Kotlin's sequence builder. hasNext resumes the stored
 * continuation until yield records a value or the block ends. yield keeps the value and suspends,
 * saving its continuation in nextStep, and resumeWith marks the end. nextStep starts as null, so
 * the block's first continuation has to be placed there before iterating, or hasNext returns false
 * at once.
 */
package app.sequences

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

/**
 * Iterates the values that a suspending block yields. The block runs only when a value is asked
 * for, up to its next yield. It is both the block's receiver and the continuation that hears the
 * block finish.
 */
class SequenceBuilderIterator<T> : Iterator<T>, Continuation<Unit> {
    /** Where the block goes on; null while a value waits to be read or once the block is done. */
    var nextStep: Continuation<Unit>? = null
    private var nextValue: T? = null
    /**
     * hasValue, not whether nextValue is null, shows that a value is waiting, because T itself may
     * be nullable.
     */
    private var hasValue = false
    private var done = false

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun hasNext(): Boolean {
        // Each resume runs the block synchronously on the caller's thread, since nothing
        // intercepts it in an EmptyCoroutineContext.
        while (!hasValue && !done) {
            val step = nextStep ?: return false
            // nextStep is cleared before resuming, so a continuation is never resumed twice.
            nextStep = null
            step.resume(Unit)
        }
        return hasValue
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        hasValue = false
        @Suppress("UNCHECKED_CAST")
        val value = nextValue as T
        // The slot is emptied, so the reader gets each value once and the iterator holds no
        // reference to it.
        nextValue = null
        return value
    }

    /** Hands value to the reader and suspends the block until the next value is asked for. */
    suspend fun yield(value: T) {
        nextValue = value
        hasValue = true
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            nextStep = continuation
            COROUTINE_SUSPENDED
        }
    }

    /** The block has ended: a failure goes on to the reader, a normal end ends the iteration. */
    override fun resumeWith(result: Result<Unit>) {
        done = true
        // done is set first, so later hasNext calls return false; getOrThrow then rethrows the
        // block's failure out of the resume inside hasNext.
        result.getOrThrow()
    }
}
