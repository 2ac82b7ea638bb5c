/*
 * Runs the wallet screens end to end under Robolectric. Each test signs in through host and
 * reaches MyWalletActivity or TransactionHistoryActivity from MainActivity as a user would. It
 * then checks both what the screens show and what the server holds afterwards. The server is
 * driven through host.server (its log, origin, markPaid, useGateway) and host.post, and the
 * asserted figures follow from the rules in Game, such as the GST taken out of each deposit. The
 * player's state comes from a simulated GPS fix and the StateGeocoder shadow, which wallet() sets
 * before the wallet opens. Robolectric's WebView fetches nothing, so browse() does the fetching
 * and redirects for the payment pages.
 */
package com.ixmeza.fantasy.jobs

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.Menu
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.transactionhistory.TransactionHistoryFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.ixmeza.fantasy.Host
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.ui.main.MainActivity
import com.ixmeza.fantasy.ui.paymentGateway.CFPaymentActivity
import com.ixmeza.fantasy.ui.paymentGateway.PaymentAllInPayActivity
import com.ixmeza.fantasy.ui.transactionHistory.TransactionHistoryActivity
import com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails.DepositTransactionDetailsActivity
import com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails.ViewInvoiceActivity
import com.ixmeza.fantasy.ui.transactionHistory.withdrawTransactionDetails.WithdrawTransactionDetailsActivity
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The wallet jobs, each from the program's start, signed in at the stand-in: the wallet and adding
 * cash, paying on the gateway's page, the transaction history, a deposit's invoice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WalletJobsTest.StateGeocoder::class])
class WalletJobsTest {

    /** The geocoder's answer, as a test sets it: every place lies in [state]. */
    @Implements(Geocoder::class)
    class StateGeocoder {
        /**
         * Replaces Geocoder.getFromLocation for every test in this class: the coordinates and
         * maxResults are ignored, and the answer is always one address in India whose admin area
         * is the current state.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.getDefault()).apply { adminArea = state; countryName = "India" })

        companion object {
            // Static, so it must be set before a screen reads the location; wallet() does this
            // each time, and the empty default names no state.
            var state = ""
        }
    }

    /**
     * A fresh Host per test, since JUnit builds a new instance of the class for each test method;
     * stop() closes it after each one.
     */
    private val host = Host()

    @After
    fun stop() = host.close()

    @Test
    fun addCashWithPromoCodeAndGstNumber() {
        val session = host.signIn()["SessionKey"].asString
        val wallet = wallet("Maharashtra")
        // A new player holds only the ₹50 signup bonus: balance equals bonus while deposit and
        // winnings are zero, as Game.newUser credits SignupBonus to bonus alone.
        assertEquals(listOf("₹50", "₹0", "₹0", "₹50"),
            listOf(R.id.txtBalanceValue, R.id.txtDepositValue, R.id.txtWinnValue, R.id.txtBonusCashhValue).map { host.text(wallet, it) })
        // With the permission granted and a fix in an allowed state, the location error panel
        // stays hidden.
        assertEquals(View.GONE, wallet.findViewById<View>(R.id.layLocationErrorPermission).visibility)

        host.type(wallet, R.id.edtAmount, "500")
        host.type(wallet, R.id.edtCouponCode, "FIRST100")
        host.click(wallet, R.id.txtApplyRemove)
        assertEquals("First deposit bonus", host.text(wallet, R.id.txtAppliedCodeStatus))
        host.click(wallet, R.id.chkUseGST)
        host.type(wallet, R.id.edtGSTNo, "27ABCDE1234F1Z5")
        host.click(wallet, R.id.btnAddCash)

        // By the time the Add cash click returns, the GST number typed before it is already on the
        // server's profile.
        assertEquals("27ABCDE1234F1Z5", profile(session)["GSTnumber"].asString)
        val pay = shadowOf(wallet).nextStartedActivity
        assertEquals(CFPaymentActivity::class.java.name, pay.component!!.className)
        // The transaction id handed to the payment screen is the one the server logged for the new
        // order, in Game.addCash's log format with the amount written as 500.00.
        val id = pay.getStringExtra("EXTRA_TRANSACTION_ID")
        assertTrue(host.server.log().contains("payment $id of 500.00 waits at ${host.server.origin()}/pay?TransactionID=$id"))
    }

