/*
 * Runs account journeys end to end: each test signs in through Host, launches to MainActivity,
 * taps to the screen under test, and checks both the UI and the GameServer's own records read back
 * by direct calls. Contest winnings, KYC reviews and paid deposits are set up on the server side,
 * so only the screens under test go through the UI. Picture uploads go through PhotoPicker,
 * registered as the media provider, and pickPicture answers the picker and crop requests in order.
 * Screens opened for a result have their request intent peeked before follow opens them, so
 * returnTo can hand the result back afterwards.
 */
package com.ixmeza.fantasy.jobs

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.ixmeza.fantasy.Host
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.ui.accountVerification.EKYCActivity
import com.ixmeza.fantasy.ui.main.MainActivity
import com.yalantis.ucrop.UCrop
import java.io.File
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/**
 * The account jobs, each from the program's start (launcher → PreLaunch → Main, signed in at the
 * game server's stand-in): withdraw, bank details, KYC, profile, refer and earn, rewards. Pictures
 * come from the system photo picker's part ([PhotoPicker]) and the crop is answered as uCrop does.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * A new Host per test instance, started before the provider below is registered.
     */
    private val host = Host()

    init {
        // Registering under the authority "media" makes the picker's content Uri in pickPicture
        // resolve to PhotoPicker.
        Robolectric.setupContentProvider(PhotoPicker::class.java, "media")
    }

    @After
    fun stop() = host.close()

    @Test
    fun withdrawWinningsByUpiWithTheServersTds() {
        val user = host.signIn()
        host.winFreeContest(user["SessionKey"].asString)
        // Aadhaar and PAN are verified on the server first, so the withdraw screen accepts a
        // request.
        kycVerified(user)
        val me = meTab()
        host.click(me, R.id.mLayoutWithdrawCash)
        val withdraw = host.follow<Activity>(me)!!
        host.type(withdraw, R.id.edtAmount, "25")
        withdraw.findViewById<RadioButton>(R.id.rbUPI).performClick()
        host.type(withdraw, R.id.edtUPIID, "asha@upi")
        host.click(withdraw, R.id.btnWithdraw)
        // 25 asked against the 20 won is refused with the over-winnings message.
        assertEquals(withdraw.getString(R.string.error_withdraw_amount_can_not_greater_than_winning_amount), host.dialogText())

        host.type(withdraw, R.id.edtAmount, "15")
        // Typing only idles the looper, so it is run here to let the TDS for 15 come back; ₹4.50
        // on ₹15 is a 30% share.
        host.runLooper()
        assertEquals("₹4.50", host.text(withdraw, R.id.txtMaxTDSOfWithdrawalAmount))
        host.click(withdraw, R.id.btnWithdraw)
        assertEquals("Withdrawal request submitted", host.dialogText())
        val made = host.post("apiGetWithdrawalsTransaction", """{"SessionKey":"${user["SessionKey"].asString}"}""")
            .getAsJsonObject("Data").getAsJsonArray("Records")[0].asJsonObject
        // The first withdrawal record holds the amount, the TDS and UPI as the method.
        assertEquals(listOf("15.00", "4.50", "UPI"), listOf("Amount", "TDSonWithdrawal", "PaymentGateway").map { made[it].asString })
        // 20 won minus 15 withdrawn leaves 5.00; the screen shows ₹5, whole amounts having their
        // decimals dropped.
        assertEquals("5.00", profile(user)["WinningAmount"].asString)
        assertEquals("₹5", host.text(withdraw, R.id.txtWinningBalance))
    }

    @Test
    fun bankDetailsAreSentReadBackAndWithdrawnTo() {
        val user = host.signIn()
        host.winFreeContest(user["SessionKey"].asString)
        kycVerified(user)
        val me = meTab()
        host.click(me, R.id.mLayoutWithdrawCash)
        val withdraw = host.follow<Activity>(me)!!
        host.click(withdraw, R.id.txtAddBankDetails)
        // The request is peeked, not taken, so follow can still open the bank screen and returnTo
        // can later reply to it.
        val asked = shadowOf(withdraw).peekNextStartedActivityForResult().intent
        val bank = host.follow<Activity>(withdraw)!!
        host.click(bank, R.id.imgPassbook)
        choose(R.id.llSendImage)
        // The passbook picture goes through the sheet's option, the picker and the crop.
        pickPicture(bank)
        for ((field, value) in listOf(R.id.edtName to "Asha Rao", R.id.edtAccNo to "123456789012",
                R.id.edtConfirmAccNo to "123456789012", R.id.edtBankName to "State Bank", R.id.edtIFSCCode to "SBIN0001234")) {
            host.type(bank, field, value)
        }
        host.click(bank, R.id.btnSave)
        // Handing the saved result back makes the withdraw screen show the new bank as in
        // progress.
        host.returnTo(withdraw, asked, bank)
        assertEquals(listOf("State Bank", withdraw.getString(R.string.in_progress)),
            listOf(host.text(withdraw, R.id.txtBank), host.text(withdraw, R.id.txtBankStatus)))

        // Verifying the bank on the server, then reopening withdraw from Me, makes the screen load
        // the verified account.
        host.server.review(user["UserGUID"].asString, "Bank", "Verified", "")
        withdraw.finish()
        host.click(me, R.id.mLayoutWithdrawCash)
        val again = host.follow<Activity>(me)!!
        host.click(again, R.id.imgEditAccNo)
        // The edit button opens the bank form filled from what was saved.
        val readBack = host.follow<Activity>(again)!!
        assertEquals(listOf("Asha Rao", "123456789012", "State Bank", "SBIN0001234"),
            listOf(R.id.edtName, R.id.edtAccNo, R.id.edtBankName, R.id.edtIFSCCode).map { host.text(readBack, it) })
        readBack.finish()
        host.type(again, R.id.edtAmount, "20")
        host.runLooper()
        host.click(again, R.id.btnWithdraw)
        // Withdrawing all 20 leaves no winnings.
        assertEquals("0.00", profile(user)["WinningAmount"].asString)
    }

    @Test
    fun kycManualThenEkycAndPanFollowOnMe() {
        val user = host.signIn()
        val me = meTab()
        val verify = manualKyc(me)
        host.click(verify, R.id.btnSubmitDetails)
        // Submitting closes the form, and Me shows KYC in progress.
        assertTrue(verify.isFinishing)
        assertEquals(me.getString(R.string.in_progress), host.text(me, R.id.txtKYCStatus))

        host.server.review(user["UserGUID"].asString, "Aadhar", "Rejected", "Blurred picture")
        // Going to Home and back to Me makes the tab load the rejected status and its reason.
        host.tab(me, R.id.nav_home)
        host.tab(me, R.id.nav_me)
        assertEquals(listOf("Rejected", "Blurred picture"), listOf(host.text(me, R.id.txtKYCStatus), host.text(me, R.id.txtKYCRejectReasion)))

        host.click(me, R.id.mLayoutKYC)
        // The e-KYC option opens the web verification page, handled by verifyOnPage.
        choose(R.id.layEKYC)
        verifyOnPage(me, "AadharCardNumber", "123412341234")
        assertEquals("Verified", host.text(me, R.id.txtKYCStatus))
        host.click(me, R.id.mLayoutPANVerification)
        verifyOnPage(me, "PanCardNumber", "ABCDE1234F")
        assertEquals("Verified", host.text(me, R.id.txtPANStatus))
    }

    @Test
    fun kycSentWhileTheServerIsUnreachableTellsSo() {
        host.signIn()
        val verify = manualKyc(meTab())
        // The server stops after the form is filled, so only the submission fails to connect.
        host.server.stop()
        host.click(verify, R.id.btnSubmitDetails)
        assertEquals(verify.getString(R.string.error_connect), host.dialogText())
    }

    @Test
    fun profileIsEditedThePhoneVerifiedAndTheAccountDeleted() {
        val user = host.signIn()
        val me = meTab()
        host.click(me, R.id.btnEditProfile)
        val profile = host.follow<Activity>(me)!!
        host.type(profile, R.id.edtName, "Asha Rao")
        host.click(profile, R.id.edtDOB)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, so 4 is May and the saved date reads 1990-05-17.
        picker.updateDate(1990, 4, 17)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        profile.findViewById<RadioButton>(R.id.rbFemale).performClick()
        host.click(profile, R.id.imgProfile2)
        choose(R.id.llSendImage)
        pickPicture(profile)
        host.click(profile, R.id.btnUpdateProfile)
        val saved = profile(user)
        assertEquals(listOf("Asha Rao", "1990-05-17", "Female"), listOf("FirstName", "BirthDate", "Gender").map { saved[it].asString })
        // A ProfilePic under the server's /media/ path shows the uploaded picture reached the
        // server.
        assertTrue(saved["ProfilePic"].asString.startsWith(host.server.origin() + "/media/"))

        host.type(profile, R.id.edtPhoneNumber, "9000000009")
        // The clock moves on 2 seconds so the second tap on the update button is not within two
        // seconds of the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        host.click(profile, R.id.btnUpdateProfile)
        // A new phone number opens the code screen for a result; its request is peeked for
        // returnTo.
        val asked = shadowOf(profile).peekNextStartedActivityForResult().intent
        val code = host.follow<Activity>(profile)!!
        host.enterCode(code, host.otp("9000000009"))
        // The server holds the new number as soon as the code is accepted, before the result goes
        // back.
        assertEquals("9000000009", profile(user)["PhoneNumber"].asString)
        host.returnTo(profile, asked, code)
        assertEquals("9000000009", host.text(profile, R.id.edtPhoneNumber))

        host.click(profile, R.id.btnDeleteAccount)
        // Deleting asks twice, so both dialogs are confirmed in turn.
        host.confirm()
        host.confirm()
        // After deletion the profile call has no Data object, so profile() returns the whole
        // answer and its ResponseCode is read.
        assertEquals(501, profile(user)["ResponseCode"].asInt)
        assertEquals("LoginActivity", host.follow<Activity>(profile)!!.javaClass.simpleName)
    }

    @Test
    fun referAndEarnAndTheDashboardByLevel() {
        val user = host.signIn()
        // A second player signs in with the user's referral code, giving the one referral counted
        // below.
        host.player("9000000003", referralCode = user["ReferralCode"].asString)
        val main = meTab(R.id.nav_more)
        val refer = moreRow(main, 1)
        assertEquals("REF1001", host.text(refer, R.id.txtReferralCode))
        host.click(refer, R.id.btnShareMoreOption)
        // The share goes through a chooser, whose EXTRA_INTENT holds the share intent and its
        // message text.
        val shared = shadowOf(refer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, "https://play.example" in shared && "Use my code 👉🏻 REF1001 for ₹50 bonus!" in shared)

        refer.finish()
        val dashboard = moreRow(main, 2)
        // The dashboard shows the code followed by the number of players referred in parentheses.
        assertEquals("REF1001 - (1)", host.text(dashboard, R.id.txtCode))
        val levels = dashboard.findViewById<RecyclerView>(R.id.mRecyclerView)
        assertEquals(3, levels.adapter!!.itemCount)
        // The first level row's first two visible texts are its label and its count.
        assertEquals(listOf("L1-5%", "1"), texts(levels.findViewHolderForAdapterPosition(0)!!.itemView).take(2))
    }

    @Test
    fun rewardsOffersCouponsClaimAndHistory() {
        val user = host.signIn()
        val main = meTab(R.id.nav_more)
        val rewards = moreRow(main, 0)
        val available = rewards.findViewById<RecyclerView>(R.id.mRecyclerViewAvailableReward)
        // Two offers are available and one expired.
        assertEquals(listOf(2, 1), listOf(available, rewards.findViewById(R.id.mRecyclerViewExpiredReward)).map { it.adapter!!.itemCount })
        val first = available.findViewHolderForAdapterPosition(0)!!.itemView
        first.findViewById<View>(R.id.imgCopy).performClick()
        val clipboard = rewards.getSystemService(ClipboardManager::class.java)
        assertEquals("FIRST100", clipboard.primaryClip!!.getItemAt(0).text)
        // Tapping an offer opens the wallet with its amount and coupon code filled in.
        first.findViewById<View>(R.id.mLayoutMain).performClick()
        val wallet = host.follow<Activity>(rewards)!!
        assertEquals(listOf("200", "FIRST100"), listOf(host.text(wallet, R.id.edtAmount), host.text(wallet, R.id.edtCouponCode)))

        // The deposit with the offer's coupon, paid as the payment page would be.
        val session = user["SessionKey"].asString
        // The deposit is made by direct calls, naming the offer's coupon GUID, since a deposit
        // through the UI stays unpaid.
        host.deposit(session, 200, coupon = "c-1")
        wallet.finish()
        host.click(rewards, R.id.btnViewHistory)
        val history = host.follow<Activity>(rewards)!!
        val rows = history.findViewById<RecyclerView>(R.id.mRecyclerView)
        assertEquals(1, rows.adapter!!.itemCount)
        // The one claimed reward's row ends with its value.
        assertEquals("₹100", texts(rows.findViewHolderForAdapterPosition(0)!!.itemView).last())
    }

    // ---------------------------------------------------------------- as the user goes

    /** Signed in → Main → the [tab] (Me unless told), as a user taps it; the main screen. */
    private fun meTab(tab: Int = R.id.nav_me): MainActivity {
        // The user is signed in, so launch reaches MainActivity.
        val main = host.launch<MainActivity>()
        host.tab(main, tab)
        return main
    }

    /** Taps row [row] of the More menu; the screen it opens. */
    private fun moreRow(main: Activity, row: Int): Activity {
        // Rows are taken by adapter position, so the menu must already be laid out; a missing
        // holder throws.
        main.findViewById<RecyclerView>(R.id.menuContainer).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return host.follow(main)!!
    }

    /** Me → KYC → manual KYC: the Aadhaar number and both sides' pictures, ready to submit. */
    private fun manualKyc(me: Activity): Activity {
        host.click(me, R.id.mLayoutKYC)
        choose(R.id.layManualKYC)
        // The manual option starts the form from Me, so it is followed from there.
        val verify = host.follow<Activity>(me)!!
        host.type(verify, R.id.edtAadharNumber, "123412341234")
        // Front and back each go through the sheet, the picker and the crop in turn.
        for (side in listOf(R.id.uploadImageAadharFront, R.id.uploadImageAadharBack)) {
            host.click(verify, side)
            choose(R.id.llSendImage)
            pickPicture(verify)
        }
        return verify
    }

    /** Taps [option] of the bottom sheet that is showing. */
    private fun choose(option: Int) {
        // The latest dialog is taken as the bottom sheet that the last click opened.
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        host.runLooper()
    }

    /**
     * Collects the visible, non-blank texts under view depth first in child order; hidden views
     * and their children add nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The verification page that [from] opened: the number is entered in the page's form, and
     * the web view's client is told of the page the form sends the browser on to; its answer goes
     * back to [from].
     */
    private fun verifyOnPage(from: Activity, field: String, number: String) {
        val asked = shadowOf(from).peekNextStartedActivityForResult().intent
        val page = host.follow<EKYCActivity>(from)!!
        // Redirects are off, so the form's answer keeps its Location header instead of being
        // followed.
        val sent = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(page.uri)
            .post(FormBody.Builder().add(field, number).build()).build()).execute()
        // Location may be relative, so it is resolved against the URL the form was sent to.
        val next = sent.request.url.resolve(sent.header("Location")!!).toString()
        // The target reaches the web view's client as a server redirect, and the page must finish
        // itself on it.
        shadowOf(page.binding.webView).webViewClient.shouldOverrideUrlLoading(page.binding.webView, host.navigation(next, redirect = true))
        assertTrue(page.isFinishing)
        host.returnTo(from, asked, page)
    }

    /**
     * Answers the photo picker that [activity] opened with a small PNG in the app's cache, as the
     * system picker does, then the crop screen that follows, as uCrop does.
     */
    private fun pickPicture(activity: Activity) {
        val png = File(activity.cacheDir, "picked.png")
        // An 8 by 8 PNG is enough for the picker and crop steps to have a real image.
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Set before the picker is answered, since PhotoPicker serves whatever file this holds.
        PhotoPicker.picked = png
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        // The Uri's authority is "media", so reading it goes to PhotoPicker.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1")))
        host.runLooper()
        // After the pick, the screen starts the crop for a result; its output Uri says where the
        // cropped file must be.
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        val out = crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        // The picked PNG is copied over the output path, overwriting any file there, as a finished
        // crop leaves it.
        png.copyTo(File(out.path!!), true)
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out))
        host.runLooper()
    }

    // ---------------------------------------------------------------- the stand-in's side

    private fun profile(user: JsonObject): JsonObject =
        host.post("apiGetProfile", """{"SessionKey":"${user["SessionKey"].asString}"}""").let { it["Data"]?.takeIf { d -> d.isJsonObject }?.asJsonObject ?: it }

    /** The reviewer verifies [user]'s Aadhaar and PAN. */
    private fun kycVerified(user: JsonObject) {
        // Both reviews go straight to the server, so the Me screen later reads them as verified.
        host.server.review(user["UserGUID"].asString, "Aadhar", "Verified", "")
        host.server.review(user["UserGUID"].asString, "Pan", "Verified", "")
    }


    /** The system photo picker's part: its content Uri answers the _data column with the picked file. */
    class PhotoPicker : ContentProvider() {
        /**
         * A static field, so the test sets it and the provider instance that Robolectric creates
         * reads it.
         */
        companion object {
            var picked: File? = null
        }

        override fun onCreate() = true
        /**
         * Every query, whatever the Uri or projection, gives one row whose _data is the picked
         * file's path; picked must be set first.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(picked!!.path)) }
        /**
         * The picked file is opened read-only for any Uri.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(picked, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/png"
        /**
         * Insert, delete and update change nothing here: null and 0 rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
