/*
 * Merges each list from newContestFlow into the contests held in contestsState and publishes the
 * merged response as SUCCESS. Only a non-null entry whose overNumber equals some existing
 * contest's currentOverNumber is appended, and the contests already there are kept as copies.
 */
package app.contest

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.models.ContestResponseModel
import kotlinx.coroutines.flow.collectLatest

suspend fun ContestViewModel2.collectContestEvents() {
    // collectLatest cancels an unfinished merge once a newer list arrives.
    newContestFlow.collectLatest { newMatches ->
        @Suppress("UNCHECKED_CAST")
        (newMatches as? List<ContestModel?>)?.let { matches ->
            try {
                val currentState = contestsState.value
                val baseResponse = currentState.data
                val responseModel = baseResponse?.result as? ContestResponseModel

                if (responseModel != null) {
                    val updatedContests = ArrayList(responseModel.contests.map { it.copy() })
                    
                    matches.forEach { match ->
                        if (match != null && updatedContests.any { it?.currentOverNumber == match.overNumber }) {
                            // With contests at over 5, a match with overNumber 5 is appended and
                            // one with overNumber 6 is dropped.
                            updatedContests.add(match)
                        }
                    }
                    
                    val updatedResponseModel = responseModel.copy(contests = updatedContests)
                    val updatedBaseResponse = contestsState.value.data?.copy(result = updatedResponseModel)
                    
                    contestsState.value = ViewState(ResourceStatus.SUCCESS, updatedBaseResponse, null, null)
                }
            } catch (e: Exception) {}
        }
    }
}
