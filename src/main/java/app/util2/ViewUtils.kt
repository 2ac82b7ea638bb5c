/*
 * Formatting and view helpers for screens. Amounts may be shortened with K, M or B and always get
 * a rupee prefix. Match scores, and statuses mapped to a color and label, are formatted too. Small
 * setters change focus and visibility.
 */
package app.util2

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.MatchDetailsModel
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Null or empty becomes "0". Text that fails to parse is kept as is. Divisions keep the input's
 * scale with HALF_EVEN rounding. So "1500" gives 1.5, rounded to "2K", and "2500" gives "2K".
 * "1500.00" gives "1.50K". Negative values are never shortened.
 */
fun formatAmount(context: Context?, amount: String?, isAbbreviation: Boolean): String {
    var amount1 = amount
    if (amount1.isNullOrEmpty()) {
        amount1 = "0"
    }
    try {
        if (isAbbreviation) {
            val bigDecimal = amount1.toBigDecimalOrNull()
            if (bigDecimal != null) {
                amount1 =
                    if (bigDecimal.compareTo(BigDecimal(1_000_000_000.toString())) >= 0) {
                        formatDecimal(
                            bigDecimal.divide(
                                BigDecimal(1_000_000_000.toString()),
                                RoundingMode.HALF_EVEN
                            )
                        ) + "B"
                    } else if (bigDecimal.compareTo(BigDecimal(1_000_000.toString())) >= 0) {
                        formatDecimal(
                            bigDecimal.divide(
                                BigDecimal(1_000_000.toString()),
                                RoundingMode.HALF_EVEN
                            )
                        ) + "M"
                    } else if (bigDecimal.compareTo(BigDecimal(1_000.toString())) >= 0) {
                        formatDecimal(
                            bigDecimal.divide(
                                BigDecimal(1_000.toString()),
                                RoundingMode.HALF_EVEN
                            )
                        ) + "K"
                    } else {
                        formatDecimal(bigDecimal)
                    }
            }
        } else {
            amount1 = formatDecimal(BigDecimal(amount1))
        }
    } catch (e: NumberFormatException) {
        println("NumberFormatException: ${e.message}")
    }

    // Without a context the literal rupee sign is prefixed instead of the indian_amount string.
    return context?.run {
        String.format(
            getString(R.string.indian_amount), amount1
        )
    } ?: "\u20b9${amount1}"
}

/**
 * isEnabled stays unchanged, so the field keeps its enabled look while refusing focus, clicks and
 * the cursor.
 */
fun setEditTextEnabled(text: AppCompatEditText, isEnabled: Boolean) {
    text.isFocusable = isEnabled
    text.isFocusableInTouchMode = isEnabled
    text.isClickable = isEnabled
    text.isCursorVisible = isEnabled
}

fun formatScore(team: MatchDetailsModel.JsonData.Team): String {
    val score = team.score
    // A missing over prints as "null" in the parentheses.
    return if (score.isNullOrEmpty()) {
        "0-0"
    } else {
        "${team.score} (${team.over})"
    }
}

/**
 * Case-insensitive. Pending and Processing share yellow, and anything else, including null, is
 * red.
 */
fun getStatusColor(mContext: Context, status: String?): Int {
    return if ("Completed".equals(status, ignoreCase = true)) {
        ContextCompat.getColor(mContext, R.color.colorGreenLight)
    } else if ("Pending".equals(status, ignoreCase = true)) {
        ContextCompat.getColor(mContext, R.color.colorYellow)
    } else if ("Processing".equals(status, ignoreCase = true)) {
        ContextCompat.getColor(mContext, R.color.colorYellow)
    } else {
        ContextCompat.getColor(mContext, R.color.textColorRed)
    }
}

/**
 * Null or empty gives the literal "Pending", not a string resource. Pending and Processing both
 * map to in_process, and other statuses come back unchanged.
 */
fun getStatusText(mContext: Context, status: String?) = if (status.isNullOrEmpty()) {
    "Pending"
} else if ("Processing".equals(status, ignoreCase = true)) {
    mContext.getString(R.string.in_process)
} else if ("Pending".equals(status, ignoreCase = true)) {
    mContext.getString(R.string.in_process)
} else {
    status
}

fun View.hide() {
    // GONE also frees the view's layout space.
    this.visibility = View.GONE
}
fun View.show() {
    this.visibility = View.VISIBLE
}
