/*
 * Holds one contest record parsed by Gson, where each property is filled from the JSON key in its
 * SerializedName annotation, so a Kotlin property can be renamed but the key string cannot.
 * Numeric-looking values such as entry fee and contest size stay strings that callers must parse.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Every parameter has a default, so keys missing from the JSON stay empty, with the prediction
 * list empty and AutoCreateCount null. Java serialization of this object also needs
 * PredictionsData to be Serializable.
 */
data class ContestModel(
    @SerializedName("ContestGUID") var contestGUID: String = "",
    @SerializedName("ContestID") var contestID: String = "",
    @SerializedName("ContestName") var contestName: String = "",
    @SerializedName("AutoCreateCount") var autoCreateCount: String? = null,
    @SerializedName("ContestSize") var contestSize: String = "",
    @SerializedName("ContestType") var contestType: String = "",
    @SerializedName("EntryFee") var entryFee: String = "",
    @SerializedName("EntryType") var entryType: String = "",
    @SerializedName("IsPaid") var isPaid: String = "",
    @SerializedName("MatchGUID") var matchGUID: String = "",
    @SerializedName("MatchInning") var matchInning: String = "",
    @SerializedName("OverNumber") var overNumber: String = "",
    @SerializedName("PredictionsData") var predictionsData: ArrayList<PredictionsData> = arrayListOf(),
    @SerializedName("Status") var status: String = "",
    @SerializedName("TotalJoined") var totalJoined: String = "",
    @SerializedName("Usp") var usp: String = "",

    @SerializedName("CurrentOverNumber") var currentOverNumber: String? = "",
    @SerializedName("MaxJoinLimitPracticeContest") var maxJoinLimitPracticeContest: String? = "",
    @SerializedName("MinimumUserJoined") var minimumUserJoined: String? = "",
    @SerializedName("UserJoinLimit") var userJoinLimit: String? = "",
    @SerializedName("DisplayFreeWinContest") var displayFreeWinContest: String? = ""

) : Serializable
