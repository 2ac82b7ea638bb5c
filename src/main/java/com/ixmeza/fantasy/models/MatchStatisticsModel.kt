/*
 * Carries a match's totals for join fees, joined overs, joined pools, winnings and predictions,
 * all kept as strings.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each field defaults to an empty string, though Gson can still write null into it when the JSON
 * holds an explicit null.
 */
data class MatchStatisticsModel(  @SerializedName("TotalJoinFee") var totalJoinFee  : String="" ,
                                  @SerializedName("TotalJoinedOver") var totalJoinedOver  : String="",
                                  @SerializedName("TotalJoinedPool") var totalJoinedPool  : String="",
                                  @SerializedName("TotalWinning") var totalWinning  : String="",
                                  @SerializedName("TotalPrediction") var totalPrediction  : String="") : Serializable
