/*
 * Holds a sequence, a predicate and the sendWhen flag, and iterates through a FilterIterator built
 * over itself.
 */
package app.sequences

class FilterSequence<T>(
    val sequence: Sequence<T>,
    val sendWhen: Boolean,
    val predicate: (T) -> Any?
) : Sequence<T> {

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<T> = FilterIterator(this) as Iterator<T>

}
