/*
 * A no-argument function whose result depends on type. Types 0 to 2 act on target and return Unit,
 * and any other type returns the device's Vibrator, taken from an OverPredictionActivity target.
 * The class stores only target and type, and the caller decides when it runs.
 */
package app.collector

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import app.matches.ui.MatchesFragment
import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity
import com.ixmeza.fantasy.ui.winnigBreakdown.WinningBreakdownActivity

class ResultSupplier(val target: Any, val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                (target as WinningBreakdownActivity).adapter?.let {
                    it.refresh()
                }
                Unit
            }
            1 -> {
                (target as MatchesFragment).presenter?.let {
                    it.refresh()
                }
                Unit
            }
            2 -> {
                (target as MatchDetailsActivity).run {
                    // The listener is removed before clearCheck and put back after it, so clearing
                    // the inning choice does not fire inningCheckListener; the match info is then
                    // fetched again.
                    binding.radioGroup.setOnCheckedChangeListener(null)
                    binding.radioGroup.clearCheck()
                    binding.radioGroup.setOnCheckedChangeListener(
                        inningCheckListener)
                    fetchMatchInfo()
                }
                Unit
            }
            // the device's default vibrator
            else -> (target as OverPredictionActivity).run {
                // On Android 12 (API 31, S) and up the vibrator comes from VibratorManager; older
                // releases use the deprecated VIBRATOR_SERVICE lookup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                            as VibratorManager
                    vibratorManager.defaultVibrator
                } else {
                    @Suppress("DEPRECATION")
                    getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }
            }
        }
    }
}
