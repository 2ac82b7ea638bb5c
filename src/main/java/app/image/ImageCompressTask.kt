/*
 * Shrinks the image on a background thread and returns the new file's path, then hands that path
 * back to the picker on the main thread.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import ui.imagecrop.ImagePicker
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks a picked image that is over ImagePicker's 2 MB limit: it is scaled down by powers of two
 * until its longer side is at most 2048 pixels and saved again as a JPEG of quality 80 next to the
 * original. The smaller file then goes through ImagePicker.handleImageFile once more, this time as
 * a file that is not compressed again.
 */
class ImageCompressTask(val imagePicker: ImagePicker) : AsyncTask<String, Void?, String?>() {

    override fun doInBackground(vararg params: String): String? {
        val source = File(params[0])
        // Reads only the image's size, without allocating pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.path, bounds)
        var sampleSize = 1
        // Doubles the sample size until the longer side fits. For 5000 by 3000 the longer side is
        // 5000 at size 1, 2500 at size 2 and 1250 at size 4, so the sample size is 4. An
        // unreadable file leaves the loop at once.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) sampleSize *= 2
        // A file that cannot be decoded returns null, which onPostExecute ignores.
        val bitmap = BitmapFactory.decodeFile(
            source.path, BitmapFactory.Options().apply { inSampleSize = sampleSize }
        ) ?: return null
        // For photo.png this writes photo_compressed.jpg in the same folder, replacing any file
        // with that name.
        val target = File(source.parentFile, source.nameWithoutExtension + "_compressed.jpg")
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        // Frees the pixels once they are written; the bitmap is not used again.
        bitmap.recycle()
        return target.path
    }

    override fun onPostExecute(result: String?) {
        if (result != null) {
            imagePicker.handleImageFile(result, false)
        }
    }

    companion object {
        const val MAX_SIDE = 2048
    }
}
