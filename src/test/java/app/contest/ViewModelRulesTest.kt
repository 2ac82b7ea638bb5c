/*
 * Drives ContestViewModel, ContestViewModel2 and the paging loader through the app's real flows
 * against a GameServer on loopback. A system property points the app at that server for the span
 * of each test. Retrofit and the client are built the way the app's network module builds them,
 * and sign-in reads the OTP that the server writes to its log. viewModelScope collects on the main
 * looper, so the tests wait with until() and await(). These pump that looper until the expected
 * state appears or 20 seconds pass.
 */
package app.contest

import adapters.PaginationScrollListener
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.flows.ApiProvider
import api.flows.SocketManager
import api.flows.UserSignInFlow
import api.flows.VerifyOtpForSignInFlow
import app.core.ApiHolder
import app.network.AppConfig
import app.network.AppEnvironment
import app.network.CommonParams
import app.network.NetworkModule
import app.network.ResourceStatus
import app.network.ViewState
import app.pagination.PaginationLoader
import app.pagination.PagingListener
import app.util2.PreferenceManager
import com.google.gson.GsonBuilder
import com.ixmeza.fantasy.data.remote.ApiServices
import com.ixmeza.fantasy.di.GsonTypeAdapterFactory
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.ContestResponseModel
import com.ixmeza.fantasy.models.NotificationResponseModel
import com.ixmeza.fantasy.models.SignupBonusModel
import com.ixmeza.fantasy.models.UserModel
import helpers.Helpers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The view models' own rules, running the real flows against the game server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ViewModelRulesTest {

    private val server = GameServer(0).start()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun pointTheAppAtTheStandIn() {
        // The property is JVM-wide. It must be set before commonParams() computes a base URL, and
        // it is cleared in @After so it does not outlive this test.
        System.setProperty(AppEnvironment.SERVER_PROPERTY, server.origin())
    }

    @After
    fun stop() {
        System.clearProperty(AppEnvironment.SERVER_PROPERTY)
        server.stop()
    }

    private fun commonParams(): CommonParams {
        val gson = GsonBuilder().registerTypeAdapterFactory(GsonTypeAdapterFactory()).create()
        // The module receives its context before its client is read.
        val client = NetworkModule().also { it.context = context }.okHttpClient.value
        // buildUrl runs each time commonParams() runs, so a holder reflects the property as it
        // stood when that holder was built.
        val retrofit = Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(Helpers.buildUrl(AppConfig, "URL", "https", "api.game-service.example", "toString(...)")).build()
        return CommonParams(retrofit.create(ApiServices::class.java), context)
            .also { it.mPreferenceManager = PreferenceManager(context) }
    }

    private fun holder() = ApiHolder().also { it.apiHelper = commonParams() }

    private fun signIn(): UserModel = runBlocking {
        val holder = holder()
        UserSignInFlow(holder, hashMapOf<String?, String?>("PhoneNumber" to "9876543210", "Source" to "Direct"))().first()
        // The last log line for this number is taken, and its last word is the code: "OTP for
        // <number> 4821" yields "4821". If no such line exists, last() throws
        // NoSuchElementException.
        val otp = server.log().last { it.startsWith("OTP for 9876543210") }.substringAfterLast(' ')
        // The first emission must already carry the server's answer, because data!! is read from
        // it and cast to UserModel.
        val state = VerifyOtpForSignInFlow(holder, hashMapOf("PhoneNumber" to "9876543210", "OTP" to otp, "Source" to "Direct"))().first()
        state.data!!.result as UserModel
    }

    /** Runs the main looper, where viewModelScope collects, until done holds. */
    private fun until(done: () -> Boolean) {
        // Each round idles the main looper, running whatever background work has posted so far. It
        // then sleeps 20 ms so that work can progress, up to a cap of 20,000 ms.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Returns the state as it stands once done holds, which may take several rounds of until().
     */
    private fun <T> await(state: MutableStateFlow<ViewState<T>>, done: (ViewState<T>) -> Boolean): ViewState<T> {
        until { done(state.value) }
        return state.value
    }

    @Test
    fun aFetchShowsLoadingAtOnceThenTheServersAnswerAsSuccess() {
        val viewModel = ContestViewModel(holder())

        viewModel.fetchSignupBonus(hashMapOf<String, Any?>("SessionKey" to ""))

        // This is checked before any idling, so LOADING must be set during the call itself.
        assertEquals(ResourceStatus.LOADING, viewModel.signupBonusState.value.status)
        val state = await(viewModel.signupBonusState) { it.status != ResourceStatus.LOADING }
        assertEquals(ResourceStatus.SUCCESS, state.status)
        assertEquals("50", ((state.data as BaseResponse<*>).result as SignupBonusModel).signupBonus)
    }

    @Test
    fun aFlowThatFailsLeavesAnErrorWithItsCause() {
        // Nothing listens on port 1, so the request fails before any answer.
        System.setProperty(AppEnvironment.SERVER_PROPERTY, "http://127.0.0.1:1")
        // holder() is built after the property change, so its Retrofit already targets the closed
        // port.
        val viewModel = ContestViewModel(holder())

        viewModel.fetchSignupBonus(hashMapOf<String, Any?>("SessionKey" to ""))

        val state = await(viewModel.signupBonusState) { it.status != ResourceStatus.LOADING }
        assertEquals(ResourceStatus.ERROR, state.status)
        // The ERROR state keeps the exception that ended the flow.
        assertNotNull(state.throwable)
    }

    @Test
    fun aShortPageEndsThePagingOfTheNotifications() {
        val user = signIn()
        val viewModel = ContestViewModel(holder())
        val asked = ArrayList<Int>()
        val recyclerView = RecyclerView(context)
        val layoutManager = LinearLayoutManager(context)
        val rows = ArrayList<Any?>()
        val loader = PaginationLoader(context, null, rows, recyclerView, layoutManager, null, object : PagingListener {
            override fun onLoadMore(page: Int) { asked += page }
            override fun onRefresh() = Unit
        })

        // await() returns as soon as the status is not LOADING. Setting LOADING first keeps an
        // earlier state from ending the wait before the task answers.
        viewModel.notificationsState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        // PageSize 20 is the length of a full page.
        LaunchSyncTask(viewModel, hashMapOf<String, Any?>("SessionKey" to user.sessionKey, "UserGUID" to user.userGUID,
            "PageNo" to 1, "PageSize" to 20)).start(viewModel.viewModelScope)
        val state = await(viewModel.notificationsState) { it.status != ResourceStatus.LOADING }
        val page = ((state.data as BaseResponse<*>).result as NotificationResponseModel).records!!
        // The loader gets a copy, so rows is filled by the loader itself and does not alias page.
        loader.onPageLoaded(true, ArrayList(page), state.data.message)

        // The new user's one notification: a page shorter than 20 rows, so no loading row follows it.
        assertEquals(page, rows)
        assertTrue(loader.isEndReached)
        // A downward scroll of 10 pixels after the end is reached must not call onLoadMore, so
        // asked stays empty.
        PaginationScrollListener(loader, 2).onScrolled(recyclerView, 0, 10)
        assertTrue(asked.isEmpty())
    }

    @Test
    fun aContestStatusFromTheSocketIsMergedIntoTheLoadedContests() {
        val user = signIn()
        val preferences = PreferenceManager(context)
        val sockets = SocketManager(preferences, context)
        val viewModel = ContestViewModel2(ApiProvider(commonParams()), sockets, preferences)

        viewModel.loadContests(hashMapOf<String, Any?>("SessionKey" to user.sessionKey, "MatchGUID" to "m-101",
            "MatchInning" to "First", "OverNumber" to 1))
        // This waits for SUCCESS specifically, not for any state other than loading.
        val loaded = await(viewModel.contestsState) { it.status == ResourceStatus.SUCCESS }
        val before = (loaded.data!!.result as ContestResponseModel).contests
        assertTrue(before.isNotEmpty() && before.all { it.status == "Active" })

        SocketViewModel(sockets, context).connect(user.userGUID)
        // The ball is sent only once the socket reports connected, so the server's event cannot go
        // out before the client listens.
        until { sockets.connected.value }
        server.ball("m-101", "4")

        // A state with no result yet keeps the wait going, because the comparison is with true.
        // The wait ends only when every contest reads Current.
        val merged = await(viewModel.contestsState) { state ->
            (state.data?.result as ContestResponseModel?)?.contests?.all { it.status == "Current" } == true
        }
        val after = (merged.data!!.result as ContestResponseModel).contests
        // The same contest ids in the same order show that statuses changed inside the loaded
        // list, not that the list was replaced by other contests.
        assertEquals(before.map { it.contestGUID }, after.map { it.contestGUID })
        sockets.disconnect()
    }
}
