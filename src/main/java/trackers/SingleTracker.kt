package trackers

/**
 * A tracker of one yes/no condition of the device, such as the battery not being low.
 */
abstract class SingleTracker<T> : ConstraintTracker<T>()
