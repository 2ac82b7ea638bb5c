/*
 * A fun interface, so a lambda supplies onConfirmed while onRationale keeps its empty default.
 */
package permissions

/**
 * Told how a PermissionRequest ended: onConfirmed once every permission is granted, onRationale
 * when one was refused (by default nothing is shown then).
 */
fun interface PermissionCallback {
    fun onConfirmed()

    fun onRationale() {}
}
