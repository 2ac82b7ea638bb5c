/*
 * Builds a single OkHttpClient lazily, on the first read of okHttpClient.value. A connectivity
 * check runs ahead of the response interceptor.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.OkHttpClient

/**
 * Holds the HTTP client that the REST calls go through. Set context before okHttpClient is first
 * read: a request made without a network fails with NoInternetException, and every response passes
 * ResponseInterceptor, which broadcasts the app-wide response codes.
 */
class NetworkModule {

    /**
     * If context is unset, the first read of okHttpClient throws
     * UninitializedPropertyAccessException from inside the lazy block.
     */
    lateinit var context: Context

    /**
     * lazy is synchronized by default, so several threads reading it for the first time still
     * build one client.
     */
    val okHttpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val connectivity = context.getSystemService(ConnectivityManager::class.java)
                // A null ConnectivityManager also counts as offline. Interceptors run in the order
                // they were added, so an offline call fails here and never reaches
                // ResponseInterceptor.
                if (connectivity?.activeNetwork == null) throw NoInternetException("No internet connection")
                chain.proceed(chain.request())
            }
            .addInterceptor(ResponseInterceptor(context))
            .build()
    }
}