    @Test
    fun refusedPromoCodeIsNotApplied() {
        host.signIn()
        val wallet = wallet("Maharashtra")
        host.type(wallet, R.id.edtAmount, "20")
        host.type(wallet, R.id.edtCouponCode, "FIRST100")
        host.click(wallet, R.id.txtApplyRemove)
        // 20 is below the coupon's minimum of 50, so Game.coupon refuses it with this message, and
        // the wallet must keep no coupon and leave the code field editable.
        assertEquals("Add at least 50 to use FIRST100", host.text(wallet, R.id.txtAppliedCodeStatus))
        assertFalse(wallet.couponApplied)
        assertNull(wallet.couponGuid)
        assertTrue(wallet.findViewById<View>(R.id.edtCouponCode).isEnabled)
    }

    @Test
    fun restrictedStateIsRefused() {
        host.signIn()
        val wallet = wallet("Assam")
        // Assam is a restricted state, so the restricted-state panel shows as soon as the wallet
        // opens, before any amount is typed.
        assertEquals(View.VISIBLE, wallet.findViewById<View>(R.id.layErrorStateRestricted).visibility)
        assertEquals(wallet.getString(R.string.oh_you_are_from_restricted_state), host.text(wallet, R.id.txtTitleRestricted))
        host.type(wallet, R.id.edtAmount, "300")
        host.click(wallet, R.id.btnAddCash)
        // Add cash gets Game's restricted-state refusal as a dialog, and no payment screen is
        // started.
        assertEquals("Paid contests are not available in Assam", host.dialogText())
        assertNull(shadowOf(wallet).nextStartedActivity)
        host.click(wallet, R.id.btnShareLocation)
        assertTrue(wallet.isFinishing)
    }

    /** Cashfree: the stand-in's page tells the payment unpaid until the test pays it; then the balance follows. */
    @Test
    fun payOnTheGatewayPage() {
        val session = host.signIn()["SessionKey"].asString
        val (wallet, pay) = order("500")
        val page = host.open<CFPaymentActivity>(pay)
        val web = page.findViewById<WebView>(R.id.webView)
        // The checkout page is built from the order's paymentSessionId, which Game.addCash forms
        // as session_ plus the transaction id.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("session_${page.transactionId}"))
        // The checkout goes to the gateway's page, which the stand-in serves.
        browse(web, host.server.origin() + "/pay?paymentSessionId=" + page.paymentSessionId)
        // Asked by session id alone, Game.web finds the payment through that id; while unpaid it
        // answers with a not-completed page, so the screen stays open and the wallet gains
        // nothing.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("(${page.transactionId}) has not been completed"))
        assertFalse(page.isFinishing)
        assertEquals("0.00", profile(session)["WalletAmount"].asString)

        // Once paid, /pay answers with a redirect to /redirect with status=SUCCESS; browse offers
        // that redirect to the screen's client, and the screen finishes.
        host.server.markPaid(page.transactionId)
        browse(web, host.server.origin() + "/pay?TransactionID=" + page.transactionId)
        assertTrue(page.isFinishing)
        host.returnTo(wallet, pay, page)
        // With the 28% GST these figures imply, Game.gst takes 500 × 28 / 128 = 109.375, rounded
        // to 109.38, leaving 390.62 as deposit; the balance adds the ₹50 bonus (440.62), and the
        // GST returns as discount points.
        assertEquals(listOf("₹440.62", "₹390.62", "₹109.38"),
            listOf(R.id.txtBalanceValue, R.id.txtDepositValue, R.id.txtDepositPointValue).map { host.text(wallet, it) })
    }

    @Test
    fun allinpayPageOpensWhenTheServerNamesIt() {
        host.signIn()
        // The server names Allinpay in every order from now on, whatever gateway the app asks for,
        // and the wallet must open the matching screen.
        host.server.useGateway("Allinpay")
        val (wallet, pay) = order("200")
        val page = host.open<PaymentAllInPayActivity>(pay)
        val web = page.findViewById<WebView>(R.id.webView)
        assertEquals(host.server.origin() + "/pay?TransactionID=" + page.transactionId, shadowOf(web).lastLoadedUrl)
        host.server.markPaid(page.transactionId!!)
        // The view loaded this URL itself, and a WebView does not ask its client about loadUrl
        // navigations, so the client is not asked before the fetch.
        browse(web, shadowOf(web).lastLoadedUrl, asked = false)
        assertTrue(page.isFinishing)
        host.returnTo(wallet, pay, page)
        // 200 less its GST: 200 × 28 / 128 = 43.75, leaving 156.25.
        assertEquals("₹156.25", host.text(wallet, R.id.txtDepositValue))
    }

