/*
 * Declares the one callback through which a found location reaches a screen.
 */
package app.location

import android.location.Location

/** Receives the device location that a LocationHelper found. */
interface LocationChangeListener {
    fun onLocationChanged(location: Location?)
}
