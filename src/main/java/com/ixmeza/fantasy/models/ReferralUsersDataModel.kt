/*
 * Gson-mapped model for a referral response: an outer wrapper holds one nested record read from
 * the "Response" key, and that record carries every amount, percentage, level and code as a
 * string. Both classes are Serializable, so a parsed instance can be stored or passed as a whole.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Response stays null when the key is absent, so callers must null-check before reading any field;
 * every parameter has a default, so Kotlin also emits a no-argument constructor.
 */
data class ReferralUsersDataModel(

    @SerializedName("Response")
    var response: ReferralDataModel? = null

) : Serializable {
    /**
     * Numbers arrive as strings and must be parsed before arithmetic; a missing key leaves ""
     * except firstLevel, which stays null, and each JSON key must match its SerializedName
     * exactly, including "FristLevelTotalWinningAmount".
     */
    data class ReferralDataModel(

        @SerializedName("CashBonusAmount")
        var cashBonusAmount: String? = "",

        @SerializedName("DepositAmount")
        var depositAmount: String? = "",

        @SerializedName("FirstLevel")
        var firstLevel: String? = null,

        @SerializedName("FirstPercentage")
        var firstPercentage: String? = "",

        @SerializedName("FristLevelTotalWinningAmount")
        var fristLevelTotalWinningAmount: String = "",

        @SerializedName("ReferralCode")
        var referralCode: String? = "",

        @SerializedName("ReferralsDeposit")
        var referralsDeposit: String? = "",

        @SerializedName("SecondLevel")
        var secondLevel: String? = "",

        @SerializedName("SecondLevelTotalWinningAmount")
        var secondLevelTotalWinningAmount: String? = "",

        @SerializedName("SecondPercentage")
        var secondPercentage: String? = "",

        @SerializedName("ThirdLevel")
        var thirdLevel: String? = "",

        @SerializedName("ThirdLevelTotalWinningAmount")
        var thirdLevelTotalWinningAmount: String? = "",

        @SerializedName("ThirdPercentage")
        var thirdPercentage: String? = "",

        @SerializedName("TotalAmount")
        var totalAmount: String? = "",

        @SerializedName("TotalReferralsDeposit")
        var totalReferralsDeposit: String? = "",

        @SerializedName("WinningAmount")
        var winningAmount: String? = ""
    ) : Serializable

}
