/*
 * Adapts the More fragment's menuItems to rows. The list is read again on every count and every
 * bind, so changes to it need a notify call before the list updates.
 */
package drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.LayoutRes
import app.more.MoreFragment

/** The More tab's menu rows, one per entry of the fragment's menuItems. */
class NavigationDrawerAdapter(val fragment: MoreFragment) : RecyclerView.Adapter<NavigationDrawerViewHolder>() {

    /**
     * Every row uses the same layout, item_more_item. Each holder receives this adapter so that
     * its click listener can reach it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationDrawerViewHolder =
        NavigationDrawerViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(LayoutRes.item_more_item, parent, false)
        )

    override fun onBindViewHolder(holder: NavigationDrawerViewHolder, position: Int) {
        holder.bind(fragment.menuItems[position])
    }

    override fun getItemCount(): Int = fragment.menuItems.size
}
