/*
 * Static, Java-callable wrappers over ViewBindings.findChildViewById in untyped, typed and aliased
 * forms. The typed form needs its own JVM name, because after erasure both overloads would share
 * the signature (int, View).
 */
package lookup

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Finds a view by id among the descendants of a binding's root, as the hand-written bindings do
 * while they build themselves: the root itself is not matched.
 */
object ViewLookup {

    @JvmStatic
    fun findChildViewById(id: Int, rootView: View?): View? = ViewBindings.findChildViewById<View>(rootView, id)

    /** The same search, typed by the caller. */
    @JvmStatic
    @JvmName("findTypedChildViewById")
    fun <T : View> findChildViewById(id: Int, rootView: View?): T? = ViewBindings.findChildViewById<T>(rootView, id)

    /**
     * An alias of the untyped search above.
     */
    @JvmStatic
    fun findChildView(id: Int, rootView: View?): View? = findChildViewById(id, rootView)
}
