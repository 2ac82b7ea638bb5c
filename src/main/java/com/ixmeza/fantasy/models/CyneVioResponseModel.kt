package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Missing "Winning" leaves the list null, while a missing disclaimer stays "".
 */
data class CyneVioResponseModel(@SerializedName("Disclaimer")
									 var disclaimer: String = "",
									 @SerializedName("Winning")
									 var winning: ArrayList<CyneVioModel>? = null) : Serializable {
	/**
	 * An explicit JSON null replaces the "" defaults.
	 */
	data class CyneVioModel(@SerializedName("Amount")
								 var amount: String? = "",
								 @SerializedName("IsActive")
								 var isActive: String? = "",
								 @SerializedName("Position")
								 var position: String? = "") : Serializable
}
