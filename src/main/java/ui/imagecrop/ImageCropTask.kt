/*
 * Copies a picked image from a content URI into a local file off the main thread, then either
 * opens a uCrop screen on that file or hands it straight to the picker's handleImageFile. The
 * ImagePicker supplies the activity, progress dialog and crop settings. Its dialog is shown before
 * the copy and dismissed after it, and failures show as a toast.
 */
package ui.imagecrop

import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.widget.Toast
import com.yalantis.ucrop.UCrop
import helpers.Helpers
import java.io.File
import java.io.IOException

class ImageCropTask(val imagePicker: ImagePicker) : AsyncTask<Any?, Void?, Any?>() {
    var outputFile: File? = null

    /**
     * params[0] is the destination File, kept in outputFile because onPostExecute needs it again;
     * params[1] is the source Uri.
     */
    override fun doInBackground(vararg params: Any?): Any? {
        val outputFileObject = params[0]
        if (outputFileObject is File) {
            outputFile = outputFileObject
        }

        val mImageUriObject = params[1]

        var mImageUri: Uri? = null
        if (mImageUriObject is Uri) {
            mImageUri = mImageUriObject
        }
        return try {
            imagePicker.copyUriToFile(outputFile, mImageUri)
        } catch (e: IOException) {
            CropResult(success = false, message = e.message)
        }
    }

    override fun onPostExecute(result: Any?) {
        // Every path in doInBackground returns a CropResult.
        val cropResult = result as CropResult?
        super.onPostExecute(cropResult)

        val dialog = imagePicker.progressDialog
        if (dialog != null && dialog.isShowing) {
            imagePicker.progressDialog!!.dismiss()
        }

        if (cropResult == null) {
            return
        }
        val success = cropResult.success
        val activity = imagePicker.activity
        if (success) {
            if (imagePicker.cropEnabled) {
                // Source and destination are the same URI, so the crop overwrites the copied file
                // in place.
                val destinationUri = Uri.fromFile(outputFile)
                val options = UCrop.Options()
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                options.setCompressionQuality(100)
                if (imagePicker.hideBottomControls) {
                    options.setHideBottomControls(true)
                    options.setFreeStyleCropEnabled(false)
                }
                var uCrop: UCrop? = UCrop.of(destinationUri!!, destinationUri)
                // Both ratios must be positive to lock the frame, e.g. 16 and 9 fix it at 16:9,
                // while a zero in either leaves free-style cropping on.
                if (imagePicker.aspectRatioX > 0 && imagePicker.aspectRatioY > 0) {
                    uCrop = uCrop!!.withAspectRatio(imagePicker.aspectRatioX, imagePicker.aspectRatioY)
                } else {
                    options.setFreeStyleCropEnabled(true)
                }
                // The crop result comes back to the activity under UCrop.REQUEST_CROP, which
                // handleActivityResult handles.
                uCrop!!.withOptions(options).start(activity)
            } else {
                imagePicker.handleImageFile(outputFile!!.absolutePath, true)
            }
        } else {
            val errorMessage = cropResult.message
            if (activity != null && errorMessage != null && Helpers.trimmedLength(errorMessage) != 0) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onPreExecute() {
        super.onPreExecute()
        // pickImage must have created the dialog before this runs.
        imagePicker.progressDialog!!.show()
    }
}
