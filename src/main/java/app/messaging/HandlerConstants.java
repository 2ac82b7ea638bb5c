package app.messaging;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import animation.Interpolators;

public abstract class HandlerConstants {
    public static final int ZERO = 0;
    static {
        // Reading this static field here makes the interpolator class initialize together with
        // this one.
        LinearInterpolator linear = Interpolators.LINEAR;
        // The main-looper handler is created but not kept.
        new Handler(Looper.getMainLooper(), new MessageHandler());
    }
}
