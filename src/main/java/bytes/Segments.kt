/*
 * Declares four holders of byte data in pieces: a linked segment, a ring of segments, a trie table
 * and a piecewise byte string. They have fields only and no methods.
 */
package bytes

/**
 * One run of bytes in a circular list of runs: data[pos until limit] is readable, and next is the
 * following run (the head again after the last one).
 */
class Segment(val data: ByteArray, var pos: Int, var limit: Int) {
    /**
     * Stays null until the segment is linked into a ring.
     */
    var next: Segment? = null
}

/** Bytes kept as a circular list of segments; head is null while it is empty. */
class SegmentBuffer(var head: Segment? = null)

/**
 * A set of byte strings compiled into the trie that select walks.
 */
class TrieOptions(val trie: IntArray)

/**
 * A byte string kept in pieces: segments[i] holds piece i, and directory[i] is the total size of
 * pieces 0 to i.
 */
class SegmentedBytes(val segments: Array<ByteArray>, val directory: IntArray)
