package logging

import android.util.Log

/**
 * Logger of the work-constraint code: debug lines under short tags that all share one prefix.
 */
class Logger private constructor() {

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private const val PREFIX = "WM-"
        // Android log tags are at most 23 characters long.
        private const val MAX_TAG_LENGTH = 23
        private val instance = Logger()

        @JvmStatic
        fun get(): Logger = instance

        /** PREFIX followed by tag, cut so that the whole stays within MAX_TAG_LENGTH. */
        @JvmStatic
        fun tagWithPrefix(tag: String): String = PREFIX + tag.take(MAX_TAG_LENGTH - PREFIX.length)
    }
}
