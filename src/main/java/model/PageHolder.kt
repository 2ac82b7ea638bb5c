package model

/**
 * A piece of work as the constraint controllers see it: the constraints it must wait for.
 */
class PageHolder(val constraints: Constraints) {

    /**
     * requiredNetworkType is 2 for any connection, 3 unmetered, 4 not roaming, 5 metered and 6
     * temporarily unmetered; other values ask for no network.
     */
    class Constraints(
        val requiredNetworkType: Int,
        val batteryNotLow: Boolean,
        val storageNotLow: Boolean,
        val requiresCharging: Boolean,
    )
}
