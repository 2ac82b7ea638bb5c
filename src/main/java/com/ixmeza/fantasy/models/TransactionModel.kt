/*
 * Holds one wallet transaction record read from JSON by Gson, where each @SerializedName key maps
 * a capitalized JSON field onto a mutable property.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and numbers such as Amount and TDSpercent stay strings, so callers must
 * null-check and parse them before doing arithmetic. Because every parameter has a default, Kotlin
 * emits a no-argument constructor, so a key missing from the JSON keeps its default. That default
 * is an empty string for most fields but null for the GST, TDS-percent, after-TDS, gateway and
 * coupon fields. Java serialization of an instance only succeeds if the couponDetails elements are
 * serializable too.
 */
data class TransactionModel(
    @SerializedName("Amount")
    var amount: String? = "",
    @SerializedName("ContestGUID")
    var contestGUID: String? = "",
    @SerializedName("ContestName")
    var contestName: String? = "",
    @SerializedName("ContestPoolName")
    var contestPoolName: String? = "",
    @SerializedName("CouponDetails")
    var couponDetails: ArrayList<Any>? = null,
    @SerializedName("DepositAfterGST")
    var depositAfterGST: String? = null,
    @SerializedName("DisplayRed")
    var displayRed: String? = "",
    @SerializedName("EntityID")
    var entityID: String? = "",
    @SerializedName("EntryDate")
    var entryDate: String? = "",
    @SerializedName("GSTonDeposit")
    var gSTonDeposit: String? = null,
    @SerializedName("MatchName")
    var matchName: String? = "",
    @SerializedName("Narration")
    var narration: String? = "",
    @SerializedName("ReasonName")
    var reasonName: String? = "",
    @SerializedName("Status")
    var status: String? = "",
    @SerializedName("TDSpercent")
    var tDSpercent: String? = null,
    @SerializedName("TransactionID")
    var transactionID: String? = "",
    @SerializedName("WalletID")
    var walletID: String? = "",
    @SerializedName("WithdrawalAmountAfterTDS")
    var withdrawalAmountAfterTDS: String? = null,
    @SerializedName("PaymentGateway")
    var paymentGateway: String? = null,
    @SerializedName("TDSonWithdrawal")
    var tDSonWithdrawal: String? = "",
    @SerializedName("UserID")
    var userID: String? = "",

    @SerializedName("WithdrawalID")
    var withdrawalID: String? = "",
    @SerializedName("AutoCreateCount")
    var autoCreateCount: String? = "",
    @SerializedName("MatchInning")
    var matchInning: String? = "",
    @SerializedName("OverNumber")
    var overNumber: String? = ""
):java.io.Serializable
