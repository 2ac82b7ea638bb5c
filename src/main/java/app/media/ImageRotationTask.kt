package app.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import imaging.ImageFileWriter
import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads the picked image, turns it upright from its EXIF orientation and stores it as a file,
// which then goes to cropping.
suspend fun VerifyAccountActivity.ImageRotationTask(pictureUri: Uri?) {
    var filePath: String? = null
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    // A null Uri, a null cursor, an empty cursor or a null column value leaves filePath null. In
    // that case the image is neither cropped nor reported as failed.
    pictureUri?.let { uri ->
        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            }
        }
    }
    if (filePath != null) {
        val imageResize =
            try {
                val bmpFactoryOptions = BitmapFactory.Options()
                bmpFactoryOptions.inJustDecodeBounds = true
                BitmapFactory.decodeFile(filePath, bmpFactoryOptions)
                // decodeFile returns null for a file it cannot decode. bmp then stays null and the
                // failure callback runs.
                var bmp = BitmapFactory.decodeFile(filePath, BitmapFactory.Options())
                if (bmp != null) {
                    val exif = ExifInterface(filePath)
                    val orientation: Int =
                        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                    // Only the three plain rotations give an angle. Mirrored, undefined or missing
                    // orientations map to 0, so the bitmap is copied unrotated.
                    val rotationAngle =
                        when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> 90
                            ExifInterface.ORIENTATION_ROTATE_180 -> 180
                            ExifInterface.ORIENTATION_ROTATE_270 -> 270
                            else -> 0
                        }
                    val matrix = Matrix()
                    matrix.postRotate(rotationAngle.toFloat())
                    // For a 90 or 270 turn, width and height swap, e.g. 4000x3000 becomes
                    // 3000x4000.
                    bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
                }
                bmp
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                null
            }
        if (imageResize != null) {
            val imageFile = ImageFileWriter.saveBitmap(mContext, imageResize)
            // The crop and the failure message run on Dispatchers.Main. The decode and saveBitmap
            // stay on the caller's dispatcher.
            withContext(Dispatchers.Main) {
                FileUriLoadJob(imageFile, this@ImageRotationTask).invoke()
            }
        } else {
            withContext(Dispatchers.Main) {
                ErrorMessageCoroutine(this@ImageRotationTask, null).invokeSuspend(Unit)
            }
        }
    }
}
