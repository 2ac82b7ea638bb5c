/*
 * Gives a stretch of text its link look by resetting the paint each time the span is drawn.
 */
package app.withdraw.tds

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.di.ColorRes
import app.di.FontRes

/**
 * Draws a word of a longer text as a link, in the app's blue and bold without an underline, such
 * as "Resend" on the one-time code screen (kind 2). The tap itself is handled by the text view's
 * own click listener, so the span does nothing more on a tap.
 */
class LinkSpan(private val context: Context, private val kind: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        // The parent call applies the paint's link colour and underline first, so the three lines
        // after it override those defaults.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, ColorRes.textColorBlue)
        ds.isUnderlineText = false
        // The font is looked up again on every draw.
        ds.typeface = ResourcesCompat.getFont(context, FontRes.poppins_semibold)
    }
}
