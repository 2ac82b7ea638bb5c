/*
 * Holds a withdrawal history response that Gson fills: a Records list of TransactionModel entries,
 * plus totals per withdrawal status and a record count as nullable Strings.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Records defaults to null rather than an empty list, so callers must null-check before iterating.
 */
data class WithdrawTransactionResponseModel(
        @SerializedName("Records")
    var records: ArrayList<TransactionModel>? = null,

        @SerializedName("total_completed_withdrawl")
    var totalCompletedWithdrawl: String?="",

        @SerializedName("total_pending_withdrawl")
    var totalPendingWithdrawl: String?="",

        @SerializedName("total_processing_withdrawl")
    var totalProcessingWithdrawl: String?="",


        @SerializedName("TotalRecords")
    var totalRecords: String?="",

        @SerializedName("total_rejected_withdrawl")
    var totalRejectedWithdrawl: String?=""
) : Serializable
