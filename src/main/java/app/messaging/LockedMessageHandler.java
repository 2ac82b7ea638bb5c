/*
 * Handler callback that acts only on messages whose what is 0, requiring a non-null obj and
 * entering the lock's monitor; any other message returns false so the Handler's own handleMessage
 * takes it.
 */
package app.messaging;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;

import locks.MessageLock;

public final class LockedMessageHandler implements Handler.Callback {
    public final MessageLock lock;
    public LockedMessageHandler(MessageLock lock){
        this.lock = lock;
    }
    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 0) {
            MessageLock messageLock = lock;
            Objects.requireNonNull(message.obj);
            synchronized (messageLock.monitor) {
                throw null;
            }
        }
        return false;
    }
}
