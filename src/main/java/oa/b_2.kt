package oa

import ha.c_2
import ha.i
import java.io.Serializable

internal class b_2<T : Enum<T>>(private val entries: Array<T>) : c_2<T>(),
    a_2<T>, Serializable {

    override fun a(): Int {
        return this.entries.size
    }

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        // Membership is decided by identity against the value i.K returns for the element's
        // ordinal.
        return i.K(ordinal, this.entries) === element
    }

    override fun get(index: Int): T {
        val entries = this.entries
        val size = entries.size
        // Rejects both negative and too-large indexes, and reports the size.
        if (index !in 0..<size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (i.K(ordinal, this.entries) === element) ordinal else -1
    }

    /**
     * Enum entries are distinct, so the first index is also the last.
     */
    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }
}
