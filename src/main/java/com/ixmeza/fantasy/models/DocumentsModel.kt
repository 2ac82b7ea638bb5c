/*
 * Gson maps the documents JSON into four optional image records: the front and back of Aadhar and
 * of PAN. Each record holds a media GUID, name and URL under the capitalised keys named by
 * SerializedName.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor. Keys missing from the
 * JSON keep the empty defaults, but an explicit null still sets the field to null.
 */
data class DocumentsModel(
    @SerializedName("Aadhar")
    var aadhar: Aadhar? = Aadhar(),
    @SerializedName("AadharBack")
    var aadharBack: AadharBack? = AadharBack(),
    @SerializedName("PAN")
    var pAN: PAN? = PAN(),
    @SerializedName("PANBack")
    var pANBack: PANBack? = PANBack()
) {
    data class Aadhar(
        @SerializedName("MediaGUID")
        var mediaGUID: String? = "",
        @SerializedName("MediaName")
        var mediaName: String? = "",
        @SerializedName("MediaURL")
        var mediaURL: String? = ""
    )

    data class AadharBack(
        @SerializedName("MediaGUID")
        var mediaGUID: String? = "",
        @SerializedName("MediaName")
        var mediaName: String? = "",
        @SerializedName("MediaURL")
        var mediaURL: String? = ""
    )

    data class PAN(
        @SerializedName("MediaGUID")
        var mediaGUID: String? = "",
        @SerializedName("MediaName")
        var mediaName: String? = "",
        @SerializedName("MediaURL")
        var mediaURL: String? = ""
    )

    data class PANBack(
        @SerializedName("MediaGUID")
        var mediaGUID: String? = "",
        @SerializedName("MediaName")
        var mediaName: String? = "",
        @SerializedName("MediaURL")
        var mediaURL: String? = ""
    )
}
