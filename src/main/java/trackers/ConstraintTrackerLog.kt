/*
 * Computes once the log tag, prefixed through WorkManager's Logger.tagWithPrefix.
 */
package trackers

import androidx.work.Logger

object ConstraintTrackerLog {
    val TAG = Logger.tagWithPrefix("ConstraintTracker")
}
