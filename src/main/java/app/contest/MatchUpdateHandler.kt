/*
 * Merges a pushed match-details update into owner.lastState. When the matchIds agree, the stored
 * result is copied with the new jsonData and published as a SUCCESS ViewState.
 */
package app.contest

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.MatchDetailsModel

class MatchUpdateHandler(
    private val owner: SocketViewModel2
) : suspend (MatchDetailsModel?) -> Unit {

    override suspend fun invoke(incomingDetails: MatchDetailsModel?) {
        // A null model or null jsonData leaves the state untouched.
        incomingDetails?.jsonData?.let { incomingJson ->
            val previousState = owner.lastState.value.data
            val previousDetails = previousState?.result

            // Only merge the update when it belongs to the match already loaded
            if (previousDetails?.jsonData?.matchId.equals(incomingJson.matchId, ignoreCase = true)) {
                val updatedDetails = previousDetails?.copy(jsonData = incomingJson)
                val updatedResponse = owner.lastState.value.data?.copy(result = updatedDetails)

                // The new state is always SUCCESS, with its last two arguments null.
                owner.lastState.value = ViewState(
                    ResourceStatus.SUCCESS,
                    updatedResponse,
                    null,
                    null
                )
            }
        }
    }
}
