/*
 * Holds one over's label, its runs and a string per ball, read from the JSON keys over, runs and
 * balls.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Last4over(
    @SerializedName("balls")
    var balls: ArrayList<String> = arrayListOf(),
    @SerializedName("over")
    var over: String = "",
    @SerializedName("runs")
    var runs: String = ""
): Serializable
