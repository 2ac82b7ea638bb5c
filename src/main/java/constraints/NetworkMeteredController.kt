/*
 * Treats the network constraint as met only while connected and metered, for work specs whose
 * requiredNetworkType is 5; unmet results report bound 7.
 */
package constraints

import androidx.work.Logger
import model.PageHolder
import state.ConstraintState
import trackers.ConstraintTracker

class NetworkMeteredController(tracker: ConstraintTracker<ConstraintState>) : ConstraintController<ConstraintState>(tracker) {

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }

    override val bound: Int = 7

    override fun matchesWorkSpec(workSpec: PageHolder): Boolean =
        workSpec.constraints.requiredNetworkType == 5

    override fun isConstrained(value: ConstraintState): Boolean {
        return !value.isConnected || !value.isMetered
    }
}
