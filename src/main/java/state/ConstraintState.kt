package state

/**
 * The network as the network constraints see it.
 */
data class ConstraintState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean,
)
