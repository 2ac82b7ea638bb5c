package oa

import java.io.Serializable

// kotlin.enums.EnumEntries is sealed, so this list of enum entries is a plain List.
internal class b_2<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(),
    Serializable {

    override val size: Int
        get() = this.entries.size

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        // Membership is decided by identity against the entry at the element's ordinal.
        return this.entries.getOrNull(ordinal) === element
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
        return if (this.entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Enum entries are distinct, so the first index is also the last.
     */
    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }
}
