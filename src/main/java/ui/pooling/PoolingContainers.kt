/*
 * Walks the view and all its descendants, gives each one a PoolingContainerTag under the listener
 * key when it lacks one, and throws NullPointerException at the first view whose tag holds
 * listeners. Views visited before the throw keep any tags set on them.
 */
package ui.pooling

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.R
import java.util.Objects

val poolingContainerListenerTag = R.id.pooling_container_listener_holder_tag
val isPoolingContainerTag = R.id.is_pooling_container_tag

fun View.markPoolingContainers() {
    allViews.forEach { view ->
        val tag = view.getTag(poolingContainerListenerTag) as PoolingContainerTag?
            ?: PoolingContainerTag().also { view.setTag(poolingContainerListenerTag, it) }
        val listeners = tag.listeners
        val index = listeners.lastIndex
        if (-1 < index) {
            // Any registered listener is treated as a failure.
            Objects.requireNonNull(listeners[index])
            throw NullPointerException()
        }
    }
}
