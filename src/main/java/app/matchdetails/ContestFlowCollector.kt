/*
 * Supplies the PDF activity with a suspend block that collects the contest view model's userState
 * into a ScreenStateCollector tagged 11.
 */
package app.matchdetails

import app.collector.ScreenStateCollector
import com.ixmeza.fantasy.ui.matchDetails.MatchContestPDFActivity
import kotlinx.coroutines.CoroutineScope

val MatchContestPDFActivity.ContestFlowCollector: suspend (CoroutineScope) -> Unit
    get() = {
        mContestViewModel.userState.collect(ScreenStateCollector(this, 11))
    }
