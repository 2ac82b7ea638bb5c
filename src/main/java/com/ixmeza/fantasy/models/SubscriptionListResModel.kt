/*
 * Gson-mapped paged response that carries total pages, total records and a list of subscription
 * plans, with every plan field a nullable string that defaults to empty.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All parameters have defaults, so keys missing from the JSON keep them, but an explicit null
 * "data" leaves subscriptionList null.
 */
data class SubscriptionListResModel(
    @SerializedName("totalPages")
    var totalPages: Int = 0,
    @SerializedName("totalRecords")
    var totalRecords: Int = 0,
    @SerializedName("data")
    var subscriptionList: ArrayList<SubscriptionModel>? = ArrayList()
) : Serializable {

    data class SubscriptionModel(
        @SerializedName("discount")
        var discount: String? = "",
        @SerializedName("discountType")
        var discountType: String? = "",
        @SerializedName("duration")
        var duration: String? = "",
        @SerializedName("finalPrice")
        var finalPrice: String? = "",
        @SerializedName("id")
        var id: String? = "",
        @SerializedName("monthlyAmount")
        var monthlyAmount: String? = "",
        @SerializedName("name")
        var name: String? = "",
        @SerializedName("price")
        var price: String? = "",
        @SerializedName("status")
        var status: String? = "",
        var isSelected: Boolean = false
    ) : Serializable {

        // Two subscriptions are equal when they share the same id
        override fun equals(any: Any?): Boolean {
            return any is SubscriptionModel && id == any.id
        }

        override fun hashCode(): Int {
            // Hashes only id to match equals, so price and isSelected never matter, and every plan
            // with a null id hashes to 0 and counts as equal.
            return id?.hashCode() ?: 0
        }
    }
}
