/*
 * Drives a signed-in user through the main screen and the screens it opens, using Robolectric and
 * a Host that runs the game server locally for each test. Each test signs in through Host,
 * launches from the launcher's intent, then acts through views, menu items, services and dialogs.
 * It runs the main looper after a step so that background calls can answer. Screens the app asks
 * for are read from the activity's queue of started intents, one intent per read, and some are
 * then opened with Host.open or Host.follow. Server-side facts such as reviews, tokens, queries
 * and releases are set or read through the host's server and its log.
 */
package com.ixmeza.fantasy.jobs

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFragment
import app.home.MatchViewHolder
import app.matches.ui.MatchesFragment as MatchesTab
import app.more.MoreFragment
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.messaging.RemoteMessage
import com.ixmeza.fantasy.Host
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.fcmNotification.MyFcmListenerService
import com.ixmeza.fantasy.models.MatchModel
import com.ixmeza.fantasy.ui.contactUs.ContactUsActivity
import com.ixmeza.fantasy.ui.contentPage.ContentPageActivity
import com.ixmeza.fantasy.ui.leaderboard.LeaderboardActivity
import com.ixmeza.fantasy.ui.login.LoginActivity
import com.ixmeza.fantasy.ui.main.MainActivity
import com.ixmeza.fantasy.ui.main.me.MeFragment
import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import com.ixmeza.fantasy.ui.notifications.NotificationsActivity
import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity
import com.ixmeza.fantasy.ui.refer.ReferAndEarnActivity
import com.ixmeza.fantasy.ui.refer.ReferralDashboardActivity
import com.ixmeza.fantasy.ui.reward.RewardActivity
import com.ixmeza.fantasy.ui.transactionHistory.TransactionHistoryActivity
import com.ixmeza.fantasy.ui.withdraw.WithdrawActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/**
 * The main-screen jobs, each from the launcher's intent with a signed-in user, against the game server's
 * stand-in: the main screen, home, me, notifications, the More menu's pages, contact us, push
 * messages and the app update. Play's in-app update answers through [PlayUpdateStandIn].
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayUpdateStandIn::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
class MainJobsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own Host: a server on
     * a free port, the app's server property pointing at it, and FileProvider's cached folders
     * cleared.
     */
    private val host = Host()

    /**
     * Runs after each test, a failed one included, clearing the server property and stopping that
     * test's server.
     */
    @After
    fun stop() = host.close()

    /**
     * The fragment now held in the nav host's container, which is the main screen's current tab;
     * null when none is attached.
     */
    private fun tab(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.navHostFragment)

    /**
     * Reads a text view inside a list row or dialog view, where Host.text reads one from an
     * activity.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Removes and returns the oldest intent that the activity asked to start, so two calls give
     * two different intents; when none is queued, the non-null return type makes the call throw.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Shadow of the newest dialog of any kind, cast to AlertDialog; the cast throws if the newest
     * dialog is of another type.
     */
    private fun latestAlert() = shadowOf(ShadowDialog.getLatestDialog() as AlertDialog)

    /**
     * A plain GET made outside the app; the caller must close the response, as each use here does
     * with use.
     */
    private fun get(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()

    @Test
    fun mainScreenHasItsTabsHelpAndNotifications() {
        // Signing in before the launch makes the launcher lead to the main screen instead of
        // sign-in.
        host.signIn()
        val main = host.launch<MainActivity>()
        assertTrue(tab(main) is HomeFragment)
        // Each Host.click runs the looper, so the tab has switched before the check; ending on
        // home leaves the screen as it started.
        for ((id, screen) in listOf(R.id.nav_matches to MatchesTab::class, R.id.nav_me to MeFragment::class,
                R.id.nav_more to MoreFragment::class, R.id.nav_home to HomeFragment::class)) {
            host.click(main, id)
            assertEquals(screen.java, tab(main)!!.javaClass)
        }

        // Help: call or WhatsApp the support numbers that the main screen loaded from the server.
        shadowOf(main).clickMenuItem(1)
        // The newest dialog is the help dialog that was just opened; its row queues an intent that
        // is read at once.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layCallSupport).performClick()
        assertEquals("tel:919000000002", started(main).dataString)
        host.runLooper(1200)
        shadowOf(main).clickMenuItem(1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layWhatsapp).performClick()
        // Only the prefix is checked, since the link goes on past the number.
        assertTrue(started(main).dataString!!.startsWith("https://wa.me/919000000001/"))

        // Menu item id 2 queues the notifications screen; only the intent is checked, and the
        // screen itself is not opened here.
        shadowOf(main).clickMenuItem(2)
        assertEquals(NotificationsActivity::class.java.name, started(main).component!!.className)
    }

    @Test
    fun homeShowsUpcomingMatchesBannersAndMarqueeAndOpensAMatch() {
        host.signIn()
        val main = host.launch<MainActivity>()
        val home = tab(main) as HomeFragment
        // The banner count and the marquee text both come from the server's answer, loaded when
        // the tab was created.
        assertEquals(2, home.banners.size)
        assertEquals("Predict every ball of the over and win!", host.text(main, R.id.txtBannerMarqueeText))
        // The two Pending matches, soonest first; the running one is not upcoming.
        assertEquals(2, home.matchAdapter!!.itemCount)
        // Row 0 holds the soonest match; it has a view holder only because the row is laid out.
        val row = home.binding.mRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("KOL", text(row, R.id.txtTeamA))
        // The pattern accepts an hour of 5 or 6 and any minutes, so the check does not depend on
        // the exact moment the row is drawn.
        assertTrue(text(row, R.id.txtTimer).matches(Regex("[56]h:\\d+m")))
        // The countdown follows the clock: once the match is a minute away the seconds show.
        (home.binding.mRecyclerView.findViewHolderForAdapterPosition(0) as MatchViewHolder).match!!.expirationTime =
            System.currentTimeMillis() + 65_000
        // Expiry is set from the wall clock and the wait is real time, so the next tick sees about
        // 63.8 s left (65 s minus 1.2 s), shown as 1m:3s; runLooper(200) gives that tick two 100
        // ms looper steps.
        Thread.sleep(1200)
        host.runLooper(200)
        assertTrue(text(row, R.id.txtTimer).matches(Regex("1m:\\d+s")))

        // The row click queues the match screen with the row's MatchModel as a serializable extra.
        row.performClick()
        val intent = started(main)
        assertEquals(MatchDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("m-102", (intent.getSerializableExtra("EXTRA_MATCH") as MatchModel).matchGUID)
    }

    @Test
    fun homeWithoutTheServerShowsTheNoConnectionView() {
        // Signing in needs the server, so it comes before the stop; the launch then relies only on
        // the stored sign-in.
        host.signIn()
        host.server.stop()
        val main = host.launch<MainActivity>()
        val home = tab(main) as HomeFragment
        // With no server to answer, home shows its no-connection layout with the error_connect
        // text.
        assertEquals(View.VISIBLE, home.binding.lyNoInternet.noInternetLayout.visibility)
        assertEquals(main.getString(R.string.error_connect), home.binding.lyNoInternet.txtMsg.text.toString())
    }

    @Test
    fun meShowsTheProfileAndOpensWithdrawTransactionsContactAndProfileThenLogsOut() {
        // The session key is kept so the test can act as this user at the server and check the
        // logout at the end.
        val session = host.signIn()["SessionKey"].asString
        val main = host.launch<MainActivity>()
        host.click(main, R.id.nav_me)
        assertEquals("Not Submitted", host.text(main, R.id.txtKYCStatus))
        assertEquals(View.GONE, main.findViewById<View>(R.id.mLayoutPANVerification).visibility)
        // Withdrawing needs a verified KYC first: the tab asks for it.
        main.findViewById<View>(R.id.mLayoutWithdrawCash).performClick()
        assertEquals(main.getString(R.string.error_kyc_not_verified_for_withdraw), latestAlert().message)
        // Dismissed so that the dialog does not stay open over the tab while the test goes on.
        ShadowDialog.getLatestDialog().dismiss()

        // The operator verifies KYC and PAN, and the user wins 20 in a free contest.
        val guid = main.preferenceManager.userGuid!!
        // Reviews change the user's statuses at the server only; the app sees them when it next
        // loads the profile.
        host.server.review(guid, "Aadhar", "Verified", "")
        host.server.review(guid, "Pan", "Verified", "")
        host.winFreeContest(session)
        // The checks below rely on the Me tab showing the updated profile after leaving it and
        // coming back.
        host.click(main, R.id.nav_home)
        host.click(main, R.id.nav_me)
        assertEquals("Verified", host.text(main, R.id.txtKYCStatus))
        assertEquals("Verified", host.text(main, R.id.txtPANStatus))
        // 20 is the free contest's winnings; before the win, the withdraw dialog was the only path
        // this user could take.
        assertEquals("₹20", host.text(main, R.id.txtBalanceValue))

        // These clicks run no looper; each queued intent is read right after its click. Withdraw
        // now queues its screen, because KYC is verified.
        for ((id, screen) in listOf(R.id.mLayoutWithdrawCash to WithdrawActivity::class, R.id.mLayoutMyTransactions to
                TransactionHistoryActivity::class, R.id.mLayoutContactUs to ContactUsActivity::class,
                R.id.btnEditProfile to ProfileDetailsActivity::class)) {
            main.findViewById<View>(id).performClick()
            assertEquals(screen.java.name, started(main).component!!.className)
        }

        // Logging out asks for confirmation; Host.confirm taps the positive button of that dialog.
        host.click(main, R.id.mLayoutLogOut)
        host.confirm()
        assertEquals(LoginActivity::class.java.name, started(main).component!!.className)
        assertTrue(main.isFinishing)
        // The old session key is sent to the profile call, and ResponseCode 502 is expected, so
        // the logout reached the server and not only the device.
        assertEquals(502, host.post("apiGetProfile", """{"SessionKey":"$session"}""")["ResponseCode"].asInt)
    }


    @Test
    fun notificationsArePaged() {
        // Each rejected review posts a notification to this user, and the notification's message
        // carries the reason.
        val guid = host.signIn()["UserGUID"].asString
        // The welcome note and 24 more: two pages of 20.
        repeat(24) { host.server.review(guid, "Bank", "Rejected", "unreadable passbook $it") }
        val main = host.launch<MainActivity>()
        shadowOf(main).clickMenuItem(2)
        // Host.follow opens the notifications screen from the intent that the menu item queued.
        val notes = host.follow<NotificationsActivity>(main)!!
        // Only non-null entries are counted, because the list may hold a null as its loading row.
        assertEquals(20, notes.notificationList.count { it != null })
        val list = notes.binding.mRecyclerView
        // The newest note comes first: the review with reason 23 was posted last.
        assertEquals("Your Bank details have been rejected: unreadable passbook 23",
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txtMessage).text.toString())
        // Scrolling to the last row makes the screen ask for the next page; 20 plus the remaining
        // 5 gives 25.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        host.runLooper()
        assertEquals(25, notes.notificationList.count { it != null })
        // A short last page ends the list: no loading row follows, so no further page is asked for.
        assertEquals(25, notes.notificationList.size)
    }

    @Test
    fun moreMenuOpensEachScreenAndContentPage() {
        host.signIn()
        val main = host.launch<MainActivity>()
        host.click(main, R.id.nav_more)
        // The version text is the version_placeholder string formatted with the app's version
        // name.
        assertEquals(main.getString(R.string.version_placeholder, "1.1.3"), host.text(main, R.id.txtAppVersion))
        val menu = main.findViewById<RecyclerView>(R.id.menuContainer)
        // Rows are visited by adapter position; each is scrolled to and given 200 ms of looper so
        // that its view holder exists before the click, and the intent it queued is taken at once.
        val opened = (0 until menu.adapter!!.itemCount).map { i ->
            menu.scrollToPosition(i)
            host.runLooper(200)
            menu.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            started(main)
        }
        // The first three rows open app screens; the rows after them open the content page with a
        // URL.
        assertEquals(listOf(RewardActivity::class, ReferAndEarnActivity::class, ReferralDashboardActivity::class)
            .map { it.java.name }, opened.take(3).map { it.component!!.className })
        val pages = opened.drop(3)
        // Eleven content rows follow the first three, so the menu has 14 rows in all.
        assertEquals(11, pages.size)
        // Each content URL is fetched directly and must answer 200, so every listed page exists at
        // the server.
        for (page in pages) {
            assertEquals(ContentPageActivity::class.java.name, page.component!!.className)
            get(page.getStringExtra("EXTRA_URI")!!).use { assertEquals(200, it.code) }
        }

        // How to play, in the content screen.
        val howToPlay = host.open<ContentPageActivity>(pages[1])
        // pages[1] loads the how-to-play page from the server's origin into the WebView, and its
        // title appears in the header.
        assertEquals(host.server.origin() + "/how-to-play-app", shadowOf(howToPlay.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("How to play", host.text(howToPlay, R.id.txtTitle))
    }

    @Test
    fun contactUsShowsTheSupportNumbersAndSendsAQuery() {
        host.signIn()
        val main = host.launch<MainActivity>()
        host.click(main, R.id.nav_me)
        main.findViewById<View>(R.id.mLayoutContactUs).performClick()
        // The numbers shown come from the server, the same ones the main screen's help dialog
        // uses.
        val contact = host.follow<ContactUsActivity>(main)!!
        assertEquals("919000000002", host.text(contact, R.id.txtMobileNo))
        assertEquals("919000000001", host.text(contact, R.id.txtContactOnWhatsApp))

        // Host.type only sets the text and idles the looper; the click on submit sends the query.
        host.type(contact, R.id.edtEmail, "fan@mail.example")
        host.type(contact, R.id.edtMessage, "Where is my prize?")
        host.click(contact, R.id.btnSubmit)
        // The server logs the query with the user GUID taken from the stored preferences, and with
        // the email.
        assertTrue(host.server.log().contains("support query from ${contact.preferenceManager.userGuid} (fan@mail.example): Where is my prize?"))
        assertEquals("Your query has been sent. We will get back to you soon.", latestAlert().message)
        // The message field is emptied after the query is sent; the email field is not checked.
        assertEquals("", host.text(contact, R.id.edtMessage))
    }

    @Test
    fun pushTokenIsRegisteredWithTheServer() {
        // The GUID from the sign-in picks out this user's device-token lines in the server log.
        val guid = host.signIn()["UserGUID"].asString
        host.launch<MainActivity>()
        // No token yet: the placeholder is sent in its place.
        assertTrue(host.server.log().contains("device token of $guid: dummy_token_123456"))
        // The messaging service hands the app a new token, as the delivery would; the next start sends it.
        Robolectric.setupService(MyFcmListenerService::class.java).onNewToken("push-token-1")
        // A second launch creates a new main screen, which sends the token stored by onNewToken.
        host.launch<MainActivity>()
        assertTrue(host.server.log().contains("device token of $guid: push-token-1"))
    }

    @Test
    fun pushMessageOpensTheScreenItsTypeNames() {
        host.signIn()
        // One service instance receives every message, in the map's insertion order.
        val service = Robolectric.setupService(MyFcmListenerService::class.java)
        // Several types share a screen; for example, 3, 4, 10 and 11 all expect the transaction
        // history.
        val screens = linkedMapOf(1 to MainActivity::class, 2 to WithdrawActivity::class, 3 to TransactionHistoryActivity::class,
            4 to TransactionHistoryActivity::class, 5 to MatchDetailsActivity::class, 8 to MatchDetailsActivity::class,
            9 to LeaderboardActivity::class, 10 to TransactionHistoryActivity::class, 11 to TransactionHistoryActivity::class,
            12 to MainActivity::class, 99 to MainActivity::class)
        for (type in screens.keys) {
            // Every payload carries both a match GUID and a contest GUID, and the title "Note
            // <type>" later finds the notification again.
            val data = """{"type":$type,"title":"Note $type","body":"Tap","MatchGUID":"m-102","ContestGUID":"c-1"}"""
            // The payload travels as one JSON string under notification_data in the message's
            // data.
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("notification_data", data).build())
        }
        val posted = shadowOf(host.app.getSystemService(NotificationManager::class.java)).allNotifications
        // Keyed by title, which is unique per type; the last saved intent of each tap's
        // PendingIntent is the screen that opens, since an activity PendingIntent can hold several
        // intents.
        val taps = posted.associate { it.extras.getString("android.title") to shadowOf(it.contentIntent).savedIntents.last() }
        for ((type, screen) in screens) {
            // The "type N" message names the type whose check failed.
            assertEquals("type $type", screen.java.name, taps["Note $type"]!!.component!!.className)
        }
        // Types differ in payload: type 5 carries a whole MatchModel, while type 9 carries only
        // the match GUID string.
        assertEquals("m-102", (taps["Note 5"]!!.getSerializableExtra("EXTRA_MATCH") as MatchModel).matchGUID)
        assertEquals("m-102", taps["Note 9"]!!.getStringExtra("EXTRA_MATCH_GUID"))
        // Type 1 opens the main screen on the Me tab.
        assertTrue(tab(host.open(taps["Note 1"]!!)) is MeFragment)
    }

    @Test
    fun pushMessageWhileSignedOutShowsNothing() {
        // There is no sign-in here, so no user is stored.
        val service = Robolectric.setupService(MyFcmListenerService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("notification_data", """{"type":2,"title":"Withdrawal","body":"Done"}""").build())
        assertTrue(shadowOf(host.app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun aMandatoryNewVersionIsDownloadedFromTheServerAndInstalled() {
        // The true flag makes this release the mandatory one; the next test passes false.
        host.server.releaseApp(11, true)
        host.signIn()
        // Shared storage as on a device, with the public Downloads folder in it; the user allows
        // all-files access in the system settings, as the dialog asks.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Shared storage is rooted at the parent of the Downloads folder, so the public Downloads
        // folder lies inside it; the granted permission plays the user's choice in the settings.
        ShadowEnvironment.setExternalStorageDirectory(downloads.parentFile!!.toPath())
        ShadowEnvironment.addExternalDir("shared")
        shadowOf(host.app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val main = host.launch<MainActivity>()
        // Play has no update to offer.
        assertFalse((main.appUpdateManager as FakeAppUpdateManager).isImmediateFlowVisible)
        // The app's own update dialog shows instead, with no put-off button for a mandatory
        // release.
        assertTrue(main.dialog!!.isShowing)
        assertEquals(View.GONE, main.updateDialogBinding!!.layButton.visibility)

        // Update now starts the download from the server; runLooper gives it time to finish.
        main.updateDialogBinding!!.txtUpdateNow.performClick()
        host.runLooper()
        // The queued intent asks to view the download as an APK, which is the install step.
        val install = started(main)
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The file behind the install intent, read through the content resolver, must equal the
        // server's APK byte for byte.
        val apk = get(host.server.origin() + "/media/app.apk").use { it.body!!.bytes() }
        assertArrayEquals(apk, main.contentResolver.openInputStream(install.data!!)!!.use { it.readBytes() })
    }

    @Test
    fun anOptionalNewVersionCanBePutOff() {
        host.server.releaseApp(11, false)
        host.signIn()
        val main = host.launch<MainActivity>()
        assertTrue(main.dialog!!.isShowing)
        // Putting off the update closes the dialog and leaves the app in use.
        main.updateDialogBinding!!.layButton.performClick()
        assertFalse(main.dialog!!.isShowing)
    }
}
