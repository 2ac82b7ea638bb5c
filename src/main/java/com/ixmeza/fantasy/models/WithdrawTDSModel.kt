/*
 * Holds a withdrawal tax summary that Gson fills from the keys named in each SerializedName
 * annotation, with every amount, percent and date kept as a nullable String.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor and keys missing from the
 * JSON stay empty strings; an explicit JSON null still gives null.
 */
data class WithdrawTDSModel(

    @SerializedName("CurrentDate")
    var currentDate: String?="",

    @SerializedName("CurrentLiability")
    var currentLiability: String?="",

    @SerializedName("OpeningBalance")
    var openingBalance: String?="",

    @SerializedName("RemainingTDS")
    var remainingTDS: String?="",

    @SerializedName("TDSApplicable")
    var tDSApplicable: String?="",

    @SerializedName("TDSpaidTillDate")
    var tDSpaidTillDate: String?="",

    @SerializedName("TDSpercent")
    var tDSpercent: String?="",

    @SerializedName("TaxableAmount")
    var taxableAmount: String?="",

    @SerializedName("TotalDeposit")
    var totalDeposit: String?="",

    @SerializedName("TotalTDS")
    var totalTDS: String?="",

    @SerializedName("TotalWithdrawal")
    var totalWithdrawal: String?="",

    @SerializedName("UserID")
    var userID: String?="",

    @SerializedName("WithdrawableAmount")
    var withdrawableAmount: String?=""
) : Serializable
