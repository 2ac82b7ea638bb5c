package bytes

import okio.Buffer

val hexDigitBytes = "0123456789abcdef".toByteArray(Charsets.UTF_8)


/**
 * newline is the index of a '\n' in the buffer. The terminator, '\n' or "\r\n", is consumed but
 * not returned.
 */
fun Buffer.readUtf8Line(newline: Long): String {
  return when {
    // The newline > 0 guard stops index -1 from being probed when '\n' is the first byte.
    newline > 0 && this[newline - 1L] == '\r'.code.toByte() -> {
      // Read everything until '\r\n', then skip the '\r\n'.
      val result = readString(newline - 1L, Charsets.UTF_8)
      skip(2L)
      result
    }

    else -> {
      // Read everything until '\n', then skip the '\n'.
      val result = readString(newline, Charsets.UTF_8)
      skip(1L)
      result
    }
  }
}


// Walks the options trie over the buffered bytes. Returns the matched option, else the last
// matched prefix; -2 when the data ends inside a scan and truncation is selected.
fun SegmentBuffer.select(options: TrieOptions, selectTruncated: Boolean): Int {
  val head = this.head ?: return if (selectTruncated) -2 else -1

  var s = head.pos
  var limit = head.limit
  var data = head.data
  var selectedPrefixLength = -1
  var buffer: Segment? = head
  var i = 0

  // Each node opens with two entries, t and d. A d other than -1 is the option matched by the
  // bytes read so far.
  options_search@ while (true) {
    val trie = options.trie
    val t = trie[i]
    val d = trie[i + 1]
    i += 2
    if (d != -1) selectedPrefixLength = d

    // buffer is null once the data is used up. The result is then -2 with selectTruncated,
    // otherwise the last prefix.
    if (buffer == null) break

    var nextTerm: Int
    if (t < 0) {
      // Scan: the next -t bytes must all match in sequence.
      val scanLimit = -t + i
      while (true) {
        val b = data[s++].toInt() and 0xff
        // The first mismatching byte ends the walk with the longest option matched so far, or -1
        // if there is none.
        if (b != trie[i++]) return selectedPrefixLength
        val scanComplete = i == scanLimit

        if (s == limit) {
          buffer = buffer!!.next!!
          s = buffer.pos
          limit = buffer.limit
          data = buffer.data
          if (buffer === head) {
            // A scan cut short by the end of the data cannot decide a match, so the truncation
            // result is returned.
            if (!scanComplete) break@options_search
            buffer = null
          }
        }

        if (scanComplete) {
          nextTerm = trie[i]
          break
        }
      }
    } else {
      // Select: one byte chooses among t alternatives.
      val firstByte = data[s++].toInt() and 0xff
      val selectLimit = i + t
      while (true) {
        if (i == selectLimit) return selectedPrefixLength
        if (firstByte == trie[i]) {
          nextTerm = trie[i + t]
          if (s == limit) {
            buffer = buffer!!.next!!
            s = buffer.pos
            limit = buffer.limit
            data = buffer.data
            if (buffer === head) {
              buffer = null
            }
          }
          break
        }
        i++
      }
    }

    // A non-negative entry is a final option index. A negative entry is the next node index,
    // negated; for example, -12 continues at trie[12].
    if (nextTerm >= 0) return nextTerm
    i = -nextTerm
  }

  return if (selectTruncated) -2 else selectedPrefixLength
}
