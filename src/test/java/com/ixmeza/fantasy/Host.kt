package com.ixmeza.fantasy

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.core.content.FileProvider
import app.network.AppEnvironment
import app.util2.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixmeza.fantasy.models.UserModel
import com.otpview.OTPTextView
import java.io.File
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.GameServer

/**
 * The host's part for tests, with Robolectric standing in for Android: the game server's stand-in
 * on a free port with the app pointed at it, the launcher's intent, the main looper, and each
 * screen that the app asks to open started in turn. [close] stops the server.
 */
class Host : AutoCloseable {

    val server: GameServer = GameServer(0).start()
    val app = RuntimeEnvironment.getApplication()

    init {
        System.setProperty(AppEnvironment.SERVER_PROPERTY, server.origin())
        // FileProvider keeps each authority's folders in a static map, but each test has folders
        // of its own: the last test's are forgotten.
        FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as HashMap<*, *>).clear() }
    }

    override fun close() {
        System.clearProperty(AppEnvironment.SERVER_PROPERTY)
        server.stop()
    }

    /** Signs [phone] in at the stand-in and stores the user as the sign-in screens store it. */
    fun signIn(phone: String = "9000000001"): JsonObject {
        val user = player(phone)
        val preferences = PreferenceManager(app)
        preferences.setUser(Gson().fromJson(user, UserModel::class.java))
        preferences.preferences.edit()
            .putString("USER_AUTH_KEY", user["SessionKey"].asString)
            .putBoolean("IS_USER_ALREADY_LOGIN", true)
            .apply()
        return user
    }

    /** Signs [phone] in at the stand-in by the test's own calls (with [referralCode] if given), as another player would be; its user. */
    fun player(phone: String, referralCode: String? = null): JsonObject {
        val referral = referralCode?.let { ",\"ReferralCode\":\"$it\"" } ?: ""
        post("apiUserSignIn", """{"PhoneNumber":"$phone","Source":"Direct"$referral}""")
        return post("apiVerifyOtpForSignIn", """{"PhoneNumber":"$phone","OTP":"${otp(phone)}"}""")["Data"].asJsonObject
    }

    /** The last one-time code that the stand-in logged for [phone]. */
    fun otp(phone: String): String =
        server.log().last { it.startsWith("OTP for $phone") }.substringAfterLast(' ')

    /** The launcher's intent for the app. */
    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** Creates, starts and resumes the screen that [intent] names, then lets the looper run. */
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<T>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        runLooper()
        return activity
    }

    /** Opens the screen that [from] asked for last, as the host would, or null if it asked for none. */
    fun <T : Activity> follow(from: Activity): T? = shadowOf(from).nextStartedActivity?.let { open(it) }

    /** The launcher's intent, then the screen it leads to (sign-in, or main for a signed-in user), checked to be a [T]. */
    inline fun <reified T : Activity> launch(): T = follow<Activity>(open<Activity>(launcherIntent()))!! as T

    /** The result of [page], the screen that [from] asked for with [asked], goes back to [from]. */
    fun returnTo(from: Activity, asked: Intent, page: Activity) {
        shadowOf(from).receiveResult(asked, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        runLooper()
    }

    /** Lets the main looper run for [millis], giving the background calls time to answer. */
    fun runLooper(millis: Long = 3000) {
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Clicks the view [id] of [activity] as a user would, then lets the looper run. */
    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        runLooper()
    }

    /** Types [text] into the text field [id] of [activity]. */
    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<TextView>(id).text = text
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the view [id] of [activity]. */
    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Selects [tab] of [main]'s bottom navigation, as a user taps it, then lets the looper run. */
    fun tab(main: Activity, tab: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
        runLooper()
    }

    /** Enters [code] in the one-time code field of [screen] and submits it. */
    fun enterCode(screen: Activity, code: String) {
        screen.findViewById<OTPTextView>(R.id.otp_view).otpEditText.setText(code)
        click(screen, R.id.btnSubmit)
    }

    /** The message of the latest alert dialog, or null if none was shown. */
    fun dialogMessage(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /** The message text of the latest dialog while it is showing, or null. */
    fun dialogText(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Taps the positive button of the dialog that is showing. */
    fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runLooper()
    }

    /** A main-frame GET of [url] as a web view's client is told of it: a redirect, or a tap when not one. */
    fun navigation(url: String, redirect: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = redirect
        override fun hasGesture() = !redirect
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** Draws [activity]'s window into target/screenshots/[name]. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshot.dir", "target/screenshots"))
        dir.mkdirs()
        val png = File(dir, name)
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return png
    }

    /**
     * The user of [session] wins the free contest of over 1 of m-101 (20 in winnings) against a rival
     * (9000000002): both predict every ball, and the over is bowled to the user's guess.
     */
    fun winFreeContest(session: String) {
        val rival = player("9000000002")
        val contests = contestsOf(session, "m-101", 1)
        val free = contests["Data"].asJsonObject["Records"].asJsonArray.map { it.asJsonObject }.first { it["ContestName"].asString == "Free Win" }
        for ((key, value) in listOf(session to "4", rival["SessionKey"].asString to "0")) {
            join(key, free["ContestGUID"].asString, List(6) { value }.joinToString(","))
        }
        repeat(6) { server.ball("m-101", "4") }
    }

    /** Opens the contests of an over at the stand-in (it makes them when they are first listed). */
    fun contestsOf(session: String, match: String, over: Int): JsonObject =
        post("apiGetContest", """{"SessionKey":"$session","MatchGUID":"$match","MatchInning":"First","OverNumber":"$over"}""")

    /** The player of [session] joins [contest] with the comma-separated predictions [balls], one a ball. */
    fun join(session: String, contest: String, balls: String) {
        val list = balls.split(",").mapIndexed { i, v -> """{"BallNumber":"${i + 1}","PredictedValue":"$v"}""" }
        val answer = post("apiAddUserPrediction",
            """{"SessionKey":"$session","ContestGUID":"$contest","UserPredictionsCollection":[${list.joinToString(",")}]}""")
        assertEquals(answer.toString(), 200, answer["ResponseCode"].asInt)
    }

    /** A paid deposit of [amount] by the test's own calls (payments stay unpaid otherwise), naming [coupon]'s GUID and [state] if given; the order. */
    fun deposit(session: String, amount: Int, coupon: String? = null, state: String? = null): JsonObject {
        val extra = listOfNotNull(state?.let { ",\"state\":\"$it\"" }, coupon?.let { ",\"CouponGUID\":\"$it\"" }).joinToString("")
        val order = post("apiAddCashToWallet", """{"SessionKey":"$session","Amount":"$amount","PaymentGateway":"Cashfree"$extra}""")["Data"].asJsonObject
        server.markPaid(order["TransactionID"].asString)
        post("apiAddCashConfirmPayment", """{"SessionKey":"$session","TransactionID":"${order["TransactionID"].asString}"}""")
        return order
    }

    /** Calls [method] of the stand-in directly with a JSON body, as a test's own call. */
    fun post(method: String, json: String): JsonObject {
        val request = Request.Builder().url(server.origin() + "/" + method)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }
}
