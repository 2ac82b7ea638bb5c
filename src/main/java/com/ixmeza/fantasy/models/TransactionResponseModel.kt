/*
 * Wraps a list of TransactionModel records with a total count that arrives as a string.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

data class TransactionResponseModel(
    @SerializedName("Records")
    var records: ArrayList<TransactionModel>? = null,
    @SerializedName("TotalRecords")
    var totalRecords: String = ""
):java.io.Serializable
