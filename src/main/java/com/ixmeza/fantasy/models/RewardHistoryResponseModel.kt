/*
 * Models a reward history reply as Gson maps it from JSON: an outer object with a list of records
 * and a total count, where each record is a flat set of text fields. Every constructor parameter
 * has a default, so Kotlin gives both classes a no-argument constructor, and keys missing from the
 * JSON keep those defaults rather than becoming null. Serializable lets both types pass through
 * Java serialization.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RewardHistoryResponseModel(
    @SerializedName("Records")
    var records: ArrayList<RecordHistoryModel>? = arrayListOf(),
    @SerializedName("TotalRecords")
    var totalRecords: String = ""
) : Serializable {
    /**
     * Amounts, dates and IDs all stay as text, so any number or date parsing is left to the code
     * that reads them. CouponDetails has no element type, so Gson fills it with its own generic
     * maps, lists, strings or numbers.
     */
    data class RecordHistoryModel(
        @SerializedName("Amount")
        var amount: String? = "",
        @SerializedName("ContestName")
        var contestName: String? = "",
        @SerializedName("CouponDescription")
        var couponDescription: String? = "",
        @SerializedName("CouponDetails")
        var couponDetails: List<Any>? = listOf(),
        @SerializedName("EntityID")
        var entityID: String? = "",
        @SerializedName("EntryDate")
        var entryDate: String? = "",
        @SerializedName("MatchName")
        var matchName: String? = "",
        @SerializedName("ReasonName")
        var reasonName: String? = "",
        @SerializedName("Status")
        var status: String? = "",
        @SerializedName("TransactionID")
        var transactionID: String? = "",
        @SerializedName("WalletID")
        var walletID: String? = ""
    ) : Serializable
}
