/*
 * Exercises the app's OkHttp client and Retrofit services against a GameServer on loopback. An
 * extra interceptor records every request the client sends, so tests can read the bodies actually
 * put on the wire. The tests cover the common device parameters added to a JSON call, a multipart
 * upload and what the server stored from it, and the app-wide broadcasts raised for special
 * response codes. The last test checks the URL when no server is set.
 */
package app.network

import android.content.Intent
import api.flows.ApiHelperHolder
import api.flows.GetBankDetailsFlow
import api.flows.UpdateBankDetailsFlow
import api.flows.UserSignInFlow
import api.flows.VerifyOtpForSignInFlow
import app.core.ApiHolder
import app.util2.PreferenceManager
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixmeza.fantasy.data.remote.ApiServices
import com.ixmeza.fantasy.di.GsonTypeAdapterFactory
import com.ixmeza.fantasy.models.BankDetailsModel
import com.ixmeza.fantasy.models.UserModel
import helpers.Helpers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.GameServer

/** The network layer's own rules, against the game server's stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    private val server = GameServer(0).start()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shared by every client() built in a test, so it gathers Retrofit calls and raw posts alike,
     * in the order they were sent.
     */
    private val sent = ArrayList<Request>()

    @Before
    fun pointTheAppAtTheStandIn() {
        System.setProperty(AppEnvironment.SERVER_PROPERTY, server.origin())
    }

    @After
    fun stop() {
        System.clearProperty(AppEnvironment.SERVER_PROPERTY)
        server.stop()
    }

    /** The client as the app's providers build it, with a look at each request it sends. */
    private fun client(): OkHttpClient = NetworkModule().also { it.context = context }.okHttpClient.value.newBuilder()
        .addInterceptor { chain -> sent += chain.request(); chain.proceed(chain.request()) }.build()

    private fun commonParams(): CommonParams {
        val gson = GsonBuilder().registerTypeAdapterFactory(GsonTypeAdapterFactory()).create()
        val retrofit = Retrofit.Builder().client(client()).addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(Helpers.buildUrl(AppConfig, "URL", "https", "api.game-service.example", "toString(...)")).build()
        return CommonParams(retrofit.create(ApiServices::class.java), context)
            .also { it.mPreferenceManager = PreferenceManager(context) }
    }

    /**
     * Writes the body into a buffer and reads it as UTF-8. A request without a body fails on
     * body!!.
     */
    private fun body(request: Request) = Buffer().also { request.body!!.writeTo(it) }.readUtf8()

    /**
     * Goes through client() but skips Retrofit and the flows: it posts raw JSON, then closes the
     * response after parsing it.
     */
    private fun post(method: String, json: String): JsonObject = client().newCall(
        Request.Builder().url("${server.origin()}/$method").post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun signIn(api: CommonParams): String = runBlocking {
        val holder = ApiHolder().also { it.apiHelper = api }
        UserSignInFlow(holder, hashMapOf<String?, String?>("PhoneNumber" to "9876543210", "Source" to "Direct"))().first()
        val otp = server.log().last { it.startsWith("OTP for 9876543210") }.substringAfterLast(' ')
        val state = VerifyOtpForSignInFlow(holder, hashMapOf("PhoneNumber" to "9876543210", "OTP" to otp, "Source" to "Direct"))().first()
        (state.data!!.result as UserModel).sessionKey!!
    }

    @Test
    fun everyCallCarriesTheCommonParametersNextToTheCallersOwn() {
        // The token is stored before sign-in so that the sign-in request can carry it as
        // DeviceToken.
        PreferenceManager(context).putPrefString("FCM_TOKEN", "token-1")
        val session = signIn(commonParams())

        assertTrue(session.isNotEmpty())
        // sent.first() is the sign-in request, the first call this test makes.
        val json = JsonParser.parseString(body(sent.first())).asJsonObject
        assertEquals("/apiUserSignIn", sent.first().url.encodedPath)
        assertEquals("9876543210", json["PhoneNumber"].asString)
        assertEquals("token-1", json["DeviceToken"].asString)
        assertEquals("AndroidPhone", json["DeviceType"].asString)
        assertEquals(10, json["app_version"].asInt)
    }

    @Test
    fun anUploadGoesAsTextPartsAndFilePartsAndIsStored() = runBlocking {
        val api = commonParams()
        val session = signIn(api)
        val image = byteArrayOf(1, 2, 3, 4, 5)
        fun text(value: String): RequestBody = value.toRequestBody(MultipartBody.FORM)
        val params = hashMapOf<String, RequestBody?>("SessionKey" to text(session), "AccountHolderName" to text("A Kumar"),
            "AccountNumber" to text("001122"), "BankName" to text("State Bank"), "IFSCCode" to text("SBIN0000001"))
        val files = arrayListOf(MultipartBody.Part.createFormData("PassbookImage", "passbook.jpg",
            image.toRequestBody("image/jpeg".toMediaType())))
        // Drops the sign-in requests, so single() below sees only the upload.
        sent.clear()

        assertEquals(200, UpdateBankDetailsFlow(ApiHelperHolder(api, 1), params, files)().first().data!!.responseCode)
        val upload = sent.single()
        assertTrue(upload.body!!.contentType().toString().startsWith("multipart/form-data"))
        // Common parameters also travel as text parts. The pattern is the part header, any header
        // lines, a blank line, then the value, for example a Content-Length line, an empty line,
        // then AndroidPhone.
        assertTrue(Regex("name=\"DeviceType\"\r\n([^\r\n]+\r\n)*\r\nAndroidPhone\r\n").containsMatchIn(body(upload)))
        assertTrue(body(upload).contains("name=\"PassbookImage\"; filename=\"passbook.jpg\""))
        // The stored details are fetched back to show that the server kept the text fields.
        val stored = GetBankDetailsFlow(ApiHelperHolder(api, 1), hashMapOf("SessionKey" to session)).build().first()
        val bank = stored.data!!.result as BankDetailsModel
        assertEquals("State Bank", bank.bankName)
        // Downloading mediaURL must return the exact uploaded bytes.
        assertArrayEquals(image, client().newCall(Request.Builder().url(bank.mediaURL!!).build()).execute().body!!.bytes())
    }

    @Test
    fun responseCodes204And502And501AreBroadcastAppWide() {
        // app_version 10 passes with 200 and 9 gets 204. The session "none" is unknown to the
        // server, so it reads as expired.
        assertEquals(200, post("apiGetAppVersionDetails", """{"app_version":10}""")["ResponseCode"].asInt)
        assertEquals(204, post("apiGetAppVersionDetails", """{"app_version":9}""")["ResponseCode"].asInt)
        val expired = post("apiGetProfile", """{"SessionKey":"none"}""")
        // A second number is signed in, verified and deleted. Exactly three broadcasts are
        // expected, so these calls must raise none of their own.
        post("apiUserSignIn", """{"PhoneNumber":"9000000001","Source":"Direct"}""")
        val otp = server.log().last { it.startsWith("OTP for 9000000001") }.substringAfterLast(' ')
        val session = post("apiVerifyOtpForSignIn", """{"PhoneNumber":"9000000001","OTP":"$otp"}""")["Data"].asJsonObject["SessionKey"].asString
        post("apiDeleteAccount", """{"SessionKey":"$session"}""")
        val deleted = post("apiGetProfile", """{"SessionKey":"$session"}""")

        // Only raw posts ran in this test, so these broadcasts come from the client the module
        // built, in the order of the calls.
        val broadcasts: List<Intent> = shadowOf(context).broadcastIntents
        assertEquals(listOf("android.intent.action.APP_FORCE_UPDATE", "android.intent.action.SESSION_EXPIRE",
            "android.intent.action.USER_DELETED"), broadcasts.map { it.action })
        // The first broadcast's text is OK. The other two carry the Message of the response that
        // raised them.
        assertEquals("OK", broadcasts[0].getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(expired["Message"].asString, broadcasts[1].getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(deleted["Message"].asString, broadcasts[2].getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun withoutTheSettingTheUrlsKeepTheHostsTheCodeNames() {
        // With the property cleared, the URL is https followed by the given host.
        System.clearProperty(AppEnvironment.SERVER_PROPERTY)
        assertEquals("https://api.game-service.example",
            Helpers.buildUrl(AppConfig, "URL", "https", "api.game-service.example", "toString(...)"))
    }
}
