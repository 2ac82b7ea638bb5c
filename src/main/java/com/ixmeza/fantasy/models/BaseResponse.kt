/*
 * Generic reply envelope: Data decodes into the caller-chosen type T, next to message, captcha
 * flag and a response code that defaults to 0.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("CaptchaEnable")
    var captchaEnable: String? = "",
    @SerializedName("Data")
    var result: T? = null,
    @SerializedName("Message")
    var message: String? = "",
    @SerializedName("ResponseCode")
    var responseCode: Int = 0,
)
