/*
 * A single object fixes the environment at PRODUCTION and also exposes itself as its own
 * AppEnvironment under two more names.
 */
package app.network

/**
 * The app's one server setting (see [AppEnvironment]). BASE_URL and url name the same environment
 * for the callers that read it under those names.
 */
object AppConfig : AppEnvironment() {

    @JvmField
    val mEnvironment: Environment = Environment.PRODUCTION

    @JvmField
    val BASE_URL: AppEnvironment = this

    @JvmField
    val url: AppEnvironment = this
}
