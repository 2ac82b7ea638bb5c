/*
 * Asks the system location service for a single fix, passes it to the listener, then stops
 * listening.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat

/**
 * Finds the device location once and hands it to the listener; the screens then look up the
 * state it lies in. It starts as soon as it is created: the last known fix of the GPS or
 * network provider is delivered at once, otherwise the first new fix. Without the location
 * permission nothing happens until startLocationUpdates is called again once it is granted.
 */
class LocationHelper(
    private val context: Context,
    private val listener: LocationChangeListener
) : LocationListener {

    /**
     * Declared before init, so it is already set when the constructor calls startLocationUpdates.
     */
    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    init {
        startLocationUpdates()
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // Returns only when both fine and coarse location are denied; either permission is enough
        // to go on.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Disabled providers are skipped; with neither provider enabled, nothing is requested and
        // the listener is never called.
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { locationManager.isProviderEnabled(it) }
        // Takes the newest fix by time across the providers, so a network fix newer than the GPS
        // fix wins.
        val lastKnown = providers.mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        if (lastKnown != null) {
            deliver(lastKnown)
            return
        }
        for (provider in providers) {
            // Zero minimum time and distance, so the first fix arrives as soon as a provider has
            // one; callbacks run on the main thread.
            locationManager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper())
        }
    }

    fun stopLocationUpdates() {
        locationManager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        deliver(location)
    }

    private fun deliver(location: Location) {
        // Removes this listener from every provider before notifying, so no later fixes are
        // delivered to it.
        stopLocationUpdates()
        listener.onLocationChanged(location)
    }
}
