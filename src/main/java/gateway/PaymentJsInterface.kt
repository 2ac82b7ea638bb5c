/*
 * Turns the gateway page's single outcome call into the activity's result. The work is posted to
 * the main thread because the toast, setResult and finish all touch the UI.
 */
package gateway

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.ixmeza.fantasy.ui.paymentGateway.PaymentGatewayActivity

/**
 * The `Android` object of the gateway page that PaymentGatewayActivity shows. The page reports how
 * the payment ended, and the screen closes with that outcome.
 */
class PaymentJsInterface(private val context: Context, private val activity: PaymentGatewayActivity) {

    /**
     * [status] "SUCCESS" (any case) closes the screen with EXTRA_PAYMENT_STATUS 200, anything else
     * with 0. A non-blank [message] is kept in pendingMessage and shown as a toast.
     */
    @JavascriptInterface
    fun paymentResult(status: String?, message: String?) {
        activity.runOnUiThread {
            // Set even when null or blank, so an earlier message never lingers.
            activity.pendingMessage = message
            if (!message.isNullOrBlank()) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            // A null status compares unequal and gives 0; "success" or "Success" gives 200.
            val code = if (status.equals("SUCCESS", ignoreCase = true)) 200 else 0
            // The result code is always RESULT_OK, so callers must read the extra to tell success
            // from failure.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_PAYMENT_STATUS", code))
            activity.finish()
        }
    }
}
