package p3

import c3.q

object a_2 {
    /**
     * Computed once, when the object is first accessed.
     */
    val a: String =
        q.f("ConstraintTrkngWrkr")
}
