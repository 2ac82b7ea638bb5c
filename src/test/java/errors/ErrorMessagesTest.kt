/*
 * Checks ErrorMessages.getErrorMessage: no internet, timeouts and HTTP server errors get the app's
 * fixed texts, while any other failure shows its own message, or a generic text when it has none.
 */
package errors

import app.network.NoInternetException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class ErrorMessagesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun networkAndServerFailuresGetTheAppsMessages() {
        assertEquals("No internet connection.", ErrorMessages.getErrorMessage(context, NoInternetException("offline")))
        assertEquals("Request timed out.", ErrorMessages.getErrorMessage(context, SocketTimeoutException()))
        // An HTTP 502 with an empty body, carried in Retrofit's HttpException.
        val serverError = HttpException(Response.error<Any>(502, "".toResponseBody(null)))
        assertEquals("Server error.", ErrorMessages.getErrorMessage(context, serverError))
    }

    @Test
    fun otherFailuresShowTheirOwnMessage() {
        assertEquals("Amount too low", ErrorMessages.getErrorMessage(context, IllegalStateException("Amount too low")))
        // An exception without a message gets the generic text.
        assertEquals("Something went wrong.", ErrorMessages.getErrorMessage(context, IllegalStateException()))
    }
}
