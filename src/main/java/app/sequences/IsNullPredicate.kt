/*
 * Function object that returns true only for null, shared through a single instance of arity 1.
 */
package app.sequences

import kotlin.jvm.internal.Lambda

class IsNullPredicate(arity: Int) : Lambda<Boolean>(arity), (Any?) -> Boolean {

    public override fun invoke(p1: Any?): Boolean {
        return (p1 === null)
    }

    companion object {
        @JvmField
        val instance = IsNullPredicate(1)
    }
}
