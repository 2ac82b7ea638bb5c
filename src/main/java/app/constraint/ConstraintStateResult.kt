/*
 * Sealed, so a when over ConstraintsMet and ConstraintsUnmet is exhaustive without an else branch.
 */
package app.constraint

/**
 * Whether the constraints that a controller checks are met at the moment.
 */
sealed class ConstraintStateResult

object ConstraintsMet : ConstraintStateResult()

/** reason is the controller's number for the constraint that is not met. */
data class ConstraintsUnmet(val reason: Int) : ConstraintStateResult()
