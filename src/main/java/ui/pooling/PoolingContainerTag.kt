/*
 * Holds a mutable list, so listeners are added and removed in place, in registration order.
 */
package ui.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * The pooling-container listeners registered on one view, kept in the view's tag.
 */
class PoolingContainerTag {
    val listeners = ArrayList<PoolingContainerListener>()
}
