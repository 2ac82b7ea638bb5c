/*
 * Follows a user through the match screen, its contests and the screens that open from them, using
 * Robolectric and a Host for each test. Other players, deposits and bowled balls are set up by
 * direct calls to the server, then the app is launched and its lists are read through their
 * adapters and their laid-out rows. Waits go through until, which re-checks a condition while
 * running the main looper, because socket pushes and background loads arrive at no fixed time.
 * Rows are found by their visible text among the attached children of a list, so each row that is
 * looked for must be laid out.
 */
package com.ixmeza.fantasy.jobs

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.PreferenceManager
import com.github.barteksc.pdfviewer.PDFView
import com.ixmeza.fantasy.Host
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.models.MatchOverModel
import com.ixmeza.fantasy.ui.accountVerification.EKYCActivity
import com.ixmeza.fantasy.ui.winningPrize.WinningPrizeActivity
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity
import com.ixmeza.fantasy.ui.leaderboard.LeaderboardActivity
import com.ixmeza.fantasy.ui.matchDetails.MatchContestPDFActivity
import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity
import com.ixmeza.fantasy.ui.winnigBreakdown.WinningBreakdownActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * The match screen and what opens from it, each run from the launcher's intent against
 * the game server's stand-in (a tall screen, so that every row of a list is laid out). The other
 * players and the balls bowled are the test's own calls to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MatchJobsTest {

    /**
     * A new Host for each test, with its own server on a free port.
     */
    private val host = Host()

    @After
    fun stop() = host.close()

    @Test
    fun matchScreenFollowsTheSocket() {
        // Signed in through the sign-in screens, which connect the socket.
        val login: Activity = host.launch()
        // The number is typed, the age box ticked and login pressed; the code to enter is read
        // from the server log.
        host.type(login, R.id.edtMobileNumber, "9876543210")
        host.click(login, R.id.chkAgeConfirm)
        host.click(login, R.id.btnLogin)
        // Verification leads to the main screen, and openMatch picks the match from that screen's
        // list.
        val verification: Activity = host.follow(login)!!
        host.enterCode(verification, host.otp("9876543210"))
        val details = openMatch(host.follow(verification)!!, "KOL")
        assertEquals("KOL vs DEL", details.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertTrue(details.binding.radioInning1.isChecked)
        assertEquals(View.VISIBLE, details.binding.layMatchOvers.visibility)
        // One item per over of the first innings, 20 in all.
        assertEquals(20, details.inningsAdapter.items.size)
        assertEquals(listOf("1"), contests(details).map { it.overNumber }.distinct())

        // Switching innings reloads the overs, so until waits for every item to say Second; the
        // second innings has no contests yet.
        host.click(details, R.id.radioInning2)
        until { details.inningsAdapter.items.all { it?.matchInning == "Second" } }
        assertTrue(contests(details).isEmpty())
        host.click(details, R.id.radioInning1)
        until { contests(details).isNotEmpty() }
        // Index 1 is over 2 and index 0 is over 1.
        pickOver(details, 1)
        until { contests(details).all { it.overNumber == "2" } }
        pickOver(details, 0)
        until { contests(details).all { it.overNumber == "1" } }

        // Two players fill Head to Head/1: its count rises, and the fresh copy is added.
        for (phone in listOf("9000000101", "9000000102")) {
            // Each player deposits 20 to pay the entry fee, then joins contest m-102-1-1-c2 with
            // six predictions of 1.
            val session = host.player(phone)["SessionKey"].asString
            host.deposit(session, 20)
            host.join(session, "m-102-1-1-c2", "1,1,1,1,1,1")
        }
        // The test does nothing on the screen here; the list changes on its own, from what the
        // server pushes.
        until { contests(details).any { it.contestName == "Head to Head" && it.autoCreateCount == "2" } }
        assertEquals("2", contests(details).first { it.contestGUID == "m-102-1-1-c2" }.totalJoined)

        host.server.ball("m-102", "4")
        // One ball of 4 gives 4 runs for 0 wickets after 0.1 overs.
        until { details.binding.txtTeamAScore.text.toString() == "4-0 (0.1)" }
        // Once bowling has begun, the first over and each of its contests turn Current.
        until { over(details, 0).status == "Current" && contests(details).all { it.status == "Current" } }
        // Join is hidden on a contest whose over is running.
        assertEquals(View.GONE, row(details, "Over Mega Pool/1").findViewById<View>(R.id.btnJoin).visibility)
    }

    @Test
    fun joinPaysTheEntryFeeFromTheWalletAndEditChangesThePrediction() {
        val session = host.signIn()["SessionKey"].asString
        val details = openMatch(host.launch(), "KOL")
        val predict = openJoin(details, "Over Mega Pool/1")
        // Six keys fill the six balls in order: 4, 6, 0, 1, W, WB.
        for (key in listOf(R.id.txtFour, R.id.txtSix, R.id.txtZero, R.id.txtOne, R.id.txtW, R.id.txtWB)) {
            predict.findViewById<View>(key).performClick()
        }
        host.click(predict, R.id.btnPay)
        // The wallet is still empty, so paying shows the balance dialog, and its positive button
        // queues the wallet screen.
        assertEquals("Insufficient balance. Please add cash to join.", host.dialogMessage())
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.runLooper(200)
        assertEquals(MyWalletActivity::class.java.name, shadowOf(predict).nextStartedActivity.component!!.className)

        // The balance is read at the server after the deposit, so the check after paying measures
        // only the entry fee.
        host.deposit(session, 100)
        val before = wallet(session)
        Thread.sleep(1000)
        host.click(predict, R.id.btnPay)
        assertEquals("You have joined the contest", ShadowToast.getTextOfLatestToast())
        assertTrue(predict.isFinishing)
        // The wallet drops by 25, the entry fee; the 0.001 tolerance allows for double rounding.
        assertEquals(before - 25, wallet(session), 0.001)

        // The joined row gains its edit button once the list refreshes.
        until { row(details, "Over Mega Pool/1").findViewById<View>(R.id.layEdit) != null }
        row(details, "Over Mega Pool/1").findViewById<View>(R.id.layEdit).performClick()
        host.runLooper()
        val edit: OverPredictionActivity = host.follow(details)!!
        // Edit opens with the saved predictions, so ball one shows 4.
        assertEquals("4", edit.binding.txtBallOneValue.text.toString())
        // Tapping Six replaces only ball one, which gives 6, 6, 0, 1, W, WB as read back from the
        // server.
        edit.findViewById<View>(R.id.txtSix).performClick()
        host.click(edit, R.id.btnPay)
        assertEquals("Prediction updated", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("6", "6", "0", "1", "W", "WB"), predicted(session, "m-102-1-1-c1"))
    }

    @Test
    fun paidJoinWithRejectedKycOpensVerification() {
        val user = host.signIn()
        val session = user["SessionKey"].asString
        // KYC is verified for the 10500 deposit and rejected afterwards with a reason, so the join
        // meets a funded wallet with a rejected KYC.
        host.server.review(user["UserGUID"].asString, "Aadhar", "Verified", "")
        host.deposit(session, 10500)
        host.server.review(user["UserGUID"].asString, "Aadhar", "Rejected", "blurred photo")
        val predict = openJoin(openMatch(host.launch(), "KOL"), "Head to Head/1")
        // Six taps of 2 fill the whole over.
        repeat(6) { predict.findViewById<View>(R.id.txtTwo).performClick() }
        host.click(predict, R.id.btnPay)
        // The rejection reason appears in the dialog's text.
        assertTrue(host.dialogMessage()!!.startsWith("Your KYC was rejected (blurred photo)"))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.runLooper()
        // The positive button opens a bottom sheet, whose eKYC row queues the verification screen.
        predict.bottomSheetDialog!!.findViewById<View>(R.id.layEKYC)!!.performClick()
        assertEquals(EKYCActivity::class.java.name, shadowOf(predict).nextStartedActivity.component!!.className)
    }

    @Test
    fun prizeBreakupThenJoin() {
        host.signIn()
        val details = openMatch(host.launch(), "KOL")
        // The trophy opens the prize breakup of this contest.
        row(details, "Over Mega Pool/1").findViewById<View>(R.id.imgTrophy).performClick()
        host.runLooper()
        val breakup: WinningPrizeActivity = host.follow(details)!!
        // Three prizes are listed, largest first.
        assertEquals(listOf("1000", "500", "250"), breakup.listItems.map { (it as com.ixmeza.fantasy.models.WinningPrizeResponseModel.WinningPrizeModel).amount })
        assertTrue(breakup.binding.tvDisclaimer.text.startsWith("Winnings are shared equally on ties."))
        // Join Now finishes the breakup and opens the prediction screen for the same contest.
        host.click(breakup, R.id.btnJoinNow)
        val predict: OverPredictionActivity = host.follow(breakup)!!
        assertTrue(breakup.isFinishing)
        assertEquals("Over Mega Pool/1", predict.binding.include.contestName.text.toString())
    }

    @Test
    fun leaderboardOfACompletedContestPages() {
        val me = host.signIn()["SessionKey"].asString
        // Listing over 1 makes its contests at the server, so that they can be joined.
        host.contestsOf(me, "m-102", 1)
        host.join(me, "m-102-1-1-c3", "4,0,1,6,W,2")
        // 21 more players, numbered by the format from 00 to 20, all predict 4,1,1,1,1,1.
        for (i in 0 until 21) host.join(host.player("90000001%02d".format(i))["SessionKey"].asString, "m-102-1-1-c3", "4,1,1,1,1,1")
        // Against these balls, this user matches five of six (only ball 2 is missed) and each
        // other player matches three (balls 1 to 3), so this user ranks first.
        for (ball in listOf("4", "1", "1", "6", "W", "2")) host.server.ball("m-102", ball)
        val main: Activity = host.launch()
        // openMatch searches the matches tab's list.
        host.click(main, R.id.nav_matches)
        val details = openMatch(main, "KOL")
        pickOver(details, 0)
        until { contests(details).all { it.overNumber == "1" } }
        row(details, "Free Practice/1").findViewById<View>(R.id.imgLeaderboard).performClick()
        host.runLooper()
        val board: LeaderboardActivity = host.follow(details)!!
        // The first page holds 20 of the 22 entries, this user and 21 others.
        until { board.paginator!!.items.filterNotNull().size == 20 }
        // The pinned row shows the signed-in player, first with the most points.
        assertEquals("You", board.binding.itemBinding.txtName.text.toString())
        assertEquals(0, board.currentUserIndex)
        val list = board.binding.mRecyclerView
        // Scrolling to the end loads the remaining 2 entries.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        until { board.paginator!!.items.filterNotNull().size == 22 }
        assertEquals("50.00", (board.paginator!!.items.first() as com.ixmeza.fantasy.models.LeaderboardModel).totalPoints)
    }

    @Test
    fun teamsPdfIsShownAndShared() {
        val me = host.signIn()["SessionKey"].asString
        // Listing makes the contests, then one ball starts the over.
        host.contestsOf(me, "m-102", 1)
        host.server.ball("m-102", "1")
        val details = openMatch(host.launch<Activity>().also { host.click(it, R.id.nav_matches) }, "KOL")
        row(details, "Over Mega Pool/1").findViewById<View>(R.id.imgDownload).performClick()
        host.runLooper()
        val pdf: MatchContestPDFActivity = host.follow(details)!!
        // Waits until the viewer has loaded the one-page file.
        until { pdf.findViewById<PDFView>(R.id.mPDFViewer).pageCount == 1 }
        shadowOf(pdf).clickMenuItem(1)
        // peekNextStartedActivity looks without removing, so the next line still gets the intent.
        until { shadowOf(pdf).peekNextStartedActivity() != null }
        val view = shadowOf(pdf).nextStartedActivity
        assertEquals("application/pdf", view.type)
        // The viewer reads the download through the app's FileProvider.
        assertEquals("content", view.data!!.scheme)
        // %PDF- is the header at the start of every PDF file.
        assertTrue(pdf.contentResolver.openInputStream(view.data!!)!!.reader().readText().startsWith("%PDF-"))
    }

    @Test
    fun completedMatchStatisticsAndWinningsBreakdown() {
        val me = host.signIn()["SessionKey"].asString
        host.contestsOf(me, "m-103", 1)
        // This user's predictions match the six balls bowled next exactly; the other player's
        // all-1 guesses match only ball 3.
        host.join(me, "m-103-1-1-c4", "4,0,1,6,W,2")
        host.join(host.player("9000000200")["SessionKey"].asString, "m-103-1-1-c4", "1,1,1,1,1,1")
        for (ball in listOf("4", "0", "1", "6", "W", "2")) host.server.ball("m-103", ball)
        // With the first six, 120 balls fill the 20-over first innings; the six threes then go to
        // the second innings.
        repeat(114) { host.server.ball("m-103", "0") }
        repeat(6) { host.server.ball("m-103", "3") }
        val main: Activity = host.launch()
        host.click(main, R.id.nav_matches)
        val details = openMatch(main, "BEN")
        // The 20 in winnings comes from the Free Win contest, as the breakdown below confirms.
        until { details.binding.txtTotalWinning.text.toString() == "₹20" }
        assertEquals("Punjab Panthers won", details.binding.txtResult2.text.toString())
        assertEquals(View.VISIBLE, details.binding.layWinning.visibility)
        host.click(details, R.id.txtViewBreakup)
        val breakdown: WinningBreakdownActivity = host.follow(details)!!
        // A single over with winnings is listed.
        until { breakdown.adapter!!.itemCount == 1 }
        assertEquals("20.00", breakdown.binding.txtUserWinningAmount.text.toString())
        val over = breakdown.adapter!!.snapshot().items.first() as com.ixmeza.fantasy.models.OverStatisticsModel
        assertEquals("Free Win", over.contestName)
    }

    /** Taps the row of the match whose home team is [team] in the list on [main]'s tab. */
    private fun openMatch(main: Activity, team: String): MatchDetailsActivity {
        // The looper runs first so that the tab's list has loaded; only attached rows are
        // searched, and first throws if no row shows the team.
        host.runLooper()
        val list = main.findViewById<RecyclerView>(R.id.mRecyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtTeamA)?.text == team }.performClick()
        host.runLooper()
        val details: MatchDetailsActivity = host.follow(main)!!
        // The match screen counts as ready once its contest list has any entries.
        until { details.matchOversAdapter.items.isNotEmpty() }
        return details
    }

    /**
     * The list mixes entry types, and only the ContestModel entries are kept.
     */
    private fun contests(details: MatchDetailsActivity) = details.matchOversAdapter.items.filterIsInstance<ContestModel>()

    /**
     * The cast throws if the item at that index is not an over.
     */
    private fun over(details: MatchDetailsActivity, index: Int) = details.inningsAdapter.items[index] as MatchOverModel

    /** The contest row whose title is [title]. */
    private fun row(details: MatchDetailsActivity, title: String): View {
        // Only attached rows are searched, and first throws if no title matches.
        val list = details.binding.mRecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtPool)?.text == title }
    }

    /**
     * A row off screen has no view holder, so scrolling and 300 ms of looper lay it out before the
     * click.
     */
    private fun pickOver(details: MatchDetailsActivity, index: Int) {
        val overs = details.binding.rvMatchOvers
        overs.scrollToPosition(index)
        host.runLooper(300)
        overs.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        host.runLooper()
    }

    private fun openJoin(details: MatchDetailsActivity, title: String): OverPredictionActivity {
        row(details, title).findViewById<View>(R.id.btnJoin).performClick()
        host.runLooper()
        return host.follow(details)!!
    }

    /**
     * The condition is checked up to 50 times with 200 ms of looper time between checks, about 10
     * s in all; a last assert then fails with the message.
     */
    private fun until(condition: () -> Boolean) {
        repeat(50) {
            if (condition()) return
            host.runLooper(200)
        }
        assertTrue("condition not met in time", condition())
    }

    /**
     * The wallet balance that the server reports for the session.
     */
    private fun wallet(session: String): Double =
        host.post("apiGetProfile", """{"SessionKey":"$session"}""")["Data"].asJsonObject["WalletAmount"].asDouble

    /**
     * Lists over 1 of m-102 again for the session and reads the first prediction set of the given
     * contest.
     */
    private fun predicted(session: String, contest: String): List<String> =
        host.contestsOf(session, "m-102", 1)["Data"].asJsonObject["Records"].asJsonArray.map { it.asJsonObject }
            .first { it["ContestGUID"].asString == contest }["PredictionsData"].asJsonArray[0].asJsonObject["UserPredictionsCollection"]
            .asJsonArray.map { it.asJsonObject["PredictedValue"].asString }
}
