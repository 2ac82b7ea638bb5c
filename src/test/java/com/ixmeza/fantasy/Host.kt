package com.ixmeza.fantasy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.network.AppEnvironment
import app.util2.PreferenceManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixmeza.fantasy.models.UserModel
import java.io.File
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
    }

    override fun close() {
        System.clearProperty(AppEnvironment.SERVER_PROPERTY)
        server.stop()
    }

    /** Signs [phone] in at the stand-in and stores the user as the sign-in screens store it. */
    fun signIn(phone: String = "9000000001"): JsonObject {
        post("apiUserSignIn", """{"PhoneNumber":"$phone","Source":"Direct"}""")
        val user = post("apiVerifyOtpForSignIn", """{"PhoneNumber":"$phone","OTP":"${otp(phone)}"}""")["Data"].asJsonObject
        val preferences = PreferenceManager(app)
        preferences.setUser(Gson().fromJson(user, UserModel::class.java))
        preferences.preferences.edit()
            .putString("USER_AUTH_KEY", user["SessionKey"].asString)
            .putBoolean("IS_USER_ALREADY_LOGIN", true)
            .apply()
        return user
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
        post("apiUserSignIn", """{"PhoneNumber":"9000000002","Source":"Direct"}""")
        val rival = post("apiVerifyOtpForSignIn", """{"PhoneNumber":"9000000002","OTP":"${otp("9000000002")}"}""")["Data"].asJsonObject
        val contests = post("apiGetContest", """{"SessionKey":"$session","MatchGUID":"m-101","MatchInning":"First","OverNumber":"1"}""")
        val free = contests["Data"].asJsonObject["Records"].asJsonArray.map { it.asJsonObject }.first { it["ContestName"].asString == "Free Win" }
        for ((key, value) in listOf(session to "4", rival["SessionKey"].asString to "0")) {
            val balls = (1..6).joinToString(",") { """{"BallNumber":"$it","PredictedValue":"$value"}""" }
            post("apiAddUserPrediction", """{"SessionKey":"$key","ContestGUID":"${free["ContestGUID"].asString}","UserPredictionsCollection":[$balls]}""")
        }
        repeat(6) { server.ball("m-101", "4") }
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
