/*
 * Holds a WorkManager log tag made by Logger.tagWithPrefix from the given name.
 */
package p3

import androidx.work.Logger

object a_2 {
    val a: String =
        Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
