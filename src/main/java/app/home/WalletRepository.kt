/*
 * Collects the banner state flow. Only successful answers rebuild the banner list, its indicators
 * and its rotation; every state, successful or not, is then passed on to the marquee collector.
 */
package app.home

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.banner.BannerRotateRunnable
import app.collector.ScreenStateCollector
import app.network.ResourceStatus
import com.ixmeza.fantasy.models.BannerListResponseModel
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Takes the banner answer (fetchBanners) into the home tab: the banners and one indicator per
 * banner, the group shown only with banners, and the rotation; the marquee text goes through
 * ScreenStateCollector kind 10.
 */
class WalletRepository(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // One marquee collector serves every state in this collection.
        val marquee = ScreenStateCollector<Any?>(fragment, 10)
        fragment.matchViewModel.bannersState.collect { state ->
            val response = state.data as? BaseResponse<*>
            val body = response?.result as? BannerListResponseModel
            // All three must hold: a SUCCESS status, response code 200 and a body of the banner
            // type. Anything else leaves the current banners as they are.
            if (state.status == ResourceStatus.SUCCESS && response?.responseCode == 200 && body != null) {
                showBanners(body)
            }
            // Emitted after showBanners, and for loading and failed states too.
            marquee.emit(state)
        }
    }

    private fun showBanners(body: BannerListResponseModel) {
        val banners = fragment.banners
        banners.clear()
        // Null records leave the list empty, which hides the banner group below.
        body.records?.let { banners.addAll(it) }
        fragment.bannerAdapter.notifyDataSetChanged()
        val container = fragment.binding.indicatorContainer
        container.removeAllViews()
        for (i in banners.indices) {
            // One view per banner: three banners give three indicator views.
            container.addView(AppCompatImageView(fragment.requireContext()))
        }
        fragment.binding.groupBannersLayout.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
        if (banners.isNotEmpty()) {
            // Jumps without animation to the index equal to the banner count; with three banners,
            // that is item 3.
            fragment.binding.viewPager.setCurrentItem(banners.size, false)
            fragment.updateIndicators(0)
        }
        // One rotation at a time: a new answer restarts it.
        val handler = fragment.handler ?: Handler(Looper.getMainLooper()).also { fragment.handler = it }
        // The previous rotation is removed even when no new one starts, so a single banner stays
        // still.
        fragment.pagerHelper?.let { handler.removeCallbacks(it) }
        if (banners.size > 1) {
            val rotation = BannerRotateRunnable(fragment)
            fragment.pagerHelper = rotation
            handler.postDelayed(rotation, BannerRotateRunnable.ROTATE_DELAY_MS)
        }
    }
}
