/*
 * Holds one page of news results parsed by Gson, with the "data" array mapped onto
 * newsListWithLogo next to its paging totals.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewsResModel(
        @SerializedName("data")
        var newsListWithLogo: ArrayList<NewsModel>? = ArrayList(),
        @SerializedName("totalPages")
        var totalPages: Int = 0,
        @SerializedName("totalRecords")
        var totalRecords: Int = 0
) : Serializable {
        /**
         * For a default instance this prints NewsResModel(newsListWithLogo=[], totalPages=0,
         * totalRecords=0).
         */
        override fun toString(): String {
                return "NewsResModel(newsListWithLogo=$newsListWithLogo, totalPages=$totalPages, totalRecords=$totalRecords)"
        }
}
