/*
 * Serializable record of one user's prediction entry in a contest, keyed by contest and prediction
 * IDs, with inning, over and points as strings.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Only autoCreateCount and userPredictionsCollection are nullable and default to null, so callers
 * must null-check them. The other strings default to empty. Java serialization also needs every
 * list element to be serializable.
 */
data class PredictionsData(
    @SerializedName("ContestGUID")
    var contestGUID: String = "",
    @SerializedName("ContestID")
    var contestID: String = "",
    @SerializedName("ContestName")
    var contestName: String = "",
    @SerializedName("AutoCreateCount")
    var autoCreateCount: String? = null,
    @SerializedName("IsUserBackupDone")
    var isUserBackupDone: String = "",
    @SerializedName("MatchInning")
    var matchInning: String = "",
    @SerializedName("OverNumber")
    var overNumber: String = "",
    @SerializedName("TotalPoints")
    var totalPoints: String = "",
    @SerializedName("UserPredictionsCollection")
    var userPredictionsCollection: ArrayList<UserPredictionsCollection>? = null,
    @SerializedName("UserPredictionsGUID")
    var userPredictionsGUID: String = "",
    @SerializedName("UserPredictionsID")
    var userPredictionsID: String = ""
): Serializable
