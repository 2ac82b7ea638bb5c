/*
 * Handles two kinds of activity result for the profile screen. With kind 0 the value is an image
 * Uri. On an IO coroutine the callback looks up the file path through MediaStore, decodes the
 * bitmap and rotates it to match its EXIF orientation. It then writes the bitmap with
 * ImageFileWriter and, back on the main thread, hands the saved file to ImageLoader; any failure
 * shows the error message instead. With any other kind the value is an ActivityResult, and result
 * code 80 makes the activity reload the profile details.
 */
package app.profile.support

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity
import imaging.ImageFileWriter
import app.util2.ImageLoader
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProfileResultCallback<T>(private val activity: ProfileDetailsActivity, private val kind: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(value: T) {
        when (kind) {
            0 -> {
                // A null Uri, as when nothing was picked, leaves this branch without doing any
                // work.
                val imageUri = value as Uri?

                if (imageUri != null) {
                    // Querying and decoding run off the main thread; the UI steps further down
                    // switch back with Dispatchers.Main.
                    CoroutineScope(Dispatchers.IO).launch {

                        val selectedImage: Uri = imageUri
                        // The DATA column gives a file system path, which BitmapFactory.decodeFile
                        // and ExifInterface below take instead of a Uri.
                        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

                        // Get the cursor
                        val cursor: Cursor? = activity.contentResolver.query(selectedImage,
                            filePathColumn, null, null, null)

                        // Stays null when the cursor is null or empty or the column holds null,
                        // and then the error message is shown.
                        var imgDecodableString: String? = null
                        cursor?.use {
                            if (it.moveToFirst()) {
                                val columnIndex: Int = it.getColumnIndexOrThrow(filePathColumn[0])
                                imgDecodableString = it.getString(columnIndex)

                            }
                        }

                        var selectedBitmap: Bitmap? = null
                        if (imgDecodableString != null) {
                            try {
                                // First decode with inJustDecodeBounds=true to check dimensions only
                                val opts = BitmapFactory.Options().apply {
                                    inJustDecodeBounds = true
                                }
                                BitmapFactory.decodeFile(imgDecodableString, opts)

                                val bitmap = BitmapFactory.decodeFile(imgDecodableString, BitmapFactory.Options())

                                // decodeFile returns null for a file it cannot decode, and that
                                // case ends with the error message.
                                if (bitmap != null) {
                                    val ei = ExifInterface(imgDecodableString!!)
                                    val orientation: Int = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

                                    // Only the three plain rotation tags map to an angle, while
                                    // mirrored or missing tags keep the image as decoded; for
                                    // example, ORIENTATION_ROTATE_90 turns a 4000 by 3000 bitmap
                                    // into 3000 by 4000.
                                    val angle = when (orientation) {
                                        ExifInterface.ORIENTATION_ROTATE_90 -> 90
                                        ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                        ExifInterface.ORIENTATION_ROTATE_270 -> 270
                                        else -> 0
                                    }

                                    val matrix = Matrix()
                                    matrix.postRotate(angle.toFloat())
                                    // The last argument turns on pixel filtering during the
                                    // transform.
                                    selectedBitmap =
                                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                                }
                            } catch (exception: IOException) {
                                // ExifInterface throws IOException when it cannot read the file,
                                // and the image then counts as failed.
                                exception.printStackTrace()
                                selectedBitmap = null
                            } catch (error: OutOfMemoryError) {
                                // An image too large to decode or rotate in memory is treated like
                                // a failed decode.
                                selectedBitmap = null
                            }
                        }

                        if (selectedBitmap != null) {
                            // The rotated bitmap is written to a file first, so the loader
                            // receives a file Uri rather than the in-memory bitmap.
                            val file = ImageFileWriter.saveBitmap(activity.mContext, selectedBitmap)

                            withContext(Dispatchers.Main) {
                                val imageSaveUrl = Uri.fromFile(file)
                                ImageLoader.loadProfileImage(imageSaveUrl, activity)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                // Shows the error through ShowErrorMessageCoroutine, run in place
                                // on the main thread.
                                ShowErrorMessageCoroutine(activity, null).invokeSuspend(Unit)
                            }
                        }
                    }

                }
            }

            else -> {
                val result = value as ActivityResult
                // Code 80 is the only result that triggers a reload; every other code, including a
                // cancel, leaves the screen as it is.
                if (result.resultCode == 80) {
                    activity.requestProfileDetails()
                }
            }
        }
    }
}
