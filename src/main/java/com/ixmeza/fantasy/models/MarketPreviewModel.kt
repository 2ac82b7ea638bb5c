/*
 * Describes one market preview record with a PDF name and URL, a title, a status and timestamps,
 * mapped from camel-case JSON keys by Gson.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields default to empty strings, except deletedDate, which defaults to null. Serializable lets
 * an instance pass through Java serialization.
 */
data class MarketPreviewModel(
    @SerializedName("createdDate")
    var createdDate: String? = "",
    @SerializedName("deletedDate")
    var deletedDate: String? = null,
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("pdf")
    var pdf: String? = "",
    @SerializedName("pdfUrl")
    var pdfUrl: String? = "",
    @SerializedName("status")
    var status: String? = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("updatedDate")
    var updatedDate: String? = ""
) : Serializable
