/*
 * A fun interface so callers can pass a lambda; the image may arrive null.
 */
package ui.imagecrop

import app.media.ImageModel

/**
 * Told by ImagePicker when a picked image is ready as a file of at most 2 MB.
 */
fun interface ImageCallback {
    fun onImageReady(image: ImageModel?)
}
