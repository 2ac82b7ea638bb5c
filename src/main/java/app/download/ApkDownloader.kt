/*
 * Downloads a file over HTTP into the public Downloads directory and reports on it through
 * LiveData. downloadFile checks the URL, runs the companion's downloadApkFile in an IO coroutine
 * of the ScopedViewModel scope, and returns a LiveData for the caller to observe. The worker
 * copies the response to disk in 1 KB chunks and posts a DownloadProgressEvent per chunk. It ends
 * with a DownloadSuccess that holds the file, or with a DownloadErrorEvent when the URL or the
 * transfer fails.
 */
package app.download

import android.os.Environment
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.StringRes
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApkDownloader : ScopedViewModel() {

    init {
        val downloads = Environment.DIRECTORY_DOWNLOADS
        Environment.getExternalStoragePublicDirectory(downloads)
    }

    /**
     * Each call returns a new LiveData, so each download has its own event stream. A null or blank
     * URL gets an immediate error through setValue, so the caller must be on the main thread.
     */
    fun downloadFile(downloadUrl: String?, filename: String): LiveData<DownloadEvent> {
        val downloadState = MutableLiveData<DownloadEvent>()
        if (downloadUrl.isNullOrBlank()) {
            downloadState.value = DownloadErrorEvent(StringRes.bad_download_url_provided)
        } else {
            // This coroutine's job is a child of scopeJob, so it belongs to this ViewModel's
            // lifetime. The worker does blocking I/O, so it runs on the IO dispatcher.
            launch(Dispatchers.IO) {
                downloadApkFile(this@ApkDownloader, downloadUrl, filename, "apk", downloadState)
            }
        }
        return downloadState
    }




    companion object {

        fun downloadApkFile(
            updater: ApkDownloader,
            downloadUrl: String?,
            filename: String,
            extension: String,
            downloadState: MutableLiveData<DownloadEvent>
        ) {
            try {
                val downloads = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                )
                val downloadPath = "$downloads/"
                var file = File("$downloadPath$filename.apk")
                // Only the extension "pdf" gives a .pdf name. Any other value, including the "apk"
                // that downloadFile passes, gives .apk.
                file = if (extension == "pdf") {
                    File("$downloadPath$filename.pdf")
                } else {
                    File("$downloadPath$filename.apk")
                }
                // If file already exists then mark it for deletion on exit
                if (file.exists()) {
                    // deleteOnExit only schedules removal for when the VM ends. The
                    // FileOutputStream opened below truncates the existing file and writes over
                    // it.
                    file.deleteOnExit()
                    file = if (extension == "pdf") {
                        File("$downloadPath$filename.pdf")
                    } else {
                        File("$downloadPath$filename.apk")
                    }
                }

                val downloadDir = File(downloadPath)
                if(!downloadDir.exists()) {
                    //create directory
                    downloadDir.mkdirs()
                }
                val url = URL(downloadUrl)
                val conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.connect()

                // Get the length of the file
                val fos = FileOutputStream(file)
                val inputStream = conn.inputStream
                val totalSize = conn.contentLength.toFloat()
                val buffer = ByteArray(1024)
                var len: Int

                // Now read the data from the connection and write it to outputStream
                var total = 0f
                while (inputStream.read(buffer).also { len = it } != -1) {
                    fos.write(buffer, 0, len)
                    total += len.toFloat()
                    // Progress is the bytes read so far as a percentage of the Content-Length
                    // header. For example, 512 bytes read of a 2048-byte body gives 512 * 100 /
                    // 2048 = 25.
                    val progress = (total * 100 / totalSize).toInt()

                    // Update the download progress
                    updater.run {
                        // This uses postValue, not setValue, because it runs on an IO thread.
                        // LiveData keeps only the latest value posted before the main thread
                        // applies it, so observers may skip some percentages.
                        downloadState.postValue(

                            DownloadProgressEvent(
                                progress = progress
                            )
                        )
                    }
                }
                fos.close()
                inputStream.close()
                val downloadedFilePath = file.path


                // Notify the download state with the downloaded file path
                updater.run {
                    downloadState.postValue(
                        DownloadSuccess(
                            downloadedFilePath = downloadedFilePath,
                            downloadedFile = file
                        )
                    )
                }
            } catch (e: MalformedURLException) {
                // A malformed URL posts error_downloading_file, and any other I/O failure below
                // posts bad_download_url_provided.
                Log.e("DownloadApk", "Update Error: " + e.message)
                updater.run {
                    downloadState.postValue(DownloadErrorEvent(messageRes = StringRes.error_downloading_file))
                }
            } catch (e: IOException) {
                e.printStackTrace()
                updater.run {
                    downloadState.postValue(DownloadErrorEvent(messageRes = StringRes.bad_download_url_provided))
                }
            }
        }

    }

}
