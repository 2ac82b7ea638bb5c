package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

/**
 * One page of a contest's leaderboard. Records stays null when the key is absent; TotalRecords
 * arrives as a string.
 */
data class LeaderboardResponseModel(
    @SerializedName("Records")
    var records: ArrayList<LeaderboardModel>? = null,
    @SerializedName("TotalRecords")
    var totalRecords: String = ""
) : java.io.Serializable
