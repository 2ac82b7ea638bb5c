/*
 * Wraps an OkHttp request body so its upload can be watched, while keeping the delegate's content
 * type and length.
 */
package app.http

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

/**
 * Sends delegate as it is and reports the upload's progress: every chunk written posts message 1,
 * carrying a ProgressEvent, to the callback on the main thread. Without a callback nothing is
 * posted.
 */
class ProgressRequestBody(val delegate: RequestBody, callback: Handler.Callback?) : RequestBody() {

    /**
     * Null when there is no callback. Callbacks run on the main thread, whatever thread writes the
     * body.
     */
    val handler: Handler? = callback?.let { Handler(Looper.getMainLooper(), it) }

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // The delegate writes into a buffer over a ProgressSink, which in turn sits over the real
        // sink.
        val progressSink = ProgressSink(this, sink).buffer()
        delegate.writeTo(progressSink)
        // Pushes the buffer's last bytes through the ProgressSink; without this flush, they would
        // stay in the buffer when writeTo returns.
        progressSink.flush()
    }
}
