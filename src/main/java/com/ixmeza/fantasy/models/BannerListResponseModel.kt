/*
 * Gson-mapped banner list reply, carrying the banner records along with the announcement list,
 * marquee text and per-platform Ludo flags and URLs held as nullable strings.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and JSON keys
 * that are absent keep these defaults.
 */
data class BannerListResponseModel(
    @SerializedName("Announcement")
    var announcement: ArrayList<Any>? = null,
    @SerializedName("EnableLudoAndroid")
    var enableLudoAndroid: String? = "",
    @SerializedName("EnableLudoIOS")
    var enableLudoIOS: String? = "",
    @SerializedName("LudoURLAndroid")
    var ludoURLAndroid: String? = "",
    @SerializedName("LudoURLIOS")
    var ludoURLIOS: String? = "",
    @SerializedName("MarqueeText")
    var marqueeText: String? = "",
    @SerializedName("Records")
    var records: ArrayList<BannerModel>? = ArrayList(),
    @SerializedName("TotalRecords")
    var totalRecords: String? = ""
) : Serializable