    @Test
    fun transactionHistoryTabsPagesAndDetails() {
        val user = host.signIn()
        val session = user["SessionKey"].asString
        // Game.withdraw refuses more than the player's winnings, so the contest win must come
        // first.
        host.winFreeContest(user["SessionKey"].asString)
        // The withdrawal comes before any deposit because Game.tds taxes withdrawals less
        // deposits: now all 15 is taxable, giving 4.50 at 30%, whereas after 2100 of deposits the
        // TDS would be 0. A UpiId makes the gateway UPI although Bank is sent, so no bank details
        // are needed.
        host.post("apiWithdrawWithTDS", """{"SessionKey":"$session","PaymentGateway":"Bank","UpiId":"player@upi","Amount":"15"}""")
        // One coupon deposit, made while the once-per-user code is still unused, then 20 plain
        // ones: 21 deposits, one more than Game's default page of 20.
        deposit(session, "FIRST100")
        repeat(20) { deposit(session) }

        val history = history()
        // The deposit tab's first page holds 20; its next page may already have been asked for
        // when the list's end came into view, so it shows 20 or 21 here.
        val counts = (0..4).map { shown(rows(history, it)) }
        // Kotlin's minus drops the first element equal to counts[2], the deposit tab's count,
        // which is checked on its own since it may be 20 or 21. This holds only while no other tab
        // shows that same count.
        assertEquals(listOf(1, 1, 1, 2), counts - counts[2])
        assertTrue(counts[2] in 20..21)
        val deposits = rows(history, 2)
        // Scrolling far past the end brings the loading row into view; running the looper lets
        // page 2 arrive, so all 21 deposits show.
        deposits.scrollBy(0, 100000)
        host.runLooper()
        assertEquals(21, shown(deposits))

        deposits.scrollToPosition(0)
        host.runLooper(300)
        // Row 0 is the newest deposit, one of the plain ones, since Game.transaction puts each new
        // entry first.
        deposits.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val deposit = host.follow<DepositTransactionDetailsActivity>(history)!!
        // GST of 100 is 100 × 28 / 128 = 21.875, rounded to 21.88, leaving 78.12 credited.
        assertEquals(listOf("₹100", "-₹21.88", "₹78.12"),
            listOf(R.id.txtDepositAmount, R.id.txtGST, R.id.txtCreditToWallet).map { host.text(deposit, it) })
        rows(history, 1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val withdrawal = host.follow<WithdrawTransactionDetailsActivity>(history)!!
        assertEquals(listOf("₹15", "-₹4.50", "UPI"),
            listOf(R.id.txtWithdrawalAmount, R.id.txtTDS, R.id.txtTo).map { host.text(withdrawal, it) })
    }

    @Test
    fun depositInvoiceViewAndShare() {
        val session = host.signIn()["SessionKey"].asString
        val order = deposit(session)
        val history = history()
        rows(history, 2).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = host.follow<DepositTransactionDetailsActivity>(history)!!
        host.click(details, R.id.txtViewInvoice)
        val invoice = host.follow<ViewInvoiceActivity>(details)!!
        // The URL names the order's WalletID, the key by which Game.media finds the deposit to
        // write the invoice.
        assertEquals(host.server.origin() + "/media/invoice-" + order["WalletID"].asString + ".pdf", invoice.invoiceUrl)

        shadowOf(invoice).clickMenuItem(Menu.FIRST)
        host.runLooper()
        val chooser = shadowOf(invoice).nextStartedActivity
        // The chooser carries the share intent in EXTRA_INTENT; its stream must end with the name
        // of the single Invoice_ file in the external cache.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", share.type)
        val file = invoice.externalCacheDir!!.listFiles { f -> f.name.startsWith("Invoice_") }!!.single()
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().endsWith(file.name))
        // Read as ISO-8859-1, the charset Game.pdf writes in; the invoice's first line names the
        // deposit's transaction id.
        assertTrue(String(file.readBytes(), Charsets.ISO_8859_1).contains("Deposit invoice " + order["TransactionID"].asString))
    }

