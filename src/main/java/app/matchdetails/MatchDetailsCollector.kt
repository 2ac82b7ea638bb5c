/*
 * Turns view-state emissions into updates on the match details screen. Each collector is fixed to
 * one stream by mode: mode 0 reads values as statistics state, and any other mode reads them as
 * match details state. Loading shows the progress view. Success hides it, stores the result on the
 * activity and fills the bindings. Error hides it and, for details, clears the team sections and
 * shows the error state. In the live branch the activity's scoreCache remembers the last score, so
 * the score is spoken only when it changes.
 */
package app.matchdetails

import android.view.View
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.MatchDetailsModel
import com.ixmeza.fantasy.models.MatchStatisticsModel
import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import app.network.ResourceStatus as Status
import app.network.ViewState
import app.util2.ImageLoader
import app.util.ViewUtils
import errors.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds a mode for its whole life, so an instance must be given a flow whose values match that
 * mode's cast.
 */
class MatchDetailsCollector(
    private val activity: MatchDetailsActivity,
    private val scope: CoroutineScope,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * The cast checks only that the value is a ViewState; a payload of the wrong model type fails
     * later, when result is read.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Match statistics state
                val state = value as ViewState<BaseResponse<MatchStatisticsModel>>
                when (state.status) {
                    Status.LOADING -> {
                        val binding = activity.binding
                        ViewUtils.show(binding.contentBinding.progressView)
                    }
                    Status.SUCCESS -> {
                        ViewUtils.hide(activity.binding.contentBinding.progressView)
                        val response = state.data
                        // A null response or a null result leaves every statistics view untouched;
                        // only the progress view is hidden.
                        response?.result?.let { stats ->
                            activity.matchStatistics = stats
                            try {
                                val b = activity.binding
                                ViewUtils.hide(b.layMoreInfo)
                                ViewUtils.show(b.layWinning)
                                b.txtTotalJoin.text = stats.totalJoinedOver
                                b.txtTotalJoinPool.text = stats.totalJoinedPool
                                b.txtTotalJoinFree.text = stats.totalJoinFee
                                b.txtTotalWinning.text = ViewUtils.formatAmount(activity.mContext, stats.totalWinning, false)
                                b.txtTotalPrediction.text = stats.totalPrediction
                                // The winning total is compared as a float. For example, 12.5
                                // plays the animation and 0 does not.
                                if (stats.totalWinning.toFloat() > 0.0f) {
                                    activity.showWinningAnimation()
                                }
                            } catch (e: Exception) {}
                        }
                    }
                    // Statistics errors only hide the progress view, so values from an earlier
                    // success stay on screen.
                    Status.ERROR -> {
                        ViewUtils.hide(activity.binding.contentBinding.progressView)
                        state.throwable?.let { ErrorMessages.getMessage(activity.mContext, it) }
                    }
                    else -> {
                        state.data?.message
                    }
                }
            }
            else -> {
                // Match details state
                val state = value as ViewState<BaseResponse<MatchDetailsModel>>
                when (state.status) {
                    Status.LOADING -> {
                        val binding = activity.binding
                        ViewUtils.show(binding.contentBinding.progressView)
                    }
                    Status.SUCCESS -> {
                        ViewUtils.hide(activity.binding.contentBinding.progressView)
                        val response = state.data
                        // A null result takes the run branch: team sections are hidden and the
                        // error state is shown with the response message.
                        response?.result?.let { details ->
                            activity.matchDetails = details
                            applyMatchDetailsToViews(details)
                            // Passing GONE for both visibility arguments clears any error state
                            // left by an earlier failed load.
                            activity.showErrorState(View.GONE, View.GONE, response?.message)
                        } ?: run {
                            activity.hideTeamSections()
                            activity.showErrorState(View.VISIBLE, View.VISIBLE, response?.message)
                        }
                    }
                    Status.ERROR -> {
                        ViewUtils.hide(activity.binding.contentBinding.progressView)
                        activity.hideTeamSections()
                        val error = state.throwable
                        // The throwable's message is preferred; the response message is used only
                        // when there is no throwable.
                        if (error != null) {
                            ErrorMessages.getMessage(activity.mContext, error)
                            activity.showErrorState(View.VISIBLE, View.VISIBLE, ErrorMessages.getMessage(activity.mContext, error))
                        } else {
                            activity.showErrorState(View.VISIBLE, View.VISIBLE, state.data?.message)
                        }
                    }
                    else -> {
                        state.data?.message
                    }
                }
            }
        }
    }

    /**
     * Fills one of two layouts, the completed one or the running one. The whole body is in one
     * try, so an exception part way through leaves the views partly updated.
     */
    private fun applyMatchDetailsToViews(details: MatchDetailsModel) {
        try {
            val b = activity.binding
            ViewUtils.show(b.layTeamInfo); ViewUtils.show(b.layInnings)
            activity.selectInningTab()
            val jsonData = details.jsonData
            // The match counts as completed on a case-insensitive match, so "Completed" counts
            // too. A null status goes to the running branch.
            if (jsonData?.status.equals("completed", true)) {
                // Statistics are requested again every time completed details are rendered.
                activity.fetchMatchStatistics()
                b.layMatchCompletedTeam.visibility = View.VISIBLE; b.layMatchRunningTeam.visibility = View.GONE
                b.txtTeamA2.text = details.teamAShortName; b.txtTeamB2.text = details.teamBShortName
                // This image for team B is replaced below when jsonData has a teamB, which loads
                // baseUrl plus the team's image path.
                ImageLoader.load(activity.mContext, details.teamBImage, R.drawable.ic_place_team, b.imgTeamB2)
                b.txtCRR.visibility = View.GONE; b.txtRRR.visibility = View.GONE; b.txtRunsNeeded.visibility = View.GONE
                if (jsonData != null) {
                    jsonData.teamA?.let { t ->
                        ImageLoader.load(activity.mContext, details.baseUrl + t.image, R.drawable.ic_place_team, b.imgTeamA2)
                        b.txtTeamA2Score.text = ViewUtils.teamName(t); b.txtTeamA2.text = t.code
                    }
                    jsonData.teamB?.let { t ->
                        ImageLoader.load(activity.mContext, details.baseUrl + t.image, R.drawable.ic_place_team, b.imgTeamB2)
                        b.txtTeamB2Score.text = ViewUtils.teamName(t); b.txtTeamB2.text = t.code
                    }
                    // The live score text wins when it is non-empty. For example, a score of ""
                    // falls back to details.result.
                    b.txtResult2.text = jsonData.score?.takeIf { it.isNotEmpty() } ?: details.result
                }
            } else {
                b.layMatchCompletedTeam.visibility = View.GONE; b.layMatchRunningTeam.visibility = View.VISIBLE
                b.txtTeamA.text = details.teamAShortName; b.txtTeamB.text = details.teamBShortName
                ImageLoader.load(activity.mContext, details.teamAImage, R.drawable.ic_place_team, b.imgTeamA)
                ImageLoader.load(activity.mContext, details.teamBImage, R.drawable.ic_place_team, b.imgTeamB)
                // "-" is a placeholder here; when jsonData exists it is overwritten by the score
                // further down.
                b.txtResult.text = details.result?.takeIf { it.isNotEmpty() } ?: "-"
                if (jsonData != null) {
                    // If both teams are flagged as batting, team A is chosen.
                    val activeTeam = if (jsonData.teamA?.isBatting == true || jsonData.teamB?.isBatting == true) {
                        if (jsonData.teamA?.isBatting == true) jsonData.teamA else jsonData.teamB
                    } else null
                    if (activeTeam != null) {
                        ImageLoader.load(activity.mContext, details.baseUrl + activeTeam.image, R.drawable.ic_place_team, b.imgTeamA)
                        b.txtTeamAScore.text = ViewUtils.teamName(activeTeam); b.txtTeamA.text = activeTeam.code
                        // While a team is batting, only that team is shown, in the team A slot,
                        // together with the speaker toggle and the extra info layout.
                        ViewUtils.show(b.txtTeamAScore); ViewUtils.hide(b.layTeamB); ViewUtils.show(b.chkSpeaker); ViewUtils.show(b.layMoreInfo)
                        // A null or empty overs list hides both the overs list and the view3
                        // divider.
                        if (jsonData.overs.isNullOrEmpty()) { ViewUtils.hide(b.mRecyclerViewOversBall); ViewUtils.hide(b.view3) }
                        else { jsonData.overs?.let { overs -> activity.oversAdapter?.updateOvers(b.mRecyclerViewOversBall, overs) }; ViewUtils.show(b.mRecyclerViewOversBall); ViewUtils.show(b.view3) }
                        // Only announce the score when it differs from the last one seen
                        if (activity.scoreCache.equals("", true)) {
                            // An empty cache means this is the first score seen, so it is stored
                            // and marked as new.
                            activity.scoreCache = jsonData.score; activity.isDataLoaded = true
                        } else if (!jsonData.score.equals(activity.scoreCache, true)) {
                            // A score that differs from the cache is new. For example, a cache of
                            // "45/2" and a score of "46/2" is new, while "45/2" against "45/2"
                            // sets the flag to false.
                            activity.scoreCache = jsonData.score; activity.isDataLoaded = true
                        } else activity.isDataLoaded = false
                        // A changed score that arrives while TTS is not ready is still written to
                        // the cache, so it will not be spoken later.
                        if (activity.isDataLoaded && activity.isTtsReady) activity.speakBall(jsonData.score)
                    } else {
                        // With no batting team, both teams are shown side by side and the speaker
                        // toggle is hidden.
                        ViewUtils.hide(b.chkSpeaker); ViewUtils.show(b.layTeamB)
                        jsonData.teamA?.let { t ->
                            ImageLoader.load(activity.mContext, details.baseUrl + t.image, R.drawable.ic_place_team, b.imgTeamA)
                            b.txtTeamAScore.text = ViewUtils.teamName(t); b.txtTeamA.text = t.code
                        }
                        jsonData.teamB?.let { t ->
                            ImageLoader.load(activity.mContext, details.baseUrl + t.image, R.drawable.ic_place_team, b.imgTeamB)
                            b.txtTeamBScore.text = ViewUtils.teamName(t); b.txtTeamB.text = t.code
                        }
                    }
                    // The rate strings are filled in first; the visibility checks below then
                    // decide whether they show.
                    b.txtCRR.text = activity.getString(R.string.crr, jsonData.runRate)
                    b.txtRRR.text = activity.getString(R.string.rrr, jsonData.requiredRunRate)
                    b.txtRunsNeeded.text = activity.getString(R.string.runs_needed, jsonData.runsNeeded)
                    b.txtRunsNeeded.visibility = if (jsonData.runsNeeded.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // The check is an exact string match, so "0.00" hides the rate but "0.0" would
                    // show.
                    b.txtRRR.visibility = if (jsonData.requiredRunRate.isNullOrEmpty() || jsonData.requiredRunRate == "0.00") View.GONE else View.VISIBLE
                    b.txtCRR.visibility = if (jsonData.runRate.isNullOrEmpty() || jsonData.runRate == "0.00") View.GONE else View.VISIBLE
                    b.txtResult.text = jsonData.score?.takeIf { it.isNotEmpty() } ?: "-"
                    jsonData.batsman1?.let { b1 ->
                        b.txtBatsman1.text = b1.name; b.txtBatsman1Score.text = activity.getString(R.string.batsman_placeholder, b1.runs, b1.balls)
                    } ?: run { b.txtBatsman1.text = "-"; b.txtBatsman1Score.text = "-" }
                    jsonData.batsman2?.let { b2 ->
                        b.txtBatsman2.text = b2.name; b.txtBatsman2Score.text = activity.getString(R.string.batsman_placeholder, b2.runs, b2.balls)
                    } ?: run { b.txtBatsman2.text = "-"; b.txtBatsman2Score.text = "-" }
                    // An asterisk in the batsman's name puts the bat icon at the end of the score.
                    // Passing zeros clears an icon set by an earlier update, since the same views
                    // are reused.
                    if (b.txtBatsman1.text.toString().contains("*")) b.txtBatsman1Score.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_bat, 0) else b.txtBatsman1Score.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    if (b.txtBatsman2.text.toString().contains("*")) b.txtBatsman2Score.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_bat, 0) else b.txtBatsman2Score.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    // The bowler text is formatted with wickets, runs and overs, in that order.
                    jsonData.currentBowler?.let { ob ->
                        b.txtBowler.text = ob.name; b.txtBowlerScore.text = activity.getString(R.string.bowler_placeholder, ob.wickets, ob.runs, ob.over)
                    } ?: run { b.txtBowler.text = "-"; b.txtBowlerScore.text = "-" }
                }
            }
        } catch (e: Exception) {}
    }
}
