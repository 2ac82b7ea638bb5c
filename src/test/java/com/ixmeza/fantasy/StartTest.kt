package com.ixmeza.fantasy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.GameServer

/**
 * The start, with Robolectric doing the host's part: the launcher's intent opens PreLaunchActivity
 * (App first), the main looper runs, and each screen that the app asks to open is started in turn.
 * Each screen reached is drawn to a PNG in target/screenshots, with a line naming it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    private lateinit var server: GameServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointTheAppAtTheStandIn() {
        server = GameServer(0).start()
        System.setProperty(AppEnvironment.SERVER_PROPERTY, server.origin())
    }

    @After
    fun stop() {
        System.clearProperty(AppEnvironment.SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun cleanInstallReachesSignIn() {
        assertEquals(listOf("PreLaunchActivity", "LoginActivity"), start("clean-install"))
    }

    @Test
    fun signedInUserReachesMain() {
        // Signed in at the stand-in, and stored as the sign-in screens store it.
        post("apiUserSignIn", """{"PhoneNumber":"9000000001","Source":"Direct"}""")
        val otp = server.log().last { it.startsWith("OTP for 9000000001") }.substringAfterLast(' ')
        val user = post("apiVerifyOtpForSignIn", """{"PhoneNumber":"9000000001","OTP":"$otp"}""")["Data"]
        val preferences = PreferenceManager(app)
        preferences.setUser(Gson().fromJson(user, UserModel::class.java))
        preferences.preferences.edit()
            .putString("USER_AUTH_KEY", user.asJsonObject["SessionKey"].asString)
            .putBoolean("IS_USER_ALREADY_LOGIN", true)
            .apply()

        assertEquals(listOf("PreLaunchActivity", "MainActivity"), start("signed-in"))
    }

    /** Launches the app as the launcher does, then follows the screens it opens; their names. */
    private fun start(run: String): List<String> {
        val reached = ArrayList<String>()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            runMainLooper()
            reached += screen.simpleName
            val png = screenshot(activity, "$run-${reached.size}-${screen.simpleName}.png")
            println("Screen ${reached.size} of $run: ${screen.simpleName} ($png)")
            intent = shadowOf(activity).nextStartedActivity
        }
        return reached
    }

    // Lets the main looper run for three seconds, giving the background calls time to answer.
    private fun runMainLooper() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshot.dir", "target/screenshots"))
        dir.mkdirs()
        val png = File(dir, name)
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return png
    }

    private fun post(method: String, json: String): JsonObject {
        val request = Request.Builder().url(server.origin() + "/" + method)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }
}
