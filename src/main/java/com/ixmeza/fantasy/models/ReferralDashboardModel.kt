/*
 * Serializable record of one referral level's name, number, percentage and amount, all nullable
 * strings.
 */
package com.ixmeza.fantasy.models

import java.io.Serializable

data class ReferralDashboardModel(
        var levelName: String? = "",
        var level: String? = "",
        var percentage: String? = "",
        var amount: String? = ""
) : Serializable
