/*
 * Handler callback that claims messages whose what is 0 or 1, requiring a non-null obj for each;
 * other values return false and go to the Handler's own handleMessage.
 */
package app.messaging;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;

public final class MessageHandler implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 0) {
            Objects.requireNonNull(message.obj);
            throw null;
        } 
        if (message.what == 1) {
            Objects.requireNonNull(message.obj);
            throw null;
        } 
        return false;
    }
}
