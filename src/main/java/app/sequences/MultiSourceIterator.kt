/*
 * One iterator class serves several sources, with index as the shared cursor. In drop mode, index
 * counts the elements still to skip. Both hasNext and next first discard that many from the
 * wrapped iterator, so skipping happens lazily on the first call. In the other modes, index is the
 * position of the next element. Only the view-group mode supports remove.
 */
package app.sequences

import android.view.ViewGroup
import java.util.NoSuchElementException

// kind selects the source: 0 a drop iterator, 1 a list, 2 an array, otherwise the children of a ViewGroup
open class MultiSourceIterator<T>(
    val source: Any, val kind: Int
) : MutableIterator<T?> {
    constructor(array: Array<*>) : this(array, 2)

    /**
     * For example, count 2 over 1, 2, 3 yields only 3.
     */
    constructor(collection: DropSequence<*>) : this(collection.sequence.iterator(), 0) {
        index = collection.count
    }

    var index = 0

    @Suppress("UNCHECKED_CAST")
    override fun hasNext(): Boolean {
        when (kind) {
            0 -> {
                while (index > 0 && (source as Iterator<T>).hasNext()) {
                    (source as Iterator<T>).next()
                    index--
                }
                return (source as Iterator<T>).hasNext()
            }

            1 -> {
                // The list size is read on every call, so growth or shrinkage during iteration is
                // seen.
                return this.index < (source as List<*>).size
            }

            2 -> {
                return this.index < (source as Array<*>).size
            }

            else -> {
                return this.index < (source as ViewGroup).childCount
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T? {
        when (kind) {
            0 -> {
                while (index > 0 && (source as Iterator<T>).hasNext()) {
                    (source as Iterator<T>).next()
                    index--
                }
                return (source as Iterator<T>).next()
            }

            1 -> {
                if (!this.hasNext()) {
                    throw NoSuchElementException()
                }
                return (source as List<T>)[index++]
            }

            2 -> {
                try {
                    return (source as Array<T>)[index++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // The index is restored so that a repeated call past the end fails the same
                    // way.
                    index--
                    throw NoSuchElementException(e.message)
                }
            }

            else -> {
                // getChildAt returns null past the last child, so this mode throws
                // IndexOutOfBoundsException instead of NoSuchElementException.
                return ((source as ViewGroup).getChildAt(index++)
                    ?: throw IndexOutOfBoundsException()) as T
            }
        }
    }


    override fun remove() {
        when (kind) {
            0, 1, 2 -> {
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }
            else -> {
                (source as ViewGroup).removeViewAt(--index)
            }
        }
    }
}
