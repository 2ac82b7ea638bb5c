/*
 * Holds a deposit amount, its GST and the after-GST total, all as strings, and is Serializable so
 * it can be passed as one object.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DepositGSTCalculationModel(
    @SerializedName("AfterGST")
    var afterGST: String = "",
    @SerializedName("Amount")
    var amount: String = "",
    @SerializedName("GST")
    var gST: String = ""
):Serializable
