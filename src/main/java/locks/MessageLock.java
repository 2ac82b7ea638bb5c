/*
 * Wraps one final monitor object for callers to synchronize on.
 */
package locks;

/**
 * The monitor that a message handler takes while it works on the state that its messages touch.
 */
public final class MessageLock {
    public final Object monitor = new Object();
}
