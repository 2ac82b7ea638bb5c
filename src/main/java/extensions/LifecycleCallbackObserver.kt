/*
 * Wraps a plain lambda as a lifecycle observer, so any function can be registered with a
 * lifecycle's addObserver.
 */
package extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs callback each time the observed lifecycle starts; on the process lifecycle, each time the
 * app comes to the foreground.
 */
class LifecycleCallbackObserver(private val callback: () -> Any?) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // Whatever the callback returns, of any type, is ignored.
        callback()
    }
}
