/*
 * Sequence that skips the first count elements of another sequence, iterating through
 * MultiSourceIterator's drop mode. A negative count is rejected at construction.
 */
package app.sequences

class DropSequence<T>(
    val sequence: Sequence<T>,
    val count: Int
) : Sequence<T>, IndexedSequence<T> {
    init {
        if (count < 0)
            throw IllegalArgumentException("count must be non-negative, but was $count.")
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun iterator(): Iterator<T> = MultiSourceIterator<T>(this) as Iterator<T>

    override fun childAt(index: Int): Sequence<T> {
        // The drops are merged instead of nested, so count 3 and index 2 give
        // DropSequence(sequence, 5). Only when the sum overflows does it wrap this sequence.
        val position = count + index
        // 32-bit overflow
        return if (position < 0) DropSequence(this, index) else DropSequence(sequence, position)
    }
}
