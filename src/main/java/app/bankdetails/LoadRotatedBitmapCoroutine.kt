/*
 * Turns a picked image's content Uri into a saved, upright image file and hands the outcome to the
 * main thread. It looks up the file path through the content resolver, decodes the file, rotates
 * it by its EXIF orientation, and writes the copy with ImageFileWriter. It then calls
 * ShowPickedFile on success or ImageLoadFailureCoroutine on failure. A null Uri or a missing path
 * ends the function without either call.
 */
package app.bankdetails

import android.content.ContentResolver
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import com.ixmeza.fantasy.ui.bankDetails.BankDetailsActivity
import imaging.ImageFileWriter
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadRotatedBitmapCoroutine(
    activity: BankDetailsActivity,
    pickedImageUri: Uri?
) {

    // The path comes from the DATA column of the first cursor row; a null cursor or an empty
    // result gives null.
    val filePath = pickedImageUri?.let { uri ->
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val contentResolver: ContentResolver = activity.getContentResolver()
        val cursor: Cursor? =
            contentResolver.query(uri, projection, null, null, null)
        cursor?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.getString(columnIndex)
            } else {
                null
            }
        }
    }

    filePath?.let { filePath ->
        val rotatedBitmap: Bitmap? = try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)

            // Decode the image file into a Bitmap
            val bitmap = BitmapFactory.decodeFile(filePath, BitmapFactory.Options())

            bitmap?.let {
                // Check the EXIF orientation of the image file
                val exif = ExifInterface(filePath)
                val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )

                // Rotate the bitmap based on the EXIF orientation
                val rotationAngle = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }

                val matrix = Matrix().apply { postRotate(rotationAngle.toFloat()) }
                Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }

        if (rotatedBitmap != null) {
            // Saving runs on the caller's dispatcher; only the display or failure call switches to
            // Dispatchers.Main.
            val outputFile: File = ImageFileWriter.saveBitmap(activity.mContext, rotatedBitmap)

            withContext(Dispatchers.Main) {
                ShowPickedFile(outputFile, activity)
            }
        } else {
            withContext(Dispatchers.Main) {
                ImageLoadFailureCoroutine(activity)
            }
        }
    }
}
