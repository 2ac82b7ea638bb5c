package app.progress

/**
 * How far a transfer has got: bytes done so far out of the total (0 or -1 while unknown).
 */
data class ProgressEvent(val bytesDone: Long, val totalBytes: Long)
