package trackers

import logging.Logger

object ConstraintTrackerLog {
    val TAG = Logger.tagWithPrefix("ConstraintTracker")
}
