/*
 * Gson maps a contest-list response onto these classes. The "Records" array fills contests,
 * "Statics" fills a nested set of counts, and "TotalRecords" fills totalRecords. Every field has a
 * default, so each model can be built with no arguments.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

data class ContestResponseModel(
    @SerializedName("Records")
    var contests: ArrayList<ContestModel> = arrayListOf(),
    @SerializedName("Statics")
    var statics: Statics = Statics(),
    @SerializedName("TotalRecords")
    var totalRecords: String = ""
) {
    /**
     * Counts arrive and stay as strings, so a caller must parse them before doing arithmetic.
     */
    data class Statics(
        @SerializedName("H2HContests")
        var h2HContests: String = "",
        @SerializedName("JoinedContest")
        var joinedContest: String = "",
        @SerializedName("NormalContest")
        var normalContest: String = "",
        @SerializedName("ReverseContest")
        var reverseContest: String = "",
        @SerializedName("TotalTeams")
        var totalTeams: String = ""
    )
}
