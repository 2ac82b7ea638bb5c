/*
 * Holds one banner entry decoded by Gson, with every field a nullable string. Identity depends
 * only on mediaGUID, so sets and maps treat banners sharing that GUID as the same entry.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BannerModel(
    @SerializedName("amount")
    var amount: String? = "",
    @SerializedName("BannerType")
    var bannerType: String? = "",
    @SerializedName("ContestGUID")
    var contestGUID: String? = "",
    @SerializedName("GameType")
    var gameType: String? = "",
    @SerializedName("inviteCode")
    var inviteCode: String? = "",
    @SerializedName("IsActive")
    var isActive: String? = "",
    @SerializedName("MatchGUID")
    var matchGUID: String? = "",
    @SerializedName("MediaCaption")
    var mediaCaption: String? = "",
    @SerializedName("MediaGUID")
    var mediaGUID: String? = "",
    @SerializedName("MediaID")
    var mediaID: String? = "",
    @SerializedName("MediaThumbURL")
    var mediaThumbURL: String? = "",
    @SerializedName("MediaURL")
    var mediaURL: String? = "",
    @SerializedName("offerCode")
    var offerCode: String? = "",
    @SerializedName("SortBy")
    var sortBy: String? = "",
    @SerializedName("StatusID")
    var statusID: String? = "",
    @SerializedName("type")
    var type: String? = ""
) : Serializable {
    /**
     * Compares mediaGUID and nothing else: two banners whose mediaGUID is "A1" are equal even if
     * their amounts differ, and two banners with null mediaGUID are equal too.
     */
    override fun equals(other: Any?): Boolean {
        return other != null &&
                other is BannerModel &&
                mediaGUID == other.mediaGUID
    }

    override fun hashCode(): Int {
        // Hashes only mediaGUID, mapping null to 0, so banners that equals treats as equal always
        // get the same hash code.
        return mediaGUID?.hashCode() ?: 0
    }
}
