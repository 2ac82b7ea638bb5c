/*
 * Carries one prediction record, mapping each field by Gson from a capitalized JSON key.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to an empty string and is typed as text, so values such as ball number or
 * points earned must be parsed before any arithmetic or numeric comparison.
 */
data class UserPredictionsCollection(@SerializedName("ActualValue")
                                     var actualValue: String = "",
                                     @SerializedName("BallNumber")
                                     var ballNumber: String = "",
                                     @SerializedName("PointsEarned")
                                     var pointsEarned: String = "",
                                     @SerializedName("PredictedValue")
                                     var predictedValue: String = "",
                                     @SerializedName("Status")
                                     var status: String = "",

                                     @SerializedName("UserPredictionsID")
                                     var userPredictionsID: String = "") : Serializable
