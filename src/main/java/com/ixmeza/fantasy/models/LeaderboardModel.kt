/*
 * Holds one leaderboard entry as Gson reads it from JSON. Each property is bound to a capitalized
 * JSON key through @SerializedName, and every value, including points, ranking and winning amount,
 * is kept as a String.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys missing
 * from the JSON keep "" here, except roundID, which stays null. totalPoints is the only
 * non-nullable property.
 */
data class LeaderboardModel(
    @SerializedName("BonusPoints")
    var bonusPoints: String? = "",
    @SerializedName("ContestID")
    var contestID: String? = "",
    @SerializedName("EarnedPoints")
    var earnedPoints: String? = "",
    @SerializedName("FirstName")
    var firstName: String? = "",
    @SerializedName("MatchID")
    var matchID: String? = "",
    @SerializedName("MatchInning")
    var matchInning: String? = "",
    @SerializedName("OverNumber")
    var overNumber: String? = "",
    @SerializedName("ProfilePic")
    var profilePic: String? = "",
    @SerializedName("Ranking")
    var ranking: String? = "",
    @SerializedName("RoundID")
    var roundID: String? = null,
    @SerializedName("SeriesID")
    var seriesID: String? = "",
    @SerializedName("TotalPoints")
    var totalPoints: String = "",
    @SerializedName("UserID")
    var userID: String? = "",
    @SerializedName("UserPredictionsID")
    var userPredictionsID: String? = "",
    @SerializedName("Username")
    var username: String? = "",
    @SerializedName("UserWinningAmount")
    var userWinningAmount: String? = ""
) : Serializable
