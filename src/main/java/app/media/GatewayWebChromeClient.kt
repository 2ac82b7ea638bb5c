/*
 * Hides the loading indicator once a WebView page reports full progress, with kind choosing which
 * screen the activity is cast to and which binding layout holds the indicator. Kinds 0, 1 and 2
 * each name a screen, and any other value is treated as PaymentGatewayActivity, so an activity of
 * another type makes the cast throw ClassCastException.
 */
package app.media

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.binding2.ConstraintWebBinding
import app.binding2.LinearWebBinding
import app.binding2.PaymentGatewayBinding
import app.util2.hide
import com.ixmeza.fantasy.ui.accountVerification.EKYCActivity
import com.ixmeza.fantasy.ui.base.BaseActivity
import com.ixmeza.fantasy.ui.contentPage.ContentPageActivity
import com.ixmeza.fantasy.ui.paymentGateway.PaymentAllInPayActivity
import com.ixmeza.fantasy.ui.paymentGateway.PaymentGatewayActivity

class GatewayWebChromeClient(
    val activity: BaseActivity<*>,
    val kind: Int
) : WebChromeClient() {
    /**
     * Progress below 100 changes nothing, and each kind branch returns so that only one cast runs
     * per callback.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (kind == 0) {
            if (newProgress == 100) {
                val a = activity as EKYCActivity
                val b = a.binding as LinearWebBinding
                b.contentBinding.progressView.hide()
            }
            return
        }
        if (kind == 1) {
            // Unlike kind 0, this cast runs on every progress update, so a wrong activity type
            // fails at the first update rather than at 100.
            val a = activity as ContentPageActivity
            if (newProgress == 100) {
                val b = a.binding as ConstraintWebBinding
                b.contentBinding.progressView.hide()
                // Only kind 1 reveals the WebView itself, which starts hidden until loading
                // completes.
                b.webView.visibility = View.VISIBLE
            }
            return
        }
        if (kind == 2) {
            val a = activity as PaymentAllInPayActivity
            if (newProgress == 100) {
                val b = a.binding as PaymentGatewayBinding
                b.progressOverlay.progressView.hide()
            }
            return
        }
        val a = activity as PaymentGatewayActivity
        if (newProgress == 100) {
            val b = a.binding as PaymentGatewayBinding
            b.progressOverlay.progressView.hide()
        }
    }
}
