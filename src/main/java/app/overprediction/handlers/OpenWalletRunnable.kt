/*
 * A function object passed to confirmation dialogs as their callback; when invoked, it starts
 * MyWalletActivity from the screen's context, which it reaches through the BaseActivity cast.
 */
package app.overprediction.handlers

import android.content.Context
import android.content.Intent
import com.ixmeza.fantasy.ui.base.BaseActivity
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class OpenWalletRunnable(
    val activity: OverPredictionActivity,
    val mode: Int
) : (Int) -> Unit {
    /**
     * The value passed as which is ignored, so every call opens the wallet the same way.
     */
    override fun invoke(which: Int) {
        val baseActivity = activity as BaseActivity<*>
        // Both modes open the wallet screen.
        when (mode) {
            0 -> {
                val context: Context = baseActivity.mContext
                context.startActivity(Intent(context, MyWalletActivity::class.java))
            }

            else -> {
                val context: Context = baseActivity.mContext
                context.startActivity(Intent(context, MyWalletActivity::class.java))
            }
        }
    }
}
