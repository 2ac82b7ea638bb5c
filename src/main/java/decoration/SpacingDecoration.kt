/*
 * Computes offsets for each row so that rows are evenly spaced without doubled gaps.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's rows: horizontalSpacing on both sides of every row, verticalSpacing below every
 * row and above the first one.
 */
class SpacingDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
        // Only adapter position 0 gets top space, and every other row relies on the bottom of the
        // row above it, so each gap equals verticalSpacing. A row being removed reports
        // NO_POSITION (-1) and gets no top space.
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) verticalSpacing else 0
        outRect.bottom = verticalSpacing
    }
}
