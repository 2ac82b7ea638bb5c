/*
 * Caches the icon and title views once per holder and fills them from a NavigationDrawerModel on
 * every bind.
 */
package drawer

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.winningprize.ItemClickListener
import app.di.ViewIds
import com.ixmeza.fantasy.models.NavigationDrawerModel
import com.ixmeza.fantasy.views.MyCustomTextView

/** One More-menu row: its icon and title; a tap goes to ItemClickListener type 4. */
class NavigationDrawerViewHolder(adapter: NavigationDrawerAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imgIcon: AppCompatImageView = itemView.findViewById(ViewIds.imgIcon)
    private val txtTitle: MyCustomTextView = itemView.findViewById(ViewIds.txtTitle)

    init {
        // Attached once at creation with this adapter, this holder and 4, so rebinding never adds
        // another listener.
        itemView.setOnClickListener(ItemClickListener(adapter, this, 4))
    }

    fun bind(model: NavigationDrawerModel) {
        imgIcon.setImageResource(model.imageResourceID)
        // The Int overload of setText is chosen, so titleResourceId must name a string resource.
        txtTitle.setText(model.titleResourceId)
    }
}
