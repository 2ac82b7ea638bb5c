/*
 * Loads each banner's media URL into its holder's image, with a placeholder drawable.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.DrawableRes
import app.di.LayoutRes
import app.di.ViewIds
import app.util2.ImageLoader
import com.google.android.material.imageview.ShapeableImageView
import com.ixmeza.fantasy.models.BannerModel

/**
 * The home tab's banner pager. Positions wrap onto the banners (position % size), so the pager can
 * keep turning one way; with no banners it shows nothing.
 */
class BannerAdapter(private val banners: ArrayList<Any>) : RecyclerView.Adapter<BannerAdapter.BannerHolder>() {

    class BannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgBanner: ShapeableImageView = itemView.findViewById(ViewIds.imgBanner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder =
        BannerHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.item_home_banner, parent, false))

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        // Wraps the position: with 3 banners, position 7 shows 7 % 3 = 1, the second. Every
        // element must be a BannerModel or the cast throws.
        val banner = banners[position % banners.size] as BannerModel
        ImageLoader.load(holder.itemView.context, banner.mediaURL, DrawableRes.img_dummy_banner, holder.imgBanner)
    }

    /**
     * MAX_VALUE lets the pager keep turning; returning 0 when empty means onBindViewHolder is
     * never called, so the modulo never divides by zero.
     */
    override fun getItemCount(): Int = if (banners.isEmpty()) 0 else Int.MAX_VALUE
}
