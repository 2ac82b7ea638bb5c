/*
 * Holds the constant ZERO; its static initializer runs once when the class is first loaded and
 * builds a Handler on the main looper with a MessageHandler callback.
 */
package app.messaging;

import android.os.Handler;
import android.os.Looper;
import android.animation.TimeInterpolator;

import com.google.android.material.animation.AnimationUtils;

public abstract class HandlerConstants {
    public static final int ZERO = 0;
    static {
        TimeInterpolator linear = AnimationUtils.LINEAR_INTERPOLATOR;
        // The main-looper handler is created but not kept.
        new Handler(Looper.getMainLooper(), new MessageHandler());
    }
}
