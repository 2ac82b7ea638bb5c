/*
 * Carries a success flag and an optional error message from the copy step.
 */
package ui.imagecrop

class CropResult(var success: Boolean = false, var message: String? = null)
