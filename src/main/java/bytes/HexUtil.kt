package bytes

val hexDigitChars: CharArray = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
    'd', 'e', 'f'
)

/**
 * Both cases are accepted; for example, 'B' and 'b' both give 11.
 */
fun parseHexDigit(c: Char): Int {
    return when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}


// Binary search of index + 1 in the directory, limited to the segment count;
// a miss yields the insertion point.
fun SegmentedBytes.segmentIndex(index: Int): Int {
    val value = index + 1
    var left = 0
    var right = segments.size - 1
    while (left <= right) {
        val mid = (left + right) ushr 1
        val midValue = directory[mid]
        when {
            midValue < value -> left = mid + 1
            midValue > value -> right = mid - 1
            else -> return mid
        }
    }
    // -left - 1 is always negative, so inv() returns left. For example, with directory = [3, 7] and index
    // 4, the result is 1.
    val i = -left - 1

    return if (i < 0) i.inv() else i
}