    /** Signed in, the device in [state] → Main → the toolbar's wallet, as the app opens it. */
    private fun wallet(state: String): MyWalletActivity {
        // Set before MainActivity starts, so every later geocoding of the device's position yields
        // this state.
        StateGeocoder.state = state
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Location mode, permission and an enabled GPS provider are all needed for the app to get
        // the simulated fix; the coordinates do not decide the state, since StateGeocoder ignores
        // them.
        Settings.Secure.putInt(host.app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        val manager = host.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 19.07; longitude = 72.87; time = System.currentTimeMillis()
        })
        val main = host.launch<MainActivity>()
        host.click(main, R.id.layWallet)
        return host.follow(main)!!
    }

    /** Adds [amount] in the wallet; the wallet and the payment screen it asked for. */
    private fun order(amount: String): Pair<MyWalletActivity, Intent> {
        val wallet = wallet("Maharashtra")
        host.type(wallet, R.id.edtAmount, amount)
        host.click(wallet, R.id.btnAddCash)
        // nextStartedActivity removes the intent it returns, so a later call sees only activities
        // started after this one.
        return wallet to shadowOf(wallet).nextStartedActivity
    }

    /**
     * The web engine's part, which Robolectric's WebView leaves out: a navigation to [url] is put
     * to the screen's client (unless the screen loaded it itself, [asked] false), then fetched
     * from the stand-in; a redirect is put to the client again, a page is shown in the view.
     */
    private fun browse(web: WebView, url: String, asked: Boolean = true) {
        val client = shadowOf(web).webViewClient
        // OkHttp is told not to follow redirects, so each hop can be offered to the client with
        // the redirect flag set, as a WebView offers server redirects.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        var next = url
        var redirect = false
        var ask = asked
        while (true) {
            // When the client claims the navigation, browsing stops, unless the client answered by
            // loading that very URL into the view; then the fetch goes on.
            if (ask && client.shouldOverrideUrlLoading(web, host.navigation(next, redirect))) {
                if (shadowOf(web).lastLoadedUrl != next) return
            }
            http.newCall(Request.Builder().url(next).build()).execute().use { response ->
                val location = response.header("Location")
                if (location == null) {
                    // The page's own address is the base URL, so relative links such as the Check
                    // again link resolve against the server.
                    web.loadDataWithBaseURL(next, response.body!!.string(), "text/html", "UTF-8", next)
                    client.onPageFinished(web, next)
                    return
                }
                // Location may be relative, as Game's /redirect path is, so it is resolved against
                // the request's URL.
                next = response.request.url.resolve(location).toString()
            }
            // Every later hop is a redirect that the view did not start itself, so the client is
            // always asked about it.
            redirect = true
            ask = true
        }
    }

    /** Signed in → Main → Me → My transactions. */
    private fun history(): TransactionHistoryActivity {
        val main = host.launch<MainActivity>()
        host.tab(main, R.id.nav_me)
        host.click(main, R.id.mLayoutMyTransactions)
        return host.follow(main)!!
    }

    /** Selects tab [index] of the history as a user taps it; the list it shows. */
    private fun rows(history: TransactionHistoryActivity, index: Int): RecyclerView {
        history.findViewById<TabLayout>(R.id.tabLayoutTransactionCategory).getTabAt(index)!!.select()
        // The looper run lets the tab switch settle; single then fails unless exactly one history
        // fragment, the selected tab's, is resumed.
        host.runLooper()
        val tab = history.supportFragmentManager.fragments.filterIsInstance<TransactionHistoryFragment>().single { it.isResumed }
        return tab.requireView().findViewById(R.id.mRecyclerView)
    }

    /** The transactions that [list] shows, less the loading row (view type 1) that stands for the next page. */
    private fun shown(list: RecyclerView) = (0 until list.adapter!!.itemCount).count { list.adapter!!.getItemViewType(it) != 1 }

    /** A deposit of 100 that the test's own calls order, pay and confirm, the promo code [coupon] applied first if given; the order. */
    private fun deposit(session: String, coupon: String = ""): JsonObject {
        // apiApplyPromoCode returns the applied coupon with its CouponGUID, which the order then
        // carries; an empty coupon skips the call and orders with an empty guid.
        val guid = if (coupon.isEmpty()) "" else host.post("apiApplyPromoCode",
            """{"SessionKey":"$session","Amount":"100","CouponCode":"$coupon"}""")["Data"].asJsonObject["CouponGUID"].asString
        return host.deposit(session, 100, coupon = guid, state = "Maharashtra")
    }

    private fun profile(session: String): JsonObject = host.post("apiGetProfile", """{"SessionKey":"$session"}""")["Data"].asJsonObject
}
