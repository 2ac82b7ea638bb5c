/*
 * Saves bitmaps as JPEG files in app-specific storage. newImageFile picks a fresh timestamped
 * path, and saveBitmap writes into it.
 */
package imaging

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

/**
 * Writes a picked and turned-upright image to a new JPEG file of the app, which is then cropped
 * and uploaded.
 */
object ImageFileWriter {

    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap): File {
        val file = newImageFile(context)
        // Quality 100 is JPEG's highest; use closes the stream even when compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file
    }

    /** A new, still empty JPEG file in the app's pictures folder (its files folder without one). */
    @JvmStatic
    fun newImageFile(context: Context): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        // Creates the folder when it is missing and does nothing when it exists.
        dir.mkdirs()
        // Names come from the millisecond clock, so two calls within one millisecond get the same
        // file.
        return File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
    }
}
