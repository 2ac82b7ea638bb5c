/*
 * Wraps a match list response: the MatchModel records, a total count and an upcoming-matches time.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Records defaults to an empty list rather than null.
 */
data class MatchesListResponseModel(@SerializedName("Records")var records: ArrayList<MatchModel>? = ArrayList<MatchModel>(),
                                    @SerializedName("TotalRecords")var totalRecords: String? = "",
                                    @SerializedName("UpcomingMatchesTime")var upcomingMatchesTime: String? = ""): Serializable {


}
