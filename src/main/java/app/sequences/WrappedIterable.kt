/*
 * Iterable view of either a Sequence, for kind 0, or, for any other kind, an array read through
 * MultiSourceIterator.
 */
package app.sequences

public class WrappedIterable<out T>(val source: Any, val kind: Int) : Iterable<T> {

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<T> = when (kind) {
        0 -> (source as Sequence<T>).iterator()
        else -> MultiSourceIterator<T>(source as Array<*>) as Iterator<T>
    }
}
