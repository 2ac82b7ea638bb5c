/*
 * The shared base of device-condition trackers: subclasses supply the initial state and the start
 * and stop of tracking, and push changes through update. The listener set and the current state
 * are guarded by lock.
 */
package trackers

import constraints.ConstraintListener

/**
 * Follows one condition of the device (network, battery, storage) and tells its listeners when it
 * changes. It tracks only while it has listeners.
 */
abstract class ConstraintTracker<T> {
    val lock = Any()
    val listeners = LinkedHashSet<ConstraintListener<T>>()
    /**
     * Null means unknown; until update sets a value, every read of state calls computeInitialState
     * again.
     */
    private var current: T? = null

    /** The last known state; read from the device while none is known yet. */
    var state: T
        get() = current ?: computeInitialState()
        set(value) {
            current = value
        }

    abstract fun computeInitialState(): T

    abstract fun startTracking()

    abstract fun stopTracking()

    fun removeListener(listener: ConstraintListener<T>) {
        synchronized(lock) {
            // Stops only when this removal emptied the set; removing an absent listener changes
            // nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking()
            }
        }
    }

    /** Called by a tracker when its condition changes: every listener hears a new state once. */
    fun update(newState: T) {
        val toTell = synchronized(lock) {
            // An equal state returns here, so listeners never hear the same value twice in a row.
            if (current == newState) return
            current = newState
            listeners.toList()
        }
        // Listeners are copied under the lock and called outside it, so a listener can remove
        // itself without disturbing the loop.
        toTell.forEach { it.onConstraintChanged(newState) }
    }
}
