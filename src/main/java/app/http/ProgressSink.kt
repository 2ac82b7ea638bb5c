/*
 * Counts bytes as they pass to the wrapped sink and, after each write, posts a message with what 1
 * and a ProgressEvent of bytes written so far and total length to the owning body's handler;
 * without a handler nothing is posted.
 */
package app.http

import app.progress.ProgressEvent
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class ProgressSink(
    val body: ProgressRequestBody,
    forwarding: Sink
) :
    ForwardingSink(forwarding) {
    var contentLength: Long = 0
    var bytesWritten: Long = 0
    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        // The total is read lazily on the first write; a delegate length of 0 makes it re-read on
        // every write.
        if (contentLength == 0L)
            contentLength = body.delegate.contentLength()
        bytesWritten += byteCount

        val message = body.handler?.obtainMessage(1, ProgressEvent(bytesWritten, contentLength))
        message?.sendToTarget()
    }
}
