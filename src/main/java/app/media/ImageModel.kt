/*
 * Carries the path of a picked image file.
 */
package app.media

/**
 * The image an ImagePicker hands to its ImageCallback: the path of the file on the device.
 */
class ImageModel {
    /**
     * Null until the picker sets it.
     */
    var path: String? = null
}
