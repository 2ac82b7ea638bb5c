/*
 * Gson maps the TransactionID, WalletID, paymentSessionId, PaymentGateway and URL keys onto these
 * nullable fields; Serializable allows passing it as an intent extra.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddCashToWalletModel(
    @SerializedName("TransactionID") var transactionID: String? = "",
    @SerializedName("WalletID") var walletID: String? = "",
    @SerializedName("paymentSessionId") var paymentSessionId: String? = "",
    @SerializedName("PaymentGateway") var paymentGateway: String? = "",
    @SerializedName("URL") var uRL: String? = ""
) : Serializable
