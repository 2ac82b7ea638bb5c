/*
 * Holds one bank account record that Gson maps from JSON keys.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields are nullable strings that default to empty, including the account number.
 */
data class BankDetailsModel(
    @SerializedName("AccountHolderName")
    var accountHolderName: String? = "",
    @SerializedName("AccountNumber")
    var accountNumber: String? = "",
    @SerializedName("BankName")
    var bankName: String? = "",
    @SerializedName("IFSCCode")
    var iFSCCode: String? = "",
    @SerializedName("MediaURL")
    var mediaURL: String? = ""
) : Serializable
