/*
 * Deletes the TempImageFile entry under the app's external cache directory when it exists, and
 * catches any exception from the lookup or delete instead of rethrowing it.
 */
package app.di

import com.ixmeza.fantasy.App
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearTempImageCoroutine(private val app: App) {
    suspend fun clear() {
        try {
            val file = File(
                app.externalCacheDir,
                File.separator + "TempImageFile"
            )
            if (file.exists()) {
                App.deleteFile(file)
            }
        } catch (e: Exception) {
            val main = Dispatchers.Main
            withContext(main) {
            }
        }
    }
}
