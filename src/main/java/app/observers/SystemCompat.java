/*
 * Static pass-through wrappers over platform APIs that need at least Android 11 (API 30): SDK
 * extension versions, WindowInsetsAnimation construction and process exit history. Callers must
 * check the SDK level before calling them.
 */
package app.observers;

import static android.os.Build.VERSION_CODES.R;
import static android.os.Build.VERSION_CODES.S;
import static android.os.ext.SdkExtensions.AD_SERVICES;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimation.Bounds;
import android.view.animation.Interpolator;

import java.util.List;

public abstract class SystemCompat {

    public static int getExtensionVersion1000000() {
        return SdkExtensions.getExtensionVersion(AD_SERVICES);
    }

    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(R);
    }

    public static int getExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(S);
    }

    public static Bounds createInsetsBounds(Insets lowerBound, Insets upperBound) {
        return new Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static List getHistoricalProcessExitReasons(ActivityManager activityManager) {
        // A null package name selects this app's own records, pid 0 matches every process, and
        // maxNum 0 returns all stored records.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void doNothing() {}
}
