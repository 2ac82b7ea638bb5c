/*
 * Iterates a generated sequence. The first value comes from the owner's source function, and each
 * later one comes from applying its comparator function to the previous value. The sequence ends
 * at the first null.
 */
package app.sequences

import java.util.NoSuchElementException

class GeneratorIterator<T : Any>(val generator: OrderedSequence<*>) :
    MutableIterator<T> {
    var nextValue: T? = null
    /**
     * The value is -2 before the first value, -1 when the next value must still be computed, 0
     * after a null ended the sequence, and 1 when nextValue is ready to return.
     */
    var state = -2

    @Suppress("UNCHECKED_CAST")
    fun computeNext() {
        nextValue = if (state == -2) (generator.source as () -> T?)() else (generator.comparator as (T) -> T?)(nextValue!!)
        state = if (nextValue == null) 0 else 1
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun next(): T {
        if (state < 0) {
            computeNext()
        }

        if (state == 0) {
            throw NoSuchElementException()
        }
        val result: T = nextValue as T
        state = -1 // Do not compute nextItem until the next item is requested
        return result
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
