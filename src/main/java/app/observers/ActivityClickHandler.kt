/*
 * Routes a view click to one of four actions on a shared BaseActivity, picked by the mode fixed at
 * construction: 0 closes the bottom sheet, 1 closes or restarts the location-permission flow, 2
 * starts an app update, and any other value closes the plain dialog. Modes 1 and 2 share the
 * activity's lastLocationTime as a one-second debounce, so a handled tap in one blocks both for
 * that second.
 */
package app.observers

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import com.ixmeza.fantasy.ui.base.BaseActivity

class ActivityClickHandler(
    private val activity : BaseActivity<*>,
    private val mode : Int,
) : View.OnClickListener{
    override fun onClick(v: View) {
        when(mode) {
            0 -> {
                activity.bottomSheetDialog?.dismiss()
            }

            1 -> {
                val now = SystemClock.elapsedRealtime()
                // The monotonic elapsed clock is used, so wall-clock changes do not affect the
                // gap; a tap at 1500 ms after one handled at 1000 ms is ignored.
                if (now - activity.lastLocationTime >= 1000) {
                    when (activity.locationPermissionState) {
                        // State 3 only closes the sheet; any other state is reset to 0 before
                        // asking for permission again.
                        3 -> {
                            activity.bottomSheetDialog?.dismiss()
                        }

                        else -> {
                            activity.locationPermissionState = 0
                            activity.checkLocationPermission()
                        }
                    }
                    // The timestamp moves only when a tap was handled, so ignored taps do not
                    // stretch the window.
                    activity.lastLocationTime = SystemClock.elapsedRealtime()
                }
            }

            2 -> {
                val now = SystemClock.elapsedRealtime()
                if (now - activity.lastLocationTime >= 1000) {
                    // A URL ending in ".apk" goes through the storage-permission path, any other
                    // non-null URL opens in a viewer, and a null URL does nothing.
                    if (activity.updateInfo?.androidAppUrl?.let { it.endsWith(".apk") } == true) {
                        activity.checkStoragePermission()
                    } else if (activity.updateInfo?.androidAppUrl != null) {
                        activity.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(activity.updateInfo?.androidAppUrl))
                        )
                    }

                    activity.lastLocationTime = SystemClock.elapsedRealtime()
                }
            }

            else -> {
                activity.dialog?.dismiss()
            }
        }
    }

}
