/*
 * Maps a failure to display text by testing its type in a fixed order. Several alias names cover
 * both that lookup and showing the text in DialogHelper's message dialog.
 */
package errors

import android.content.Context
import app.network.NoInternetException
import com.google.gson.JsonParseException
import com.ixmeza.fantasy.R
import dialogs.DialogHelper
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The text shown for a failed request. Network and server failures get the app's own messages;
 * any other failure shows its own message, or a generic one when it has none.
 */
object ErrorMessages {

    /**
     * Order matters: UnknownHostException, SocketTimeoutException, ConnectException and
     * MalformedJsonException are all IOExceptions, so they must be tested before the IOException
     * branch. Every branch except the last yields a resource id for the outer getString. The last
     * returns early with the throwable's own message, or with something_want_wrong when that
     * message is null or blank.
     */
    @JvmStatic
    fun getErrorMessage(context: Context, throwable: Throwable): String = context.getString(
        when (throwable) {
            is NoInternetException, is UnknownHostException -> R.string.error_no_internet
            is SocketTimeoutException -> R.string.request_error_time_out
            is ConnectException -> R.string.error_connect
            is HttpException -> when (throwable.code()) {
                // 401 and 403 give the auth message and 500 through 599 the server message; any
                // other code, such as 404, gives the network message.
                401, 403 -> R.string.request_error_auth_failure
                in 500..599 -> R.string.request_error_server
                else -> R.string.request_error_network
            }
            is JsonParseException -> R.string.request_error_parse
            is com.google.gson.stream.MalformedJsonException -> R.string.request_error_parse
            is IOException -> R.string.request_error_network
            else -> return throwable.message?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.something_want_wrong)
        }
    )

    /**
     * Alias of getErrorMessage, as are fromThrowable, forThrowable and getMessage.
     */
    @JvmStatic
    fun messageFor(context: Context, throwable: Throwable) = getErrorMessage(context, throwable)

    @JvmStatic
    fun fromThrowable(context: Context, throwable: Throwable) = getErrorMessage(context, throwable)

    @JvmStatic
    fun forThrowable(context: Context, throwable: Throwable) = getErrorMessage(context, throwable)

    @JvmStatic
    fun getMessage(context: Context, throwable: Throwable) = getErrorMessage(context, throwable)

    /** Shows the failure's text in a message dialog (handleError, show and showError alike). */
    @JvmStatic
    fun handleError(context: Context, throwable: Throwable) = show(context, throwable)

    /**
     * Returns the text it shows, so callers can also log or reuse it.
     */
    @JvmStatic
    fun show(context: Context, throwable: Throwable) =
        getErrorMessage(context, throwable).also { DialogHelper.showMessage(context, it) }

    /**
     * Same as show.
     */
    @JvmStatic
    fun showError(context: Context, throwable: Throwable) = show(context, throwable)
}
