/*
 * Starts the camera or the gallery for a screen and gives back where the result is. openCamera
 * creates the target file, stores its path in the camera_capture preferences and starts the
 * capture. getImagePath reads that path back when the screen's onActivityResult passes it the
 * result. showChooseImage sets up a square-cropping ImagePicker and hands it to the screen before
 * the gallery opens.
 */
package camera

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import imaging.ImageFileWriter
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.di.StringRes
import dialogs.DialogHelper
import ui.imagecrop.ImageCallback
import ui.imagecrop.ImagePicker
import java.io.File

/**
 * The camera and gallery openers of the screens that take a document or profile photo.
 *
 * openCamera has the camera app save a new photo to a file of the app and come back to the
 * screen's onActivityResult with request code 99; getImagePath then names that file. The path is
 * kept in the app's preferences, so it survives the screen being recreated meanwhile.
 * showChooseImage opens the gallery through an ImagePicker, which crops the picked image square.
 */
object CameraLauncher {
    const val REQUEST_CAMERA = 99
    private const val PREFS = "camera_capture"
    private const val KEY_PATH = "path"

    @JvmStatic
    fun openCamera(activity: Activity) {
        val file = ImageFileWriter.newImageFile(activity)
        val uri = FileProvider.getUriForFile(activity, activity.getString(StringRes.file_provider_authority), file)
        // The path is written before the capture starts, because the screen may be destroyed while
        // the camera app runs. apply updates the in-memory preferences at once, so the read in
        // getImagePath sees the path.
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PATH, file.path).apply()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA)
        } catch (e: ActivityNotFoundException) {
            // When no app handles image capture, a toast with the exception's message is all that
            // appears.
            DialogHelper.showToast(activity, e.message)
        }
    }

    /**
     * The photo taken after the last openCamera, or null for another request, a cancelled capture
     * or an empty file.
     */
    @JvmStatic
    fun getImagePath(activity: Activity, requestCode: Int, data: Intent?, resultCode: Int): String? {
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK) return null
        val path = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PATH, null)
            ?: return null
        // File.length is 0 both for a missing file and for one the camera left empty, so either
        // case yields null.
        return path.takeIf { File(it).length() > 0 }
    }

    /**
     * The picker is handed to [onPicker] with its request code before the gallery opens, so the
     * screen can pass it the result; [onReady] runs when it delivers an image without cropping.
     */
    @JvmStatic
    fun showChooseImage(activity: Activity, onPicker: (Int, ImagePicker) -> Unit, onReady: () -> Unit) {
        val picker = ImagePicker(activity)
        picker.callback = ImageCallback { onReady() }
        picker.cropEnabled = true
        picker.aspectRatioX = 1f
        picker.aspectRatioY = 1f
        picker.hideBottomControls = true
        onPicker(picker.pickRequestCode, picker)
        picker.pickImage()
    }
}
