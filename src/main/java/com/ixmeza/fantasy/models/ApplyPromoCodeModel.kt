/*
 * Holds one coupon record that Gson fills from JSON, matching each property to the key named in
 * its SerializedName annotation. Keys such as "Lable" and "MiniumAmount" must stay spelled exactly
 * as the payload sends them, or Gson leaves the field at its default. Implementing Serializable
 * lets the object be written with standard Java serialization.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Amounts, values and dates are all kept as strings, so callers must parse them before doing
 * arithmetic or comparisons. Every default is an empty string except media, which defaults to
 * null, and miniumAmount, whose type does not allow null.
 */
data class ApplyPromoCodeModel(
    @SerializedName("Amount")
    var amount: String? = "",
    @SerializedName("CouponCode")
    var couponCode: String? = "",
    @SerializedName("CouponDescription")
    var couponDescription: String? = "",
    @SerializedName("CouponGUID")
    var couponGUID: String? = "",
    @SerializedName("CouponLabel")
    var couponLabel: String? = "",
    @SerializedName("CouponTitle")
    var couponTitle: String? = "",
    @SerializedName("CouponType")
    var couponType: String? = "",
    @SerializedName("CouponValidTillDate")
    var couponValidTillDate: String? = "",
    @SerializedName("CouponValue")
    var couponValue: String? = "",
    @SerializedName("CouponValueLimit")
    var couponValueLimit: String? = "",
    @SerializedName("CurrentDateTime")
    var currentDateTime: String? = "",
    @SerializedName("DepositType")
    var depositType: String? = "",
    @SerializedName("Description")
    var description: String? = "",
    @SerializedName("Lable")
    var lable: String? = "",
    @SerializedName("MaximumAmount")
    var maximumAmount: String? = "",
    @SerializedName("Media")
    var media: List<Any>? = null,
    @SerializedName("MiniumAmount")
    var miniumAmount: String = "",
    @SerializedName("NumberOfUses")
    var numberOfUses: String? = "",
    @SerializedName("OfferType")
    var offerType: String? = "",
    @SerializedName("ShowStatus")
    var showStatus: String? = "",
    @SerializedName("Status")
    var status: String? = "",
    @SerializedName("UptoAmount")
    var uptoAmount: String? = "",
) : Serializable
