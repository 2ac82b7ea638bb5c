/*
 * Holds one match record read from JSON by Gson, with each property bound to a server key through
 * its SerializedName annotation. Nearly every value, including dates, IDs and flags, is a nullable
 * String that defaults to an empty string. The class and its nested score details implement
 * Serializable so a whole instance can go through Java serialization. Equality identifies a match
 * by GUID or ID, and the hash stays constant to agree with it.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because equals and hashCode are overridden here, the data class keeps those versions. Its
 * generated copy, toString and componentN functions still cover only the constructor properties.
 */
data class MatchModel(
  @SerializedName("ApiType") var apiType: String? = "",
  @SerializedName("AppID") var appID: String? = "",
  @SerializedName("BannerActive") var bannerActive: String? = "",
  @SerializedName("ContestAvailable") var contestAvailable: String? = "",
  @SerializedName("ContestsAvailable") var contestsAvailable: String? = "",
  @SerializedName("CurrentDateTime") var currentDateTime: String? = "",
  @SerializedName("hour_time") var hourTime: String? = "",
  @SerializedName("IsHighlight") var isHighlight: String? = "",
  @SerializedName("IsPlayingXINotificationSent") var isPlayingXINotificationSent: String? = "",
  @SerializedName("JoinedContests") var joinedContests: String? = "",
  @SerializedName("MatchDate") var matchDate: String? = "",
  @SerializedName("MatchDisplay") var matchDisplay: String? = "",
  @SerializedName("MatchGUID") var matchGUID: String? = "",
  @SerializedName("MatchID") var matchID: String? = "",
  @SerializedName("MatchIDLive") var matchIDLive: String? = "",
  @SerializedName("MatchLocation") var matchLocation: String? = "",
  @SerializedName("MatchNo") var matchNo: String? = "",
  @SerializedName("MatchScoreDetails") var matchScoreDetails: MatchScoreDetails? = MatchScoreDetails(),
  @SerializedName("MatchStartDateTime") var matchStartDateTime: String? = "",
  @SerializedName("MatchStartDateTimess") var matchStartDateTimess: String? = "",
  @SerializedName("MatchTime") var matchTime: String? = "",
  @SerializedName("MatchType") var matchType: String? = "",
  @SerializedName("MatchTypeByApi") var matchTypeByApi: String? = "",
  @SerializedName("SeriesGUID") var seriesGUID: String? = "",
  @SerializedName("SeriesName") var seriesName: String? = "",
  @SerializedName("ShowTop") var showTop: String? = "",
  @SerializedName("Status") var status: String? = "",
  @SerializedName("StatusID") var statusID: String? = "",
  @SerializedName("TeamFlagLocal") var teamFlagLocal: String? = "",
  @SerializedName("TeamFlagVisitor") var teamFlagVisitor: String? = "",
  @SerializedName("TeamNameLocal") var teamNameLocal: String? = "",
  @SerializedName("TeamNameShortLocal") var teamNameShortLocal: String? = "",
  @SerializedName("TeamNameShortVisitor") var teamNameShortVisitor: String? = "",
  @SerializedName("TeamNameVisitor") var teamNameVisitor: String? = "",
  @SerializedName("TeamPlayersAvailable") var teamPlayersAvailable: String? = "",
  @SerializedName("TossDecision") var tossDecision: String? = "",
  @SerializedName("Usp") var usp: String? = "",
  @SerializedName("ResultMsg") var resultMsg: String? = "",
  var expirationTime: Long = 0
):Serializable{
  // Declared in the body rather than the constructor, so copy() resets it to 0 and toString leaves
  // it out.
  var startTime: Long=0

  // Two matches are the same if either their GUID or their ID matches
  override fun equals(other: Any?): Boolean {

    // The && chain stops before the cast unless other is a non-null MatchModel. For example, GUIDs
    // "a" and "b" with IDs "5" and "5" still give true.
    var isEquals = other != null &&
            other is MatchModel &&
            (this.matchGUID == (other as MatchModel).matchGUID ||
            this.matchID == (other as MatchModel).matchID)

    return isEquals
  }

  // Equality may rest on either the GUID or the ID alone, so no field can feed the hash.
  override fun hashCode(): Int = 0

  // Must be Serializable because MatchModel holds it as a field, and Java serialization fails on a
  // non-serializable field value.
  data class MatchScoreDetails(
    @SerializedName("MatchGUID") var matchGUID: String? = "",
    @SerializedName("MatchID") var matchID: String? = "",
  ): Serializable
}
