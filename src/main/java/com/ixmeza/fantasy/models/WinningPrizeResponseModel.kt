/*
 * Wraps a disclaimer text and an optional list of prize rows, both mapped by Gson from capitalized
 * JSON keys.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WinningPrizeResponseModel(@SerializedName("Disclaimer")
									 var disclaimer: String = "",
									 @SerializedName("Winning")
									 var winning: ArrayList<WinningPrizeModel>? = null) : Serializable {
	/**
	 * Amount, isActive and position stay nullable strings, so each needs parsing and null checks
	 * before use.
	 */
	data class WinningPrizeModel(@SerializedName("Amount")
								 var amount: String? = "",
								 @SerializedName("IsActive")
								 var isActive: String? = "",
								 @SerializedName("Position")
								 var position: String? = "") : Serializable
}
