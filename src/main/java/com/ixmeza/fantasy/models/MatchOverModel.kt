/*
 * Holds one over of a match, mapped by Gson from JSON, with every server field kept as a nullable
 * string except the HasPredictions flag.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isSelected has no SerializedName, so Gson matches it by its own field name, and it stays false
 * when the JSON lacks it.
 */
data class MatchOverModel(@SerializedName("IsEditable")var isEditable : String?="",
                          @SerializedName("MatchID")var matchID : String?="",
                          @SerializedName("MatchInning")var matchInning : String?="",
                          @SerializedName("OverGUID")var overGUID : String?="",
                          @SerializedName("OverID")var overID : String?="",
                          @SerializedName("OverNumber")var overNumber : String?="",
                          @SerializedName("Status")var status : String?="",
                          @SerializedName("HasPredictions")var hasPredictions : Boolean = false,
                          var isSelected : Boolean=false):Serializable {


}
