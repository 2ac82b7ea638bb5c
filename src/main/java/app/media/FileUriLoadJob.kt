/*
 * Turns a selected image file into a file Uri and passes it, together with the verification
 * activity, to ImageLoader.cropFreeImage.
 */
package app.media

import android.net.Uri
import app.util2.ImageLoader
import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity
import java.io.File

class FileUriLoadJob(private val file: File, private val activity: VerifyAccountActivity) {

    suspend fun invoke() {
        // Pass the selected file image to crop
        val mImageUri = Uri.fromFile(file)
        ImageLoader.cropFreeImage(mImageUri,activity)
    }
}
