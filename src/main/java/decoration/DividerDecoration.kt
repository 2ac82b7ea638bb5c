/*
 * A vertical DividerItemDecoration that draws a chosen drawable between rows.
 */
package decoration

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Draws the given drawable as a divider between the rows of a vertical list.
 */
class DividerDecoration(context: Context, drawableRes: Int) :
    DividerItemDecoration(context, VERTICAL) {
    init {
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(context, drawableRes)?.let { setDrawable(it) }
    }
}
