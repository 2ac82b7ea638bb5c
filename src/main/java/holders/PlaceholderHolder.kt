package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of a list's loading row; it shows the row's layout and binds nothing.
 */
class PlaceholderHolder(view: View) : RecyclerView.ViewHolder(view)
