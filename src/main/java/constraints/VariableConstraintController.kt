/*
 * One controller for several constraint kinds: type selects which PageHolder flag matches and how
 * a tracked value is judged, while the constructors derive the bound from type.
 */
package constraints

import android.os.Build
import model.PageHolder
import state.ConstraintState
import trackers.ConstraintTracker
import trackers.SingleTracker

// type selects which work-spec constraint this controller checks
@Suppress("UNCHECKED_CAST")
class VariableConstraintController private constructor(
    tracker: ConstraintTracker<Any?>,
    val type: Int, 
    override val bound: Int
) : ConstraintController<Any?>(tracker) {

    /**
     * Bound by type: 2 or 3 give 7, 4 gives 9, anything else 6, so type 0 gets 6.
     */
    constructor(tracker: ConstraintTracker<*>, type: Int) : this(
        tracker = tracker as ConstraintTracker<Any?>,
        type = type,
        bound = when (type) {
            2, 3 -> 7
            4 -> 9
            else -> 6
        }
    )

    /**
     * Fixes type 1 and bound 5; type 1 passed through the other constructor would get 6 instead.
     */
    constructor(tracker: SingleTracker<Boolean>) : this(
        tracker as ConstraintTracker<Any?>, 1, 5
    )

    override fun matchesWorkSpec(workSpec: PageHolder): Boolean = when (type) {
        0 -> workSpec.constraints.batteryNotLow
        1 -> workSpec.constraints.storageNotLow
        2 -> workSpec.constraints.requiredNetworkType == 2
        3 -> {
            val networkType = workSpec.constraints.requiredNetworkType
            networkType == 3 || (Build.VERSION.SDK_INT >= 30 && networkType == 6)
        }
        else -> workSpec.constraints.requiresCharging
    }

    /**
     * Types 2 and 3 expect a ConstraintState; every other type casts the value to Boolean and is
     * unmet when it is false.
     */
    override fun isConstrained(value: Any?): Boolean = when (type) {
        2 -> {
            val state = (value as ConstraintState)
            !state.isConnected || !state.isValidated
        }
        3 -> {
            val state = (value as ConstraintState)
            !state.isConnected || state.isMetered
        }
        else -> !(value as Boolean)
    }
}
