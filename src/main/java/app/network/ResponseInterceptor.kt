/*
 * Inspects every HTTP response passing through OkHttp and parses its body as a BaseResponse with
 * Gson. For body result codes 204, 502 and 501 it broadcasts an app-wide intent. The body is read
 * from a cloned buffer, so downstream code can still consume it. Only a failure in chain.proceed
 * is rethrown; parse, charset and broadcast failures return the response unchanged.
 */
package app.network

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.ixmeza.fantasy.models.BaseResponse
import okhttp3.Interceptor
import okhttp3.Response
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

class ResponseInterceptor(val context: Context) : Interceptor {
    val UTF8 = Charset.forName("UTF-8")

    override fun intercept(chain: Interceptor.Chain): Response {
        var charset: Charset = UTF8
        val request = chain.request()

        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

        var code: Int? = null
        var baseResponse: BaseResponse<*>? = null
        try {
            val responseBody = response.body
            val source = responseBody!!.source()
            // Asks for the whole body, so the buffer holds all of it before cloning.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer

            val contentType = responseBody.contentType()
            if (contentType != null) {
                try {
                    // Uses the declared charset, or UTF-8 if none is declared; an unsupported
                    // charset skips parsing and broadcasting.
                    charset = contentType.charset(charset)!!
                } catch (e: UnsupportedCharsetException) {
                    return response
                }
            }
            val gson = Gson()
            // Read from a copy so the body stays readable for the caller
            val buff = buffer.clone()
            val jsonString = buff.readString(charset)
            baseResponse = BaseResponse<Any>()
            baseResponse = gson.fromJson(jsonString, BaseResponse::class.java)
            code = if (baseResponse != null) baseResponse.responseCode else null
        } catch (e: Exception) {

            e.printStackTrace()
            return response
        }
        // Some response codes are announced app-wide through broadcasts
        try {
            // These compare the responseCode field from the JSON body, not the HTTP status. Code
            // 204 sends the HTTP status message, and the others send the body's message.
            if (code == 204) {
                val sendBroadcast = Intent("android.intent.action.APP_FORCE_UPDATE")
                sendBroadcast.putExtra(Intent.EXTRA_TEXT, response.message)
                context.sendBroadcast(sendBroadcast)
            } else if (code == 502) {
                val sendBroadcast = Intent("android.intent.action.SESSION_EXPIRE")
                // code is non-null only when baseResponse parsed, so this !! holds.
                sendBroadcast.putExtra(Intent.EXTRA_TEXT, baseResponse!!.message)
                context.sendBroadcast(sendBroadcast)
            } else if (code == 501) {
                val sendBroadcast = Intent("android.intent.action.USER_DELETED")
                sendBroadcast.putExtra(Intent.EXTRA_TEXT, baseResponse!!.message)
                context.sendBroadcast(sendBroadcast)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return response
    }

}
