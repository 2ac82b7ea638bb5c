/*
 * Sends synchronous GET and POST requests through OkHttp, using one shared client with 60-second
 * connect, read and write timeouts. Each request function builds an OkHttp request from an
 * HttpRequest and copies its headers in through applyHeaders. It then stores the resulting Call on
 * the HttpRequest before executing it, and wraps any IOException in HttpException. The GET
 * functions time network-served responses and record received bytes in TransferStats. executeGet
 * also adds a progress interceptor and saves the response to request.dir/fileName, deleting that
 * file if the request fails.
 */
package app.http

import android.net.TrafficStats
import app.callbacks.StreamBlock
import app.core.ExecutorHolder
import app.core.ManagedExecutions
import app.error.HttpException
import app.interceptor.ProgressInterceptor
import app.request.HttpRequest
import app.request.TransferStats
import app.tasks.ExecutorTask
import app.util.DialogHelper
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Shared base client: executePost and executeGetNoProgress use it directly, while executeGet
 * derives a per-call client from it with newBuilder, which keeps these timeouts and shares its
 * connection pool.
 */
val client = OkHttpClient().newBuilder()
    .connectTimeout(60, TimeUnit.SECONDS)
    .readTimeout(60, TimeUnit.SECONDS)
    .writeTimeout(60, TimeUnit.SECONDS)
    .build()

/**
 * Adds every value of each header key, so a key with three values becomes three header lines; keys
 * mapped to null are skipped.
 */
fun applyHeaders(builder: Request.Builder, request: HttpRequest) {
    if (request.userAgent != null) builder.addHeader("User-Agent", request.userAgent!!)

    var actualHeaders: Headers? = null
    val headerBuilder = okhttp3.Headers.Builder()
    // Any exception while walking the map is printed and swallowed, so headers added before it
    // still reach the request.
    try {
        if (request.headers != null) {
            for (key in request.headers!!.keys) {
                val values = request.headers!![key]
                if (values != null) {
                    for (value in values) {
                        headerBuilder.add(key, value)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    actualHeaders = headerBuilder.build()

    // Replaces every header set so far, so the User-Agent is added again below when missing
    builder.headers(actualHeaders)

    // OkHttp's names() set compares case-insensitively, so a "user-agent" entry from the map also
    // counts and then wins over request.userAgent.
    if (request.userAgent != null && !actualHeaders.names().contains("User-Agent")) {
        builder.addHeader("User-Agent", request.userAgent!!)
    }
}

fun executeGet(request: HttpRequest): Response {
    try {
        val ok = Request.Builder()
        ok.url(request.url()!!)
        applyHeaders(ok, request)
        ok.method("GET", null)

        val okRequest = ok.build()

        // A separate client per call keeps this request's ProgressInterceptor off the shared
        // client.
        val newHttpClient = client.newBuilder()
            .addNetworkInterceptor(ProgressInterceptor(request))
            .build()

        val call = newHttpClient.newCall(okRequest)
        // Storing the call makes the in-flight request reachable through the HttpRequest object.
        request.call = call

        val start = System.currentTimeMillis()
        // TrafficStats totals are device-wide, so the difference also counts bytes that other
        // traffic received in the same window.
        val rxBefore = TrafficStats.getTotalRxBytes()
        val response = request.call!!.execute()

        // The response is saved before the duration is taken, so the recorded time includes
        // writing it to request.dir/fileName.
        DialogHelper.saveResponse(response, request.dir, request.fileName)

        val duration = System.currentTimeMillis() - start

        // A response served entirely from cache sent nothing over the network, so only network
        // responses update the stats.
        if (response.cacheResponse == null) {
            val rxAfter = TrafficStats.getTotalRxBytes()
            val body = response.body
            // For example, readings of 1,000,000 and 1,250,000 record 250,000 bytes; if either
            // reading is UNSUPPORTED, the body's declared length is used instead, which is -1 when
            // unknown.
            val rxDelta = if (rxBefore != TrafficStats.UNSUPPORTED.toLong() && rxAfter != TrafficStats.UNSUPPORTED.toLong()) rxAfter - rxBefore else body!!.contentLength()

            TransferStats.instance().record(rxDelta, duration)
            body!!.contentLength()
            // Requires the current httpExecutor to be an ExecutorHolder; otherwise the cast
            // throws, and that exception is not turned into an HttpException.
            val threadPoolExecutor = (ManagedExecutions.current().httpExecutor as ExecutorHolder).executor
            threadPoolExecutor.execute(ExecutorTask(1))
        }

        return response
    } catch (e: IOException) {
        // Removes any partly written file so a failed download leaves nothing at
        // request.dir/fileName.
        try {
            val file = File(request.dir + File.separator + request.fileName)
            if (file.exists()) {
                file.delete()
            }
        } catch (ex: Exception) {
            // A failed delete is only printed, so the original IOException is still the one
            // rethrown.
            ex.printStackTrace()
        }
        throw HttpException(e)
    }
}

/**
 * Same flow as executeGet, but on the shared client with no progress interceptor, no file saving
 * and no cleanup on failure; the caller gets the unread response.
 */
fun executeGetNoProgress(request: HttpRequest): Response {
    try {
        val ok = Request.Builder()
        ok.url(request.url()!!)
        applyHeaders(ok, request)
        ok.method("GET", null)

        val okRequest = ok.build()
        request.call = client.newCall(okRequest)

        val start = System.currentTimeMillis()
        val rxBefore = TrafficStats.getTotalRxBytes()
        val response = request.call!!.execute()

        val duration = System.currentTimeMillis() - start
        if (response.cacheResponse == null) {
            val rxAfter = TrafficStats.getTotalRxBytes()
            val body = response.body
            val rxDelta = if (rxBefore != TrafficStats.UNSUPPORTED.toLong() && rxAfter != TrafficStats.UNSUPPORTED.toLong()) rxAfter - rxBefore else body!!.contentLength()

            TransferStats.instance().record(rxDelta, duration)
            body!!.contentLength()
            val threadPoolExecutor = (ManagedExecutions.current().httpExecutor as ExecutorHolder).executor
            threadPoolExecutor.execute(ExecutorTask(1))
        }

        return response
    } catch (e: IOException) {
        throw HttpException(e)
    }
}

/**
 * Sends request.body() as a POST with no transfer stats recorded, and returns the response unread.
 */
fun executePost(request: HttpRequest): Response {
    try {
        val ok = Request.Builder()
        ok.url(request.url()!!)
        applyHeaders(ok, request)

        val reqBody = request.body()
        reqBody.contentLength()

        // Wrapping the body lets the bytes written while uploading be reported as progress.
        val body = ProgressRequestBody(reqBody, StreamBlock(request, 9))
        ok.method("POST", body)

        val okRequest = ok.build()
        request.call = client.newCall(okRequest)

        System.currentTimeMillis()
        val response = request.call!!.execute()
        System.currentTimeMillis()

        return response
    } catch (e: IOException) {
        throw HttpException(e)
    }
}
