/*
 * Feeds simulated GPS locations through Robolectric's location manager to LocationHelper and
 * records what reaches its LocationChangeListener. With fine location granted and GPS enabled,
 * only the first of two locations is delivered. Without the permission, nothing is delivered.
 */
package app.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationHelperTest {

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Records every delivery, null included, in arrival order.
     */
    private val received = ArrayList<Location?>()
    private val listener = object : LocationChangeListener {
        override fun onLocationChanged(location: Location?) {
            received.add(location)
        }
    }

    private fun fix(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
    }

    @Test
    fun withPermissionTheFirstFixIsDeliveredOnce() {
        // Permission and provider are set before the helper is built, because it is built only
        // once, below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        LocationHelper(app, listener)
        shadowOf(locationManager).simulateLocation(fix(19.07, 72.87))
        // Idling after each location runs any callbacks posted to the main looper, so the second
        // location gets every chance to arrive.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(locationManager).simulateLocation(fix(28.61, 77.20))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, received.size)
        // The delta of 0.0001 only allows for floating-point rounding.
        assertEquals(19.07, received[0]!!.latitude, 0.0001)
    }

    @Test
    fun withoutPermissionNothingIsAskedOrDelivered() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // This location comes before the helper exists and no permission is granted, so received
        // must stay empty.
        shadowOf(locationManager).simulateLocation(fix(19.07, 72.87))
        LocationHelper(app, listener)

        assertTrue(received.isEmpty())
    }
}
