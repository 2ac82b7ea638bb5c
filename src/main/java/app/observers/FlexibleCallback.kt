/*
 * Implements several unrelated callback interfaces in one class, and the int mode picks the
 * behaviour inside each method. apply either reads transport contexts from a SQLite database into
 * built objects (mode 14) or tells whether a Cursor has rows. extract and then forward to
 * FirebaseCommonRegistrar and FcmBroadcastProcessor functions chosen by mode. g applies window
 * insets to a view as padding or a bottom margin, c calls a method on a transition set chosen by
 * mode, and applyAnimatedValue copies a ValueAnimator's float onto a view property. An instance is
 * meant for the method its mode applies to; get always throws.
 */
package app.observers

import android.animation.ValueAnimator
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.platforminfo.LibraryVersionComponent
import l3.m_2
import s6.n_2
import s6.d_2
import s6.c_2
import t0.l1_2
import t0.u_2
import v2.o0
import v2.p0_2
import d5.j_2

class FlexibleCallback(
    private val mode : Int
) : u_2, LibraryVersionComponent.VersionExtractor<Any?> ,
    Continuation<Any?, Any?>, f7.f_2 , k5.i , k4.a_2 ,
    OnCompleteListener<Any?>, p0_2, n_2 {
    /**
     * Any call through this interface fails with IllegalStateException, whatever the mode.
     */
    override fun get(): Any? {
        throw IllegalStateException()
    }

    override fun apply(value: Any?): Any? {
        when(mode) {
            14 -> {

                // DISTINCT over the join yields one row per transport context that has at least
                // one event; contexts with no events are left out.
                val query =
                    """
                        SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id
                    """.trimIndent()
                // Mode 14 requires an SQLiteDatabase; the argument array is empty because the
                // query has no placeholders.
                val cursor = (value as SQLiteDatabase).rawQuery(query, arrayOf())
                val result = mutableListOf<Any?>()
                try {
                    // Columns are read by position: 1 is backend_name, 2 is priority and 3 is
                    // extras, matching the SELECT order.
                    while (cursor.moveToNext()) {
                        val builder: m_2 = j_2.a()
                        builder.H(cursor.getString(1))
                        builder.l = n5.a_2.b(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // Extras are stored as Base64 text and decoded with flag 0
                        // (Base64.DEFAULT); a null column stays null.
                        builder.k = if (extras == null) null else Base64.decode(extras, 0)
                        result.add(builder.j())
                    }
                } finally {
                    // The finally block closes the cursor even when a step throws, for example
                    // Base64.decode rejecting bad input with IllegalArgumentException.
                    cursor.close()
                }
                // The list is empty when no context has events.
                return result
            }
            else -> {

                // Every mode other than 14 expects a Cursor; a count of 0 gives false, and 1 or
                // more gives true.
                return (value as Cursor).count > 0
            }
        }
    }

    override fun extract(value: Any?): String? {
        when(mode) {
            // Modes 1, 2 and 3 call c, b and d; any other mode calls a, and every branch needs a
            // Context.
            1 -> return FirebaseCommonRegistrar.c(value as Context)
            2 -> return FirebaseCommonRegistrar.b(value as Context)
            3 -> return FirebaseCommonRegistrar.d(value as Context)
            else -> return FirebaseCommonRegistrar.a(value as Context)
        }

    }

    /**
     * An s6.a_2 input is replaced by a c_2 built from its a field; any other input is returned
     * unchanged.
     */
    override fun a(d: d_2): d_2 {
        var second = d
        if (second is s6.a_2) {
            second = c_2(second.a)
        }
        return second
    }

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            val msg =
                "Subscribed to " + "Super6_android"
        }

    }

    /**
     * Mode 5 forwards the task to FcmBroadcastProcessor.d, and every other mode forwards it to c.
     */
    override fun then(task: Task<Any?>): Any?= when(mode) {
        5 -> FcmBroadcastProcessor.d(task)
        else -> FcmBroadcastProcessor.c(task)
    }

    /**
     * Every branch returns the same insets object unchanged, so the insets keep propagating to
     * child views.
     */
    override fun g(view: View, insets: l1_2): l1_2 {


        when (mode) {
            0 ->{
                // Get insets
                val currentInsets = insets.a
                val systemBars = currentInsets.f(7)
                val imeInsets = currentInsets.f(8)

                val isVisible = currentInsets.o(8)

                // The bottom padding follows imeInsets.d when o(8) is true and systemBars.d
                // otherwise, while the other three sides always come from systemBars.
                if (isVisible) {
                    view.setPadding(
                        systemBars.a,
                        systemBars.b,
                        systemBars.c,
                        imeInsets.d
                    )
                } else {
                    view.setPadding(
                        systemBars.a,
                        systemBars.b,
                        systemBars.c,
                        systemBars.d
                    )
                }

                return insets // Return the insets for further propagation
            }
            12 ->{
                // Get insets
                val currentInsets = insets.a
                val systemBars = currentInsets.f(7)
                val imeInsets = currentInsets.f(8)

                val isVisible = currentInsets.o(8)

                // Both branches give 0, so mode 12 never pads the bottom, whatever o(8) reports.
                val bottomPadding = if (isVisible) {
                    0 // If keyboard is visible, set padding to 0
                } else {
                    0 // Default case, no padding
                }

                view.setPadding(
                    systemBars.a,  // Left padding
                    systemBars.b,      // Top padding
                    systemBars.c,    // Right padding
                    bottomPadding      // Set bottom padding accordingly
                )

                return insets
            }
            13 ->{
                // Get insets
                val currentInsets = insets.a
                val systemBars = currentInsets.f(7)
                val imeInsets = currentInsets.f(8)

                val isVisible = currentInsets.o(8)

                // The cast needs the parent layout to supply MarginLayoutParams; any other type
                // throws ClassCastException.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = if (isVisible) {
                    imeInsets.d // Height of the keyboard
                } else {
                    systemBars.d // Height of the bottom navigation bar
                }
                // Assigning the params back requests a new layout, so the changed margin takes
                // effect.
                view.layoutParams = params

                return insets // Return insets for further propagation
            }

            // Modes 17 and 25 and the default branch do the same thing: they pad every side from
            // systemBars.
            17 ->{
                val currentInsets = insets.a
                val systemBars = currentInsets.f(7)
                view.setPadding(
                    systemBars.a,
                    systemBars.b,
                    systemBars.c,
                    systemBars.d
                )

                return insets
            }
            25 ->{
                val currentInsets = insets.a
                val systemBars = currentInsets.f(7)
                view.setPadding(
                    systemBars.a,
                    systemBars.b,
                    systemBars.c,
                    systemBars.d
                )

                return insets
            }
            else -> {
                val currentInsets = insets.a
                val systemBars = currentInsets.f(7)
                view.setPadding(
                    systemBars.a,
                    systemBars.b,
                    systemBars.c,
                    systemBars.d
                )

                return insets
            }
        }
    }

    override fun b(first: Long, second: Long) {
        // No-op for every mode.
    }

    /**
     * Modes 20, 21 and 22 pass the transition to f, a and d; 23 calls b and any other mode calls
     * e, and reverse is not used by any of them.
     */
    override fun c(transitionSet: o0, transition: Transition, reverse: Boolean) {
        when(mode) {
            20 -> transitionSet.f(transition)
            21 -> transitionSet.a(transition)
            22 -> transitionSet.d(transition)
            23 -> transitionSet.b()
            else -> transitionSet.e()
        }
    }
    /**
     * animatedValue must be a Float or the cast throws; mode 10 scales both axes by the same
     * value, and any mode other than 8 to 10 sets alpha.
     */
    fun applyAnimatedValue(animator: ValueAnimator, view: View){
        when(mode){
            8-> view.translationX = animator.animatedValue as Float
            9-> view.translationY  = animator.animatedValue as Float
            10->{
                val value = animator.animatedValue as Float
                view.scaleX = value
                view.scaleY = value
            }
            else-> view.alpha = animator.animatedValue as Float
        }
    }

}
