/*
 * Gives Java callers two names for androidx's enableEdgeToEdge, called with its default arguments.
 */
package edgetoedge

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/**
 * Lets a screen draw behind the status and navigation bars, with androidx's default bar styles;
 * the screens then pad their root with the window insets.
 */
object EdgeToEdgeHelper {
    @JvmStatic
    fun enable(activity: ComponentActivity) = activity.enableEdgeToEdge()

    @JvmStatic
    fun enableEdgeToEdge(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
