/*
 * Holds one quote record decoded by Gson, where each SerializedName maps a JSON key to a property.
 * The nested Depth holds lists of buy and sell levels, and both level types have the same orders,
 * price and quantity fields.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use. A
 * key missing from the JSON then keeps 0.0, an empty string or an empty Depth.
 */
data class SocketScriptModel(
    @SerializedName("ask")
    var ask: Double=0.0,
    @SerializedName("bid")
    var bid: Double=0.0,
    @SerializedName("ch")
    var ch: Double=0.0,
    @SerializedName("chp")
    var chp: Double=0.0,
    @SerializedName("close")
    var close: Double=0.0,
    @SerializedName("depth")
    var depth: Depth=Depth(),
    @SerializedName("exchange")
    var exchange: String="",
    @SerializedName("expiry")
    var expiry: String="",
    @SerializedName("high")
    var high: Double=0.0,
    @SerializedName("lc")
    var lc: Double=0.0,
    @SerializedName("low")
    var low: Double=0.0,
    @SerializedName("ls")
    var ls: Double=0.0,
    @SerializedName("ltp")
    var ltp: Double=0.0,
    @SerializedName("ltt")
    var ltt: String="",
    @SerializedName("name")
    var name: String="",
    @SerializedName("oi")
    var oi: Double=0.0,
    @SerializedName("open")
    var open: Double=0.0,
    @SerializedName("symbol")
    var symbol: String="",
    @SerializedName("tbq")
    var tbq: Double=0.0,
    @SerializedName("ts")
    var ts: Double=0.0,
    @SerializedName("tsq")
    var tsq: Double=0.0,
    @SerializedName("uc")
    var uc: Double=0.0,
    @SerializedName("volume")
    var volume: Double=0.0
) {
    /**
     * Both lists default to empty, so a record decoded without a depth key can be iterated without
     * a null check.
     */
    data class Depth(
            @SerializedName("buy")
            var buy: List<Buy> = emptyList(),
            @SerializedName("sell")
            var sell: List<Sell> = emptyList())

    {
        /**
         * Buy and Sell have the same fields but are separate types, so one cannot be passed where
         * the other is expected.
         */
        data class Buy(
            @SerializedName("orders")
            var orders: Double=0.0,
            @SerializedName("price")
            var price: Double=0.0,
            @SerializedName("quantity")
            var quantity: Double=0.0
        )

        data class Sell(
            @SerializedName("orders")
            var orders: Double=0.0,
            @SerializedName("price")
            var price: Double=0.0,
            @SerializedName("quantity")
            var quantity: Double=0.0
        )
    }



}
