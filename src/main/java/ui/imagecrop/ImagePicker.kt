/*
 * Runs a pick-image flow for one Activity. pickImage prepares a progress dialog and opens the
 * system chooser. handleActivityResult then copies the chosen image into a file through
 * ImageCropTask, which may send it through uCrop. Either way the file ends in handleImageFile.
 * There it is passed to the callback if small enough, compressed or deleted if not, and announced
 * to the media scanner.
 */
package ui.imagecrop

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.ProgressBar
import android.widget.Toast
import app.image.ImageCompressTask
import app.media.ImageModel
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.util.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class ImagePicker(host: Any?) {
    val activity: Activity

    val logTag: String = javaClass.simpleName
    val cameraRequestCode = 1212
    val pickRequestCode = 1313
    val permissionRequestCode = 1000
    val cropRequestCode = 1300
    val selectionLimit = 1
    /**
     * One instance is reused, so every callback receives the same object with its path
     * overwritten.
     */
    val imageModel: ImageModel = ImageModel()
    @JvmField
    var useTimestampName = true
    @JvmField
    var callback: ImageCallback? = null
    @JvmField
    var cropEnabled = false
    var progressDialog: ProgressDialog? = null
    @JvmField
    var aspectRatioX = 0f
    @JvmField
    var aspectRatioY = 0f
    var captureTime: Long = 0
    @JvmField
    var hideBottomControls = false

    init {
        // The host must be an Activity; any other value, including null, fails this cast at
        // construction.
        activity = host as Activity
    }

    /**
     * Read and open failures are caught and reported in the result; only an IOException thrown
     * while closing in the finally block can escape, and ImageCropTask catches that.
     */
    @Throws(IOException::class)
    fun copyUriToFile(outputFile: File?, mImageUri: Uri?): CropResult {
        val cropResult = CropResult(success = true)
        var `is`: InputStream? = null
        var os: FileOutputStream? = null
        try {
            `is` = activity.getContentResolver().openInputStream(mImageUri!!)
            os = FileOutputStream(outputFile)
            val buffer = ByteArray(1024)

            var length: Int
            while (true) {
                length = `is`!!.read(buffer)
                // read returns -1 at end of stream, which stops the loop.
                if (length <= 0) {
                    break
                }
                os.write(buffer, 0, length)
            }
        } catch (ex: Exception) {
            cropResult.success = false
            cropResult.message = ex.message
        } finally {
            `is`?.close()
            os?.close()
        }
        return cropResult
    }

    /**
     * The host activity must forward its onActivityResult calls here; results other than RESULT_OK
     * are ignored.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickRequestCode) {
                try {
                    if (data != null && data.getData() != null) {
                        val captureOutputDirectory =
                            activity.getExternalFilesDir(Environment.DIRECTORY_DCIM)
                        val filename: String =
                            (if (useTimestampName) captureTime else pickRequestCode).toString() + ".jpg"
                        val outputFile = File(captureOutputDirectory, filename)
                        ImageCropTask(this).execute(outputFile, data.getData())
                    }
                } catch (e: Exception) {
                }
            } else if (requestCode == cameraRequestCode) {
                return
            } else if (requestCode == UCrop.REQUEST_CROP) {
                try {
                    val resultUri = UCrop.getOutput(
                        data!!
                    )
                    val imagePath = FileUtils.getPath(activity, resultUri!!)
                    val cropFilename = File(imagePath).name
                    // Cropped images are passed as camera images, so an oversized one is
                    // compressed rather than deleted.
                    handleImageFile(imagePath, true)
                } catch (e: Exception) {
                }
            }
        }
    }

    fun pickImage() {
        progressDialog = ProgressDialog(activity)

        // The ProgressBar is created only to borrow its spinner drawable, tinted with the accent
        // colour.
        var bar = ProgressBar(activity)
        var drawable = bar.indeterminateDrawable
        drawable.setColorFilter(
            activity.resources.getColor(com.ixmeza.fantasy.R.color.colorAccent),
            PorterDuff.Mode.SRC_ATOP
        )

        progressDialog!!.setIndeterminateDrawable(drawable)
        progressDialog!!.setMessage(activity.getString(com.ixmeza.fantasy.R.string.prompt_please_wait))
        progressDialog!!.isIndeterminate = true
        // Not cancelable, so it stays up until ImageCropTask dismisses it.
        progressDialog!!.setCancelable(false)

        // Recorded before the chooser opens; handleActivityResult names the output file after it.
        captureTime = System.currentTimeMillis()
        val intent = Intent()
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_PICK)
        activity.startActivityForResult(
            Intent.createChooser(intent, null),
            pickRequestCode
        )
    }

    fun handleImageFile(path: String?, isCameraImage: Boolean) {
        if (path == null || path.length == 0) return
        val imageFile = File(path)
        Log.d(logTag, "file size=" + imageFile.length())
        val context = activity!!
        // Starts as true and is cleared only once the size check passes.
        var isFileSizeExceeded = true

        try {
            // Files up to 2 MB are accepted as they are
            if (imageFile.length() <= 2097152L) {
                isFileSizeExceeded = false
            } else if (!isCameraImage) {
                val message: String? =
                    context.getString(com.ixmeza.fantasy.R.string.prompt_max_image_file_size)
                if (message != null && message.trim().toString().length != 0) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (ex2: Exception) {
        }

        if (isFileSizeExceeded) {
            if (isCameraImage) {
                ImageCompressTask(this).execute(path)
            } else {
                try {
                    imageFile.delete()
                } catch (exDel: Exception) {
                }
            }
        } else if (callback != null) {
            imageModel.path = path
            callback!!.onImageReady(imageModel)
        }

        // Trigger media scan
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(path)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }

}
