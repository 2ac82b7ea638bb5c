/*
 * Wraps a file path as an OkHttp multipart form part.
 */
package multipart

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Builds the file parts of the upload calls (KYC documents, bank passbook, profile picture).
 */
object MultipartHelper {

    /** The image file at [path], sent under [key] with its own file name. */
    @JvmStatic
    fun createFilePart(key: String, path: String?): MultipartBody.Part {
        // A null path becomes an empty one; the file is read only when the body is written, so a
        // missing file fails then.
        val file = File(path.orEmpty())
        return MultipartBody.Part.createFormData(key, file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
    }
}
