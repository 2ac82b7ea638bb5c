/*
 * Turns a caught upstream failure into an ERROR state on ContestViewModel2. It runs as the catch
 * action of each request flow, so it is the last step of a failed request. It writes to the view
 * model and never emits into the collector.
 */
package app.contest

import app.network.ResourceStatus
import app.network.ViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error branch of the ContestViewModel2 flows: index picks the state that gets an ERROR ViewState
 * with the caught failure. 0 matchOverState (joining a contest), 1 userState (teams PDF),
 * 2 leaderboardState, 3 walletState (match statistics), 4 contestsState, 5 initiateState (overs),
 * 6 summaryState (winning breakup); any other index predictionsState (prediction update).
 */
class ErrorHandler(
    private val viewModel: ContestViewModel2,
    private val index: Int
) : FlowCatchAction {
    /**
     * When this returns without throwing, catch ends the flow normally, so the caller that is
     * collecting resumes instead of getting the exception.
     */
    override suspend fun invoke(collector: FlowCollector<Nothing>, error: Throwable) {
        // This index table is not the same as FetchResultSink's for the same state. The over list,
        // for example, fails with 5 here but succeeds with 4 there, so each new flow needs its two
        // indexes looked up separately.
        when (index) {
            // Data and message stay null, so an observer learns the reason only from the
            // throwable.
            0 -> viewModel.matchOverState.value = ViewState(ResourceStatus.ERROR, null, null, error)
            1 -> viewModel.userState.value = ViewState(ResourceStatus.ERROR, null, null, error)
            2 -> viewModel.leaderboardState.value = ViewState(ResourceStatus.ERROR, null, null, error)
            3 -> viewModel.walletState.value = ViewState(ResourceStatus.ERROR, null, null, error)
            4 -> viewModel.contestsState.value = ViewState(ResourceStatus.ERROR, null, null, error)
            5 -> viewModel.initiateState.value = ViewState(ResourceStatus.ERROR, null, null, error)
            6 -> viewModel.summaryState.value = ViewState(ResourceStatus.ERROR, null, null, error)
            else -> viewModel.predictionsState.value = ViewState(ResourceStatus.ERROR, null, null, error)
        }
    }
}
