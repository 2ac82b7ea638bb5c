package retrofit2;

import java.io.IOException;

/**
 * Runnable that hands one call outcome to the callback when it runs. The payload type depends on
 * the mode.
 */
public final class a_2 implements Runnable {

    public final Callback callback;
    public final Object payload;
    // the call whose outcome is delivered, named as the callback's call
    public final Call executorCall;
    // 0 delivers a response, any other value a failure
    public final int mode;

    public a_2(
            Call executorCall,
            Callback callback,
            Object payload,
            int mode
    ) {
        this.mode = mode;
        this.executorCall = executorCall;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // payload is cast according to the mode: Response for 0, Throwable otherwise. A payload of
        // the other type throws ClassCastException here.
        switch (mode) {
            case 0:
                Callback callback = this.callback;
                Response response = (Response) this.payload;
                // A call cancelled meanwhile reports a failure, as OkHttp does on cancellation.
                if (this.executorCall.isCanceled()) {
                    callback.onFailure(this.executorCall, new IOException("Canceled"));
                } else {
                    callback.onResponse(this.executorCall, response);
                }
                return;

            default:
                callback = this.callback;
                Throwable throwable = (Throwable) this.payload;
                callback.onFailure(this.executorCall, throwable);
        }
    }
}
