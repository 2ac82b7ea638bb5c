/*
 * Holds the phone number, otp and source sent at login as nullable strings, each mapped by Gson to
 * a capitalized JSON key.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserLoginModel(@SerializedName("PhoneNumber")
                          var phoneNumber: String? = null,

                          @SerializedName("OTP")
                          var otp: String? = null,

                          @SerializedName("Source")
                          var source: String? = null) : Serializable
