/*
 * Treats the network constraint as met only while connected and not roaming, for work specs whose
 * requiredNetworkType is 4; unmet results report bound 7.
 */
package constraints

import androidx.work.Logger
import model.PageHolder
import state.ConstraintState
import trackers.ConstraintTracker

class NetworkNotRoamingController(tracker: ConstraintTracker<ConstraintState>) : ConstraintController<ConstraintState>(tracker) {

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }

    override val bound: Int = 7

    override fun matchesWorkSpec(workSpec: PageHolder): Boolean =
        workSpec.constraints.requiredNetworkType == 4

    override fun isConstrained(value: ConstraintState): Boolean {
        // Being disconnected counts as unmet even when isNotRoaming is true.
        return !value.isConnected || !value.isNotRoaming
    }
}
