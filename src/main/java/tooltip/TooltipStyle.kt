package tooltip

import android.graphics.Typeface

/** Text and colours of a tooltip bubble. */
class TooltipStyle(
    val text: CharSequence?,
    val textColor: Int,
    val textSize: Float,
    val typeface: Typeface,
    val backgroundColor: Int
)
