/*
 * Fetches the device's public IP address from ipify over HTTPS. It asks the IPv4 host first and
 * the IPv6 host only if that reply has no line. The calls block, and the callback runs afterwards
 * on the calling thread.
 */
package app.util2

import android.util.Log
import app.network.AppConfig
import helpers.Helpers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

object GlobalIPAddressUtils {

    /**
     * Any exception is logged and skips the IPv6 attempt, so the callback gets null. Otherwise it
     * gets the first body line as sent, not parsed from the JSON.
     */
    fun getGlobalIPAddress(callback: (String?) -> Unit) {
        var conn: HttpURLConnection? = null
        var ipAddress: String? = null

        try {
            // Try IPv4
            val url = URL(Helpers.buildUrl(AppConfig, "URL", "https", "api.ipify.org", "toString(...)") + "?format=json")
            conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            val inputStream = BufferedReader(InputStreamReader(conn.inputStream))
            ipAddress = inputStream.readLine()
            inputStream.close()

            // If IPv4 returned nothing, try IPv6
            if (ipAddress == null) {
                conn = URL(Helpers.buildUrl(AppConfig, "URL", "https", "api6.ipify.org", "toString(...)") + "?format=json").openConnection() as HttpURLConnection
                conn.connectTimeout = 5000
                conn.readTimeout = 5000
                val inputStream6 = BufferedReader(InputStreamReader(conn.inputStream))
                ipAddress = inputStream6.readLine()
            }
        } catch (e: Exception) {
            Log.e("GlobalIPAddressUtils", "Error fetching global IP address: ${e.message}")
        } finally {
            conn?.disconnect()
        }

        // Return the IP address to the callback
        callback(ipAddress)
    }
}
