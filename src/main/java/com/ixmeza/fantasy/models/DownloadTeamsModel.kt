/*
 * Holds a teams PDF URL read from TeamsPdfFileURL, which defaults to empty.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DownloadTeamsModel(
    @SerializedName("TeamsPdfFileURL")
    var teamsPdfFileURL: String? = ""
): Serializable
