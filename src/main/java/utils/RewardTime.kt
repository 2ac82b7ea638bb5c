/*
 * Two helpers for reward expiry: one turns two server timestamps into a gap in milliseconds, the
 * other renders a gap as text.
 */
package utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Milliseconds from [now] to [end], both server dates ("yyyy-MM-dd HH:mm:ss"); 0 when either is
 * missing or not a server date.
 */
fun timeDifference(end: String?, now: String?): Long {
    if (end.isNullOrEmpty() || now.isNullOrEmpty()) return 0
    // A new format per call, as SimpleDateFormat is not thread-safe; both times use the default
    // zone, so it cancels out.
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    return try {
        // Negative when end is before now, which formatTime shows as "Expired".
        format.parse(end)!!.time - format.parse(now)!!.time
    } catch (e: ParseException) {
        0
    }
}

/**
 * The time left on a reward, such as "Expires in 2d 04h 10m" or "Expires in 05h 30m"; "Expired"
 * once none is left.
 */
fun formatTime(millis: Long): String {
    if (millis <= 0) return "Expired"
    // Example: 90,061,000 ms is 1501 minutes, so 1 day, 1 hour and 1 minute give "Expires in 1d
    // 01h 01m"; seconds are dropped.
    val minutes = millis / 60_000
    val days = minutes / (24 * 60)
    val hours = minutes / 60 % 24
    val left = if (days > 0) String.format(Locale.US, "%dd %02dh %02dm", days, hours, minutes % 60)
    else String.format(Locale.US, "%02dh %02dm", hours, minutes % 60)
    return "Expires in $left"
}
