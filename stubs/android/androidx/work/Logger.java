// Stand-in for WorkManager's Logger (androidx.work:work-runtime, not served by Maven Central):
// only the members the app calls. It writes to logcat at INFO and above, as WorkManager's
// default logger does.
package androidx.work;

import android.util.Log;

public abstract class Logger {
    private static final int MAX_TAG_LENGTH = 23;
    private static final String TAG_PREFIX = "WM-";
    private static Logger sLogger;

    public static String tagWithPrefix(String tag) {
        StringBuilder withPrefix = new StringBuilder(MAX_TAG_LENGTH);
        withPrefix.append(TAG_PREFIX);
        if (tag.length() >= MAX_TAG_LENGTH - TAG_PREFIX.length()) {
            withPrefix.append(tag, 0, MAX_TAG_LENGTH - TAG_PREFIX.length());
        } else {
            withPrefix.append(tag);
        }
        return withPrefix.toString();
    }

    public static synchronized Logger get() {
        if (sLogger == null) {
            sLogger = new LogcatLogger(Log.INFO);
        }
        return sLogger;
    }

    public abstract void debug(String tag, String message);

    public abstract void warning(String tag, String message);

    public static class LogcatLogger extends Logger {
        private final int mLoggingLevel;

        public LogcatLogger(int loggingLevel) {
            mLoggingLevel = loggingLevel;
        }

        @Override
        public void debug(String tag, String message) {
            if (mLoggingLevel <= Log.DEBUG) {
                Log.d(tag, message);
            }
        }

        @Override
        public void warning(String tag, String message) {
            if (mLoggingLevel <= Log.WARN) {
                Log.w(tag, message);
            }
        }
    }
}
