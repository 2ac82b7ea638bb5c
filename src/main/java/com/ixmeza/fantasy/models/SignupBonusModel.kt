/*
 * Holds the signup bonus, read from JSON as text.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SignupBonusModel(
    @SerializedName("SignupBonus")
    var signupBonus: String? = ""
) : Serializable
