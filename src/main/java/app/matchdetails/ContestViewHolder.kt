/*
 * Binds one contest row. It keeps the row's view binding, builds a nested list backed by its own
 * MultiViewAdapter, and wires six clickable views to ContestItemClickListener with codes 0 to 5.
 * It also maps a join price to a background drawable. The outer adapter's context must be non-null
 * both when the holder is built and when a price is mapped.
 */
package app.matchdetails

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.MultiViewAdapter
import app.binding2.ContestItemBinding
import com.ixmeza.fantasy.R
import java.math.BigDecimal

class ContestViewHolder : RecyclerView.ViewHolder {
    private val mAdapter: MultiViewAdapter
    private val mInnerAdapter: MultiViewAdapter
    val binding: ContestItemBinding

    /**
     * Returns the nested list's adapter, which starts with an empty list.
     */
    val innerAdapter: MultiViewAdapter
        get() = mInnerAdapter

    val outerAdapter: MultiViewAdapter
        get() = mAdapter

    /**
     * Parses the price as BigDecimal, and null or non-numeric text becomes zero, which gets the
     * default blue background. The comparison includes scale, so "50" picks the 50 drawable but
     * "50.0" falls through to the default.
     */
    fun getPriceDrawable(price: String?): Drawable? {
        val mContext: Context = mAdapter.context!!
        try {
            val priceDouble = price?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            return when {
                priceDouble == BigDecimal(50) -> ContextCompat.getDrawable(
                    mContext, R.drawable.bg_btn_join_ruppes_50
                )
                priceDouble == BigDecimal(30) -> ContextCompat.getDrawable(
                    mContext, R.drawable.bg_btn_join_ruppes_30
                )
                priceDouble == BigDecimal(20) -> ContextCompat.getDrawable(
                    mContext, R.drawable.bg_btn_join_ruppes_20
                )
                priceDouble == BigDecimal(10) -> ContextCompat.getDrawable(
                    mContext, R.drawable.bg_btn_join_ruppes_10
                )
                else -> ContextCompat.getDrawable(
                    mContext, R.drawable.bg_gradient_blue_radius_five
                )
            }
        } catch (ex: Exception) {
            // The context lookup sits outside the try, so only failures inside the price mapping
            // land here.
            return ContextCompat.getDrawable(mContext, R.drawable.bg_gradient_blue_radius_five)
        }
    }


    constructor(adapter: MultiViewAdapter, binding: ContestItemBinding) : super(binding.root) {

        this.mAdapter = adapter
        this.binding = binding
        val layoutManager = LinearLayoutManager(adapter.context)
        val list = ArrayList<Any?>()
        // The inner adapter uses the outer context and the outer adapter's selected value, which
        // must be a ContestCallback or construction fails.
        mInnerAdapter = MultiViewAdapter(mAdapter.context!!, list, adapter.selected as ContestCallback)
        binding.apply {
            rvInnerContests.apply {
                setLayoutManager(layoutManager)
                setAdapter(mInnerAdapter)
                // With no item animator and no nested scrolling, the inner list moves with the
                // outer one and updates without animation.
                setItemAnimator(null)
                setNestedScrollingEnabled(false)
            }

        }
        binding.root.setOnClickListener(
            ContestItemClickListener(
                adapter, this, 0
            )
        )
        binding.tvJoin.setOnClickListener(
            ContestItemClickListener(
                adapter, this, 1
            )
        )
        binding.ivCyneVio.setOnClickListener(
            ContestItemClickListener(
                adapter, this, 2
            )
        )
        binding.ivMinPool.setOnClickListener(
            ContestItemClickListener(
                adapter, this, 3
            )
        )
        binding.ivPdf.setOnClickListener(
            ContestItemClickListener(
                adapter, this, 4
            )
        )
        // Code 5 has no case of its own in the listener and is handled by its fallback branch.
        binding.ivLeaderboard.setOnClickListener(
            ContestItemClickListener(
                adapter, this, 5
            )
        )
    }
}
