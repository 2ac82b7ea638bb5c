/*
 * Build a request with from, with or create, which are identical. Then set permissions and
 * callback, and call request. The companion's counter and pending map are shared by every request.
 * handleResult removes a request's entry, so each request code is answered at most once. Its
 * arguments come in the order grantResults, then requestCode, which is the reverse of the
 * activity's onRequestPermissionsResult.
 */
package permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for a set of runtime permissions and reports the outcome to its callback. Permissions
 * already granted are confirmed at once; otherwise the system asks the user, and the activity
 * passes the answer on with handleResult from its onRequestPermissionsResult.
 */
class PermissionRequest private constructor(private val activity: Activity) {

    /**
     * An empty array counts as all granted, so request confirms at once without asking.
     */
    var permissions: Array<String> = emptyArray()
    /**
     * With no callback the system still asks, but the outcome is dropped.
     */
    var callback: PermissionCallback? = null

    fun request() {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback?.onConfirmed()
            return
        }
        // The first system request gets 0x4001, and each later one the next number.
        val requestCode = ++lastRequestCode
        // Kept, with its activity, until handleResult removes it.
        pending[requestCode] = this
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    companion object {
        // Above the request codes that the screens use themselves.
        private var lastRequestCode = 0x4000
        private val pending = HashMap<Int, PermissionRequest>()

        @JvmStatic
        fun from(activity: Activity) = PermissionRequest(activity)

        @JvmStatic
        fun with(activity: Activity) = PermissionRequest(activity)

        @JvmStatic
        fun create(activity: Activity) = PermissionRequest(activity)

        /** Answers to requests made elsewhere are ignored. */
        @JvmStatic
        fun handleResult(grantResults: IntArray, requestCode: Int) {
            // An unknown or already answered code returns here, so a duplicate answer never calls
            // back twice.
            val request = pending.remove(requestCode) ?: return
            // Empty results, as from an interrupted request, count as a refusal.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                request.callback?.onConfirmed()
            } else {
                request.callback?.onRationale()
            }
        }

        /**
         * An alias of handleResult.
         */
        @JvmStatic
        fun dispatchResult(grantResults: IntArray, requestCode: Int) = handleResult(grantResults, requestCode)

        /**
         * An alias of handleResult, taking the same argument order.
         */
        @JvmStatic
        fun onRequestPermissionsResult(grantResults: IntArray, requestCode: Int) = handleResult(grantResults, requestCode)
    }
}
