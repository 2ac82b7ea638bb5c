/*
 * Serves a 5000-byte body from a loopback HttpServer and downloads it with ApkDownloader. The
 * first test checks that the file is saved under the given name and extension with identical
 * bytes, reported by a final DownloadSuccess. The second checks that a blank URL yields the
 * bad-URL error at once.
 */
package app.download

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.di.StringRes
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ApkDownloaderTest {

    /**
     * Byte i holds i mod 251, so byte 300 holds 49.
     */
    private val apk = ByteArray(5000) { (it % 251).toByte() }
    /**
     * Port 0 lets the system pick a free port, which is read back from server.address below.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/media/app.apk") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun theUpdateIsSavedToDownloads() {
        val events = ArrayList<DownloadEvent>()
        val state = MutableLiveData<DownloadEvent>()
        state.observeForever { events.add(it) }
        val url = "http://127.0.0.1:${server.address.port}/media/app.apk"

        ApkDownloader.downloadApkFile(ApkDownloader(), url, "Fantasy_1", "apk", state)
        // Idling runs what the download posted to the main looper, so the observer records it
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val success = events.last() as DownloadSuccess
        assertTrue(success.downloadedFilePath.endsWith("/Fantasy_1.apk"))
        assertArrayEquals(apk, success.downloadedFile.readBytes())
    }

    @Test
    fun aBlankUrlReportsABadUrl() {
        val state = ApkDownloader().downloadFile(" ", "Fantasy_1")
        // The value is read without idling, so the error must be in place when downloadFile
        // returns.
        assertEquals(DownloadErrorEvent(StringRes.bad_download_url_provided), state.value)
    }
}
