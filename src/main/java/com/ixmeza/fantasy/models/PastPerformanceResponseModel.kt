/*
 * Gson-mapped wrapper for a past-performance summary, with every figure kept as a string inside a
 * nested Data object. Each property has a default, so Kotlin gives a no-argument constructor.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PastPerformanceResponseModel(
    @SerializedName("data")
    var data: Data? = Data()
): Serializable {
    /**
     * Must itself be Serializable, since Java serialization of the outer model writes this field
     * too. Counts default to "0", other figures to empty.
     */
    data class Data(
        @SerializedName("accuracy")
        var accuracy: String? = "",
        @SerializedName("averageDuration")
        var averageDuration: String = "",
        @SerializedName("averageReturn")
        var averageReturn: String = "",
        @SerializedName("hasSubscription")
        var hasSubscription: String? = "0",
        @SerializedName("star")
        var star: String = "",
        @SerializedName("totalClosed")
        var totalClosed: String = "0",
        @SerializedName("totalHit")
        var totalHit: String? = "",
        @SerializedName("totalMiss")
        var totalMiss: String? = ""
    ): Serializable
}
