/*
 * Gson fills this class with one contest's results for a single over, naming the contest, its
 * innings and over number, and listing each prediction's winnings.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

data class OverStatisticsModel(
    @SerializedName("ContestID") var contestID: String = "",
    @SerializedName("ContestName") var contestName: String = "",
    @SerializedName("ContestWinningAmount") var contestWinningAmount: String = "",
    @SerializedName("MatchInning") var matchInning: String = "",
    @SerializedName("OverNumber") var overNumber: String = "",
    @SerializedName("PredictionDetails") var predictionDetails: ArrayList<PredictionDetail> = arrayListOf()
) {
    /**
     * Amounts and identifiers stay strings, so callers must parse them before doing arithmetic or
     * comparing them numerically.
     */
    data class PredictionDetail(
        @SerializedName("PredictionNumber") var predictionNumber: String = "",
        @SerializedName("UserPredictionsID") var userPredictionsID: String = "",
        @SerializedName("UserWinningAmount") var userWinningAmount: String = ""
    )
}
