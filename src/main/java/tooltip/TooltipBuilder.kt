/*
 * Set anchorView and style, then call build, which creates the bubble and its popup. The caller
 * shows the popup and registers this object on contentView's view tree as a pre-draw listener. On
 * the first pre-draw it moves the popup to centre it under the anchor, then unregisters itself.
 */
package tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.TextView
import app.util.ViewUtils

/**
 * Builds a tooltip: a bubble with the style's text in a popup that the caller shows below its
 * anchor (showAsDropDown). Registered as a pre-draw listener on the bubble, it centres the
 * bubble under the anchor once the bubble has been measured. A touch outside closes it.
 */
class TooltipBuilder(private val context: Context) : ViewTreeObserver.OnPreDrawListener {
    var anchorView: View? = null
    var style: TooltipStyle? = null
    var gravity: Int = Gravity.BOTTOM

    /**
     * Created by build; reading it, or a pre-draw, before build throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentView: TextView
    lateinit var popupWindow: PopupWindow

    fun build(): TooltipBuilder {
        // If this gives 16 px, the sides get 16, the top and bottom 8, and the corners a radius of
        // 16.
        val padding = ViewUtils.dpToPx(context, 8)
        contentView = TextView(context).apply {
            text = style?.text
            style?.let {
                setTextColor(it.textColor)
                // The size is taken as pixels, so style.textSize must already be converted.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, it.textSize)
                typeface = it.typeface
            }
            setPadding(padding, padding / 2, padding, padding / 2)
            background = GradientDrawable().apply {
                cornerRadius = padding.toFloat()
                // Without a style the bubble has no text, default text colour and a black
                // background.
                setColor(style?.backgroundColor ?: Color.BLACK)
            }
        }
        popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            isOutsideTouchable = true
            // Transparent, so only the rounded bubble shows; on older platforms a popup closes on
            // an outside touch only when it has a background.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return this
    }

    override fun onPreDraw(): Boolean {
        // Removed first, so the popup is positioned once and later redraws do not move it.
        contentView.viewTreeObserver.removeOnPreDrawListener(this)
        // Returning true lets the frame draw even when there is no anchor.
        val anchor = anchorView ?: return true
        // With an anchor 200 px wide and a bubble 120 px wide, the offset is 40 and the bubble is
        // centred; a wider bubble gives a negative offset, shifting it left. -1 keeps the popup's
        // size.
        popupWindow.update(anchor, (anchor.width - contentView.width) / 2, 0, -1, -1)
        return true
    }
}
