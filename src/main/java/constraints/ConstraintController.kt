/*
 * Pairs a tracker with a work-spec match test, an unmet-state test over tracked values, and a
 * bound.
 */
package constraints

import model.PageHolder
import trackers.ConstraintTracker

abstract class ConstraintController<T>(val tracker: ConstraintTracker<T>) {
    abstract val bound: Int
    abstract fun matchesWorkSpec(workSpec: PageHolder): Boolean
    abstract fun isConstrained(value: T): Boolean
}
