/*
 * Describes one news item read from JSON, whose identity rests on its id alone.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Description, id and title are non-null types, while createdDate, link and image may be null.
 */
data class NewsModel(@SerializedName("createdDate") var createdDate: String? = "",
                                  @SerializedName("description") var description: String = "",
                                  @SerializedName("link") var link: String? = "",
                                  @SerializedName("id") var id: String = "",
                                  @SerializedName("image") var image: String? = "",
                                  @SerializedName("title") var title: String = ""): Serializable{
        // News items are equal when their ids match
        override fun equals(other: Any?): Boolean {
                // Two items with the same id but a different title or date still compare equal, so
                // a set keeps only one of them.
                return other is NewsModel && id == other.id
        }

        /**
         * These overrides replace the data class's generated equals and hashCode, which would
         * compare every field.
         */
        override fun hashCode(): Int {
                // Hashing only id keeps hashCode consistent with equals, so both must change
                // together.
                return id.hashCode()
        }

}
