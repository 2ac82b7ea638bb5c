/*
 * Maps the JSON user profile onto a serializable Kotlin object through Gson's SerializedName keys.
 * Every value, amounts and statuses included, is held as a nullable String, and three document
 * records and a playing-history record are nested as their own types. Identity is narrowed to the
 * user id by overriding equals and hashCode, while the nested types keep the field-by-field
 * equality that data classes generate. All of these types implement Serializable.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson uses that constructor when it is present, so keys missing from the JSON keep these
 * defaults. A key sent as JSON null still stores null, and the nullable types allow that. Most
 * strings default to empty, the two WithdrawTextMessage fields default to null, and each nested
 * object defaults to a fresh empty instance. Key case matters, so lowercase keys such as
 * kycRejectionMessage must match the JSON exactly.
 */
data class UserModel (
    @SerializedName("About")
    var about: String? = "",
    @SerializedName("About1")
    var about1: String? = "",
    @SerializedName("About2")
    var about2: String? = "",
    @SerializedName("Address")
    var address: String? = "",
    @SerializedName("Address1")
    var address1: String? = "",
    @SerializedName("BankStatus")
    var bankStatus: String? = "",
    @SerializedName("BirthDate")
    var birthDate: String? = "",
    @SerializedName("CashBonus")
    var cashBonus: String? = "",
    @SerializedName("CityName")
    var cityName: String? = "",
    @SerializedName("ContestAdminPercent")
    var contestAdminPercent: String? = "",
    @SerializedName("CountryCode")
    var countryCode: String? = "",
    @SerializedName("CountryName")
    var countryName: String? = "",
    @SerializedName("DiscountPoint")
    var discountPoint: String? = "",
    @SerializedName("Email")
    var email: String? = "",
    @SerializedName("EmailStatus")
    var emailStatus: String? = "",
    @SerializedName("ExtraCash")
    var extraCash: String? = "",
    @SerializedName("FacebookURL")
    var facebookURL: String? = "",
    @SerializedName("FirstName")
    var firstName: String? = "",
    @SerializedName("FullName")
    var fullName: String? = "",
    @SerializedName("GSTnumber")
    var gSTnumber: String? = "",
    @SerializedName("GstPercentage")
    var gstPercentage: String? = "",
    @SerializedName("IsBlockUser")
    var isBlockUser: String? = "",
    @SerializedName("Gender")
    var gender: String? = "",
    @SerializedName("GoogleURL")
    var googleURL: String? = "",
    @SerializedName("InstagramURL")
    var instagramURL: String? = "",
    @SerializedName("LastName")
    var lastName: String? = "",
    @SerializedName("LinkedInURL")
    var linkedInURL: String? = "",
    @SerializedName("MediaBANK")
    var mediaBANK: MediaBANK? = MediaBANK(),

    @SerializedName("MediaPAN")
    var mediaPAN: MediaPAN? = MediaPAN(),

    @SerializedName("MediaAadhar")
    var mediaAadhar: MediaAadhar? = MediaAadhar(),

    @SerializedName("MiddleName")
    var middleName: String? = "",
    @SerializedName("PanStatus")
    var panStatus: String? = "",
    @SerializedName("AadharStatus")
    var aadharStatus: String? = "",
    @SerializedName("kycRejectionMessage")
    var kycRejectionMessage: String? = "",
    @SerializedName("panRejectionMessage")
    var panRejectionMessage: String? = "",
    @SerializedName("BanKycRejectionMessage")
    var banKycRejectionMessage: String? = "",

    @SerializedName("PhoneNumber")
    var phoneNumber: String? = "",
    @SerializedName("PhoneStatus")
    var phoneStatus: String? = "",
    @SerializedName("PlayingHistory")
    var playingHistory: PlayingHistory? = PlayingHistory(),
    @SerializedName("Postal")
    var postal: String? = "",
    @SerializedName("ProfilePic")
    var profilePic: String? = "",

    @SerializedName("Rating")
    var rating: String? = "",
    @SerializedName("ReferralCode")
    var referralCode: String? = "",
    @SerializedName("SessionKey")
    var sessionKey: String? = "",
    @SerializedName("StateName")
    var stateName: String? = "",
    @SerializedName("TotalCash")
    var totalCash: String? = "",
    @SerializedName("TwitterURL")
    var twitterURL: String? = "",
    @SerializedName("UserGUID")
    var userGUID: String? = "",

    @SerializedName("UserID")
    var userID: String? = "",

    @SerializedName("UserStatus")
    var userStatus: String? = "",
    @SerializedName("UserTypeID")
    var userTypeID: String? = "",
    @SerializedName("UserTypeName")
    var userTypeName: String? = "",
    @SerializedName("Username")
    var username: String? = "",
    @SerializedName("WalletAmount")
    var walletAmount: String? = "",
    @SerializedName("Website")
    var website: String? = "",
    @SerializedName("WhatsApp")
    var whatsApp: String? = "",
    @SerializedName("WinningAmount")
    var winningAmount: String? = "",
    @SerializedName("WithdrawTextMessage")
    var withdrawTextMessage: String? = null,
    @SerializedName("WithdrawTextMessageHTML")
    var withdrawTextMessageHTML: String? = null,
) : Serializable {

    // Two users are equal when they share the same user id.
    override fun equals(other: Any?): Boolean {
        // This replaces the generated equality, so every field except userID is ignored. A copy
        // with a different walletAmount still equals the original. Two users whose userID is null
        // are equal to each other, so sets and maps will keep only one of them.
        return other is UserModel && userID == other.userID
    }

    // This has to be overridden together with equals, so that users that are equal hash alike in
    // hash-based collections.
    override fun hashCode(): Int {
        // A null id hashes to 0, which matches equals treating two null ids as the same user.
        return userID?.hashCode() ?: 0
    }

    // The Aadhar and PAN records share this caption type, so each one carries both card-number
    // fields and the front and back image URLs. Only the JSON sent decides which of these fields
    // are filled.
    data class MediaCaptionDetails (
        @SerializedName("AadharCardNumber")
        var aadharCardNumber: String? = "",
        @SerializedName("PanCardNumber")
        var panCardNumber: String? = "",
        @SerializedName("FrontURL")
        var frontURL: String? = "",
        @SerializedName("BackURL")
        var backURL: String? = ""
    ) : Serializable
    // The nested types keep the data-class equals, which compares every field. That differs from
    // the id-only equality of the enclosing UserModel.
    data class MediaAadhar (
        @SerializedName("EntryDate")
        var entryDate: String? = "",
        @SerializedName("MediaCaption")
        var mediaCaption: String? = "",
        @SerializedName("MediaGUID")
        var mediaGUID: String? = "",
        @SerializedName("MediaThumbURL")
        var mediaThumbURL: String? = "",
        @SerializedName("MediaURL")
        var mediaURL: String? = "",
        @SerializedName("MediaCaptionDetails")
        var mediaCaptionDetails: MediaCaptionDetails? = MediaCaptionDetails(),

        ) : Serializable

    // This has the same shape and JSON keys as MediaAadhar, so a change to one usually needs the
    // matching change here.
    data class MediaPAN(
        @SerializedName("EntryDate")
        var entryDate: String? = "",
        @SerializedName("MediaCaption")
        var mediaCaption: String? = "",
        @SerializedName("MediaGUID")
        var mediaGUID: String? = "",
        @SerializedName("MediaThumbURL")
        var mediaThumbURL: String? = "",
        @SerializedName("MediaURL")
        var mediaURL: String? = "",
        @SerializedName("MediaCaptionDetails")
        var mediaCaptionDetails: MediaCaptionDetails? = MediaCaptionDetails(),

        ) : Serializable

    // This reads the same MediaCaptionDetails key as the other two records but deserializes it
    // into BankDetailsModel, so the bank caption JSON has to fit that type rather than
    // MediaCaptionDetails.
    data class MediaBANK (
        @SerializedName("EntryDate")
        var entryDate: String? = "",
        @SerializedName("MediaCaption")
        var mediaCaption: String? = "",
        @SerializedName("MediaGUID")
        var mediaGUID: String? = "",
        @SerializedName("MediaThumbURL")
        var mediaThumbURL: String? = "",
        @SerializedName("MediaURL")
        var mediaURL: String? = "",
        @SerializedName("MediaCaptionDetails")
        var mediaCaptionDetails: BankDetailsModel? = BankDetailsModel(),

        ) : Serializable

    // Counts and winnings arrive as strings and need parsing before any arithmetic. Unlike the
    // other keys in this record, totalWinning is matched with a lowercase first letter.
    data class PlayingHistory(
        @SerializedName("TotalJoinedContest")
        var totalJoinedContest: String? = "",
        @SerializedName("TotalJoinedContestWinning")
        var totalJoinedContestWinning: String? = "",
        @SerializedName("TotalJoinedMatches")
        var totalJoinedMatches: String? = "",
        @SerializedName("TotalJoinedSeries")
        var totalJoinedSeries: String? = "",
        @SerializedName("totalWinning")
        var totalWinning: String? = "",

        ) : Serializable
}
