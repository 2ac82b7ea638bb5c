/*
 * Reformats server date-time strings for display. Each input is parsed with a fixed US-locale
 * pattern and formatted again in the device's locale.
 */
package common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Formats the server's dates ("yyyy-MM-dd HH:mm:ss", as the transactions carry them) for display.
 */
object DateFormatUtils {

    /**
     * [date] in [pattern], such as "2024-05-01 18:30:00" with "dd MMM yyyy, hh:mm aa" giving
     * "01 May 2024, 06:30 PM". Null when [date] is not a server date.
     */
    @JvmStatic
    fun formatDate(date: String, pattern: String): String? {
        return try {
            // New SimpleDateFormat instances are made on every call because the class is not
            // thread-safe. The output uses the default locale, so month names follow the device
            // language. parse(String) reads only a leading date, so trailing text is accepted.
            val parsed = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date) ?: return null
            SimpleDateFormat(pattern, Locale.getDefault()).format(parsed)
        } catch (e: ParseException) {
            null
        }
    }
}
