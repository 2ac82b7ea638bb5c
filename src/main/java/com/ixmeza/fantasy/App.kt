/*
 * Starts the app. After the parent onCreate it initialises Firebase, then launches the
 * temporary-image cleanup on the IO dispatcher, so startup does not wait for the files to be
 * deleted. The companion holds state for the whole process, and Java reaches it as statics.
 */
package com.ixmeza.fantasy

import app.di.ClearTempImageCoroutine
import com.google.firebase.FirebaseApp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The application. Its component (Hilt_App) hands the screens their objects; on start it sets up
 * Firebase from the config strings in res/values (google_app_id, ...) for push messages, and
 * clears the cropped-image files that an earlier run left in the external cache.
 */
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        GlobalScope.launch(Dispatchers.IO) {
            ClearTempImageCoroutine(this@App).clear()
        }
    }

    companion object {
        /** The device's public address, sent with the sign-in and payment requests once looked up. */
        @JvmStatic
        var ipAddress: String? = ""

        /** Deletes a file, or a folder with everything in it. */
        @JvmStatic
        fun deleteFile(file: File) {
            // deleteRecursively removes a folder's contents before the folder itself.
            file.deleteRecursively()
        }
    }
}
