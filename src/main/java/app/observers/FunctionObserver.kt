/*
 * Adapts a plain function to a LiveData Observer and forwards each value to it.
 */
package app.observers

import androidx.lifecycle.Observer

class FunctionObserver<T : Any>(private val callback: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        callback(value)
    }
    /**
     * Two wrappers of the same callback compare equal, and hashCode below matches that.
     */
    override fun equals(other: Any?): Boolean {
        val isObserverEqual = other is Observer<*> && other is FunctionObserver<*> && callback == other.callback
        return isObserverEqual
    }
    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
