/*
 * Gson maps the capitalized JSON keys here, with amounts kept as strings and PredictionsData as a
 * nullable list. Every parameter has a default, so Kotlin emits a no-arg constructor and absent
 * keys keep these defaults.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

data class AddUserPredictionModel(
    @SerializedName("CashBonus") var cashBonus: String = "",
    @SerializedName("DiscountPoint") var discountPoint: String = "",
    @SerializedName("TotalCash") var totalCash: String = "",
    @SerializedName("UserInvitationCode") var userInvitationCode: String = "",
    @SerializedName("WalletAmount") var walletAmount: String = "",
    @SerializedName("WinningAmount") var winningAmount: String = "",
    @SerializedName("PredictionsData") var predictionsData: ArrayList<PredictionsData>? = null
)
