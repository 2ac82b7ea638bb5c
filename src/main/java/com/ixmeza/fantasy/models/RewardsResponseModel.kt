/*
 * Describes the JSON body of a rewards reply so Gson can turn it into objects: the top-level class
 * holds two offer lists, a coupon list and a total, and its two nested classes give the shape of
 * each list entry. Each field is bound to its JSON key by @SerializedName, so a Kotlin property
 * can be renamed while the annotation stays. Every constructor parameter has a default, so Kotlin
 * emits a no-argument constructor for Gson, and keys absent from the JSON keep those defaults. All
 * three classes implement Serializable, which Java serialization of the outer object also needs
 * for the list elements.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Active and inactive offers share RewardsModel, so only the list an entry arrives in separates
 * them. totalClaim is kept as text and stays an empty string when the key is missing.
 */
data class RewardsResponseModel(
	@SerializedName("ActiveOffers")
	var activeOffers: ArrayList<RewardsModel>? = ArrayList(),
	@SerializedName("Coupons")
	var coupons: ArrayList<CouponModel>? = ArrayList(),
	@SerializedName("InactiveOffers")
	var inactiveOffers: ArrayList<RewardsModel>? = ArrayList(),
	@SerializedName("TotalClaim")
	var totalClaim: String = ""
) : Serializable {
	/**
	 * One coupon entry: amounts, dates and limits all stay as strings, and media holds untyped
	 * items, so any parsing or formatting is left to the code that reads it.
	 */
	data class CouponModel(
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
		@SerializedName("EntryDate")
		var entryDate: String? = "",
		@SerializedName("MaximumAmount")
		var maximumAmount: String? = "",
		@SerializedName("Media")
		var media: List<Any?>? = listOf(),
		@SerializedName("MiniumAmount")
		var miniumAmount: String? = "",
		@SerializedName("NumberOfUses")
		var numberOfUses: String? = "",
		@SerializedName("OfferType")
		var offerType: String? = "",
		@SerializedName("ShowStatus")
		var showStatus: String? = "",
		@SerializedName("Status")
		var status: String? = "",
		@SerializedName("StatusID")
		var statusID: String? = "",
		@SerializedName("UptoAmount")
		var uptoAmount: String? = ""
	) : Serializable

	/**
	 * One offer entry. Gson matches keys case-sensitively, so the lowercase "counter" key must
	 * arrive exactly as written. offerType is declared non-null, unlike the other fields here.
	 */
	data class RewardsModel(
		@SerializedName("Amount")
		var amount: String? = "",
		@SerializedName("ContestType")
		var contestType: String? = "",
		@SerializedName("counter")
		var counter: String? = "",
		@SerializedName("CouponLabel")
		var couponLabel: String? = "",
		@SerializedName("CreatedAt")
		var createdAt: String? = "",
		@SerializedName("CurrentDateTime")
		var currentDateTime: String? = "",
		@SerializedName("Description")
		var description: String? = "",
		@SerializedName("DiscountPercentage")
		var discountPercentage: String? = "",
		@SerializedName("DiscountType")
		var discountType: String? = "",
		@SerializedName("Enable")
		var enable: String? = "",
		@SerializedName("ExpireTime")
		var expireTime: String? = "",
		@SerializedName("GameType")
		var gameType: String? = "",
		@SerializedName("ID")
		var iD: String? = "",
		@SerializedName("IsActive")
		var isActive: String? = "",
		@SerializedName("IsOfferExpired")
		var isOfferExpired: String? = "",
		@SerializedName("IsOfferUsed")
		var isOfferUsed: String? = "",
		@SerializedName("LowerLimit")
		var lowerLimit: String? = "",
		@SerializedName("MatchID")
		var matchID: String? = "",
		@SerializedName("MatchName")
		var matchName: String? = "",
		@SerializedName("OfferID")
		var offerID: String? = "",
		@SerializedName("OfferType")
		var offerType: String = "",
		@SerializedName("TagLine")
		var tagLine: String? = "",
		@SerializedName("Title")
		var title: String? = "",
		@SerializedName("UpperLimit")
		var upperLimit: String? = ""
	): Serializable
}
