/*
 * Carries the fields of one notification payload, each tied to its JSON key through
 * @SerializedName, and implements Serializable so a whole instance can go through Java
 * serialization.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for keys missing from the JSON; most strings start empty, while autoCreateCount starts
 * null and type starts at 0.
 */
data class NotificationModel(
        @SerializedName("AutoCreateCount")
        var autoCreateCount: String? = null,
        @SerializedName("badges")
        var badges: String? = "",
        @SerializedName("body")
        var body: String? = "",
        @SerializedName("content_available")
        var contentAvailable: String? = "",
        @SerializedName("ContestGUID")
        var contestGUID: String = "",
        @SerializedName("ContestName")
        var contestName: String = "",
        @SerializedName("file_url")
        var fileUrl: String? = "",
        @SerializedName("MatchGUID")
        var matchGUID: String? = "",
        @SerializedName("message")
        var message: String? = "",
        @SerializedName("redirect")
        var redirect: String? = "",
        @SerializedName("refrenceID")
        var refrenceID: String? = "",
        @SerializedName("TeamNameShortLocal")
        var teamNameShortLocal: String? = "",
        @SerializedName("TeamNameShortVisitor")
        var teamNameShortVisitor: String? = "",
        @SerializedName("title")
        var title: String? = "",
        @SerializedName("type")
        var type: Int? = 0
) : Serializable
