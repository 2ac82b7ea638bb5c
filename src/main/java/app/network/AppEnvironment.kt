/*
 * Reads the server override from a JVM system property every time server is read, so nothing is
 * cached.
 */
package app.network

/**
 * What helpers.Helpers.buildUrl builds the servers' URLs from. When the system property
 * "fantasy.server" holds an origin (such as http://127.0.0.1:8080), that one origin stands for
 * every host the app names: the REST base, the socket, the payment and KYC pages, the content pages
 * and the public-address lookup. Without it, each URL keeps the host that the code names.
 */
abstract class AppEnvironment {

    val server: String?
        get() = System.getProperty(SERVER_PROPERTY)?.trimEnd('/')?.ifEmpty { null }

    companion object {
        const val SERVER_PROPERTY = "fantasy.server"
    }
}
