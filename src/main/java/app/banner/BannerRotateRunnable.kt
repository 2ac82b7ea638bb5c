/*
 * Advances the pager one page with animation and reposts itself, so each run schedules the next.
 */
package app.banner

import app.home.HomeFragment

/** Turns the home banners one page every few seconds while the fragment's handler runs it. */
class BannerRotateRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        val pager = fragment.binding.viewPager
        pager.setCurrentItem(pager.currentItem + 1, true)
        // The chain ends once fragment.handler is null.
        fragment.handler?.postDelayed(this, ROTATE_DELAY_MS)
    }

    companion object {
        const val ROTATE_DELAY_MS = 3000L
    }
}
