/*
 * Sequence with three modes chosen by kind. Mode 0 generates values with GeneratorIterator, using
 * FetchOverDetailsCoroutine.instance as the first-value function and the given MultiFunction as
 * the step. Mode 1 copies the source sequence into a list and sorts it with the comparator on
 * every iteration. Any other kind iterates through ViewTreeIterator.
 */
package app.sequences

import app.coroutines.FetchOverDetailsCoroutine
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

class OrderedSequence<T : Any> : Sequence<T> {
    val source: Any
    val comparator: Any
    val kind: Int

    constructor(nextComparator: MultiFunction<*, *>) {
        kind = 0
        source = FetchOverDetailsCoroutine.instance
        comparator = nextComparator
    }

    constructor(sequence: Sequence<T>, comparator: Any, kind: Int) {
        this.kind = kind
        source = sequence
        this.comparator = comparator
    }

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<T> = when (kind) {
        0 -> GeneratorIterator<T>(this)
        1 -> {
            val list = ArrayList<T>()
            for (item in source as Sequence<T>) {
                list.add(item)
            }
            val order = comparator as Comparator<in T>
            // Collections.sort is stable, so elements the comparator ranks equal keep their source
            // order. Lists of zero or one element skip the sort.
            if (list.size > 1) {
                Collections.sort(list, order)
            }
            list.iterator()
        }
        else -> ViewTreeIterator(this) as Iterator<T>
    }
}
