/*
 * Reads the single ip field of a JSON response as a string.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

data class IPAddressResponse(
    @SerializedName("ip")
    val ip: String
)
