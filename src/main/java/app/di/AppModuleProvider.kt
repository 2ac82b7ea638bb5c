/*
 * Builds the app's shared objects on demand as a javax.inject Provider. The index given at
 * construction selects one of eleven recipes (0 to 10), and any other index throws AssertionError.
 * Each recipe pulls its inputs from sibling providers on the same AppComponent. Building a view
 * model here can therefore in turn build the socket manager, preference manager, socket, API
 * services and Retrofit client through those providers. Most recipes construct a new object on
 * each call to get.
 */
package app.di

import android.content.Context
import api.flows.ApiProvider
import api.flows.SocketManager
import app.contest.ContestViewModel2
import app.contest.SocketViewModel
import app.network.AppConfig
import app.network.CommonParams
import app.util2.PreferenceManager
import com.google.gson.GsonBuilder
import com.ixmeza.fantasy.data.remote.ApiServices
import com.ixmeza.fantasy.di.GsonTypeAdapterFactory
import helpers.Helpers
import io.socket.client.IO
import io.socket.client.Socket
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import javax.inject.Provider as c_2

/**
 * One instance serves exactly one binding, and providerIndex fixes which object get returns for
 * its whole life.
 */
internal class AppModuleProvider(
    private val module: AppComponent,
    private val providerIndex: Int,
) : c_2<Any> {

    override fun get(): Any {
        return when (this.providerIndex) {
            0 -> {
                SocketViewModel(
                    this.module.socketManagerProvider.get() as SocketManager,
                    this.module.appContextProvider.get() as Context,
                )
            }
            1 -> {
                val preferenceManager = this.module.preferenceManagerProvider.get() as PreferenceManager
                val context = this.module.preferenceModule.context
                // Dagger's check throws a NullPointerException if the module's context is null,
                // rather than passing null into the constructor.
                Preconditions.checkNotNullFromProvides(context)
                // The socket is assigned after construction, so SocketManager's constructor cannot
                // use it yet.
                SocketManager(
                    preferenceManager,
                    context,
                ).also { instance ->
                    instance.socket = this.module.socketProvider.get() as Socket
                }
            }
            2 -> {
                val context = this.module.preferenceModule.context
                Preconditions.checkNotNullFromProvides(context)
                PreferenceManager(
                    context
                )
            }
            3 -> {
                val pref = this.module.preferenceManagerProvider.get() as PreferenceManager
                val sharedPref = pref.sharedPreferences
                // Logged-in users get a websocket-only socket that carries their identity;
                // everyone else gets a socket with default options.
                if (sharedPref.getBoolean("IS_USER_ALREADY_LOGIN", false)) {
                    val socketOption = IO.Options()
                    socketOption.transports = arrayOf(
                        "websocket",
                    )
                    // The query is a plain string, so a userId of 42 gives "userId=42".
                    socketOption.query = "userId=" + pref.userId
                    val pairs = arrayOf(
                        "Accept" to listOf("application/json"),
                        "Authorization" to listOf("${sharedPref.getString("USER_AUTH_KEY", "")}"),
                    )
                    // The spread turns the pair array into a map where each header name maps to a
                    // one-element list of values.
                    val accessMap = mapOf(*pairs)
                    socketOption.extraHeaders = accessMap
                    IO.socket(
                        Helpers.buildUrl(
                            AppConfig,
                            "URL",
                            "https",
                            "socket.game-service.example",
                            "toString(...)"
                        ),
                        socketOption,
                    )
                } else {
                    // With null options the socket uses the library's default transports, with no
                    // query and no extra headers.
                    IO.socket(
                        Helpers.buildUrl(
                            AppConfig,
                            "URL",
                            "https",
                            "socket.game-service.example",
                            "toString(...)"
                        ),
                        null,
                    )
                }
            }
            // Returns the module's context itself, so repeated calls yield the same object.
            4 -> {
                val context = this.module.preferenceModule.context
                Preconditions.checkNotNullFromProvides(context)
                context
            }
            5 -> {
                ContestViewModel2(
                    this.module.contestRepositoryProvider.get() as ApiProvider,
                    this.module.socketManagerProvider.get() as SocketManager,
                    this.module.preferenceManagerProvider.get() as PreferenceManager,
                )
            }
            6 -> {
                ApiProvider(
                    this.module.apiHelperProvider.get() as CommonParams,
                )
            }
            // Forwards to commonParamsProvider and returns whatever that provider gives, without
            // building anything here.
            7 -> {
                val iO = this.module
                iO.commonParamsProvider.get() as CommonParams
            }
            8 -> {
                val apiServices = this.module.apiServicesProvider.get() as ApiServices
                val context = this.module.preferenceModule.context
                Preconditions.checkNotNullFromProvides(context)
                CommonParams(
                    apiServices,
                    context,
                ).also { instance ->
                    instance.mPreferenceManager =
                        this.module.preferenceManagerProvider.get() as PreferenceManager
                }
            }
            9 -> {
                val retro = this.module.retrofitProvider.get() as Retrofit
                // Retrofit creates a runtime proxy whose methods are driven by the annotations on
                // ApiServices.
                retro.create(ApiServices::class.java)
            }
            10 -> {
                val iO = this.module
                val appModule = iO.networkModule
                val context = iO.preferenceModule.context
                Preconditions.checkNotNullFromProvides(context)
                // The custom type adapter factory is registered so that Retrofit's converter
                // parses responses through it.
                val gson = GsonBuilder().registerTypeAdapterFactory(GsonTypeAdapterFactory()).create()
                // The context is stored on networkModule before okHttpClient.value is read in the
                // builder below.
                appModule.context = context
                Retrofit.Builder()
                    .client(appModule.okHttpClient.value)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(Helpers.buildUrl(AppConfig, "URL", "https", "api.game-service.example", "toString(...)"))
                    .build()
            }
            else -> throw AssertionError(this.providerIndex)
        }
    }
}

/** The application context that the module was made with. */
internal val ApplicationContextModule.context: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)
