/*
 * Holds social and support contact fields that Gson reads from JSON by key. Each field is nullable
 * text that defaults to empty, so a missing key gives an empty string while an explicit JSON null
 * gives null.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SocialLinksModel(
    @SerializedName("Facebook")
    var facebook: String? = "",
    @SerializedName("Instagram")
    var instagram: String? = "",
    @SerializedName("Pinterest")
    var pinterest: String? = "",
    @SerializedName("Quora")
    var quora: String? = "",
    @SerializedName("Twitter")
    var twitter: String? = "",
    @SerializedName("Telegram")
    var telegram: String? = "",
    @SerializedName("Youtube")
    var youtube: String? = "",
    @SerializedName("WhatsAppNumber")
    var whatsAppNumber: String? = "",
    @SerializedName("CallSupportNumber")
    var callSupportNumber: String? = ""
) : Serializable
