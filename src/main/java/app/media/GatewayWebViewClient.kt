/*
 * Steers WebView navigation for several payment, verification and withdrawal screens, with kind
 * choosing which activity type the host is cast to and which URL rules apply. Page start and
 * finish are only logged, for kind 2. Load errors are dropped for kinds 0 and 3 and passed to the
 * default handler otherwise. When a redirect prefix matches, navigation finishes the host screen
 * with a success result. App-specific schemes are handed to other apps through view intents, and
 * the remaining URLs are either reloaded into the view or left for the WebView to load.
 */
package app.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding2.RadioFormBinding
import dialogs.DialogHelper
import app.network.AppConfig
import com.ixmeza.fantasy.ui.accountVerification.EKYCActivity
import com.ixmeza.fantasy.ui.base.BaseActivity
import com.ixmeza.fantasy.ui.paymentGateway.CFPaymentActivity
import com.ixmeza.fantasy.ui.paymentGateway.PaymentAllInPayActivity
import com.ixmeza.fantasy.ui.paymentGateway.PaymentGatewayActivity
import com.ixmeza.fantasy.ui.withdraw.WithdrawActivity
import helpers.Helpers

class GatewayWebViewClient(
    val activity: BaseActivity<*>,
    val kind: Int
) : WebViewClient() {

    /**
     * Logging happens only for kind 2, and a null url is logged as the text "null".
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if(kind == 2){
            Log.d("WebView onPageStarted Log : ", url.toString())
        }

    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if(kind == 2){
            Log.d("WebView onPageFinished Log : ", url.toString())
        }


    }

    /**
     * Kinds 1, 2 and any value other than 0 and 3 reach the default error handling below.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        when (kind) {
            0 -> {
                // EKYC — ignore load errors
                return
            }
            3 -> {
                // AllInPay — ignore load errors
                return
            }
        }
        super.onReceivedError(view, request, error)
    }

    /**
     * Returning true stops the WebView from loading the URL itself, so branches that still want
     * the page call loadUrl explicitly. Kind 2 and the default kind return false, which lets the page
     * load as normal. A null request gives the string "null", which matches no prefix.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return when (kind) {

            3 -> {
                val url = request?.url.toString()
                val a = activity as PaymentAllInPayActivity
                // The prefix comes from the activity and is compared without regard to case. On a
                // match, RESULT_OK is set with status 200 and the activity's transactionId, the
                // screen finishes and the redirect page itself is never loaded.
                if (url.startsWith(PaymentAllInPayActivity.buildRedirectUrl(a), ignoreCase = true)) {
                    val result = Intent()
                    result.putExtra("EXTRA_PAYMENT_STATUS", 200)
                    result.putExtra("EXTRA_TRANSACTION_ID", a.transactionId)
                    a.setResult(Activity.RESULT_OK, result)
                    a.finish()
                } else if (url.startsWith("upi://") ||
                           url.startsWith("phonepe://") ||
                           url.startsWith("gpay://") ||
                           url.startsWith("paytmmp://")) {
                    // startActivity throws when no installed app handles the scheme. The message
                    // is then shown only if mContext is not null, and the page stays where it was.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        a.startActivity(intent)
                    } catch (ex: Exception) {
                        a.mContext?.let { ctx -> if (("No UPI app found.").isNotEmpty()) DialogHelper.showMessage(ctx, "No UPI app found.") }
                    }
                } else {
                    // Reloaded explicitly because returning true below cancels the WebView's own
                    // load of this URL.
                    view?.loadUrl(url)
                }
                true
            }

            2 -> {
                val url = request?.url.toString()
                val a = activity as CFPaymentActivity
                // The redirect prefix is whatever Helpers.buildUrl returns with "/redirect"
                // appended, compared without regard to case. A match finishes the screen with
                // status 200 and the transaction id, as in kind 3.
                if (url.startsWith(Helpers.buildUrl(AppConfig.url, "url", "https", "api.example", "toString(...)") + "/redirect", ignoreCase = true)) {
                    val result = Intent()
                    result.putExtra("EXTRA_PAYMENT_STATUS", 200)
                    result.putExtra("EXTRA_TRANSACTION_ID", a.transactionId)
                    a.setResult(Activity.RESULT_OK, result)
                    a.finish()
                    true
                } else {
                    false // let it load normally
                }
            }


            0 -> {
                // Finish with a success result once the callback URL is reached;
                // otherwise keep loading in the WebView.
                val url = request?.url.toString()
                val a = activity as EKYCActivity
                // On a match, the result carries only EXTRA_STATUS 200 and no transaction id.
                if (url.startsWith(EKYCActivity.buildRedirectUrl(a), ignoreCase = true)) {
                    val result = Intent()
                    result.putExtra("EXTRA_STATUS", 200)
                    a.setResult(Activity.RESULT_OK, result)
                    a.finish()
                } else {
                    view?.loadUrl(url)
                }
                true
            }

            1 -> {
                val url = request?.url.toString()
                val a = activity as WithdrawActivity
                if (url.startsWith("intent://")) {
                    val ctx = a.mContext
                    try {
                        val i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        i.addCategory(Intent.CATEGORY_BROWSABLE)
                        i.component = null
                        i.selector = null
                        // When no activity matches, the browser_fallback_url extra carried in the
                        // URL is loaded into the screen's own WebView. If that extra is absent,
                        // empty or not an http or https URL, a message is shown.
                        val resolveInfo = i.resolveActivity(a.packageManager)
                        if (resolveInfo != null) {
                            a.startActivity(i)
                        } else {
                            // Try the fallback URL if the intent provides one
                            val fallback: String? = i.getStringExtra("browser_fallback_url")
                            val fallbackScheme = fallback?.let { Uri.parse(it).scheme?.lowercase() }
                            if (fallback != null && fallback.isNotEmpty() && (fallbackScheme == "https" || fallbackScheme == "http")) {
                                // The fallback goes into the screen's own binding webView rather
                                // than the view argument, which requires that binding to be a
                                // RadioFormBinding.
                                val binding = a.binding as RadioFormBinding
                                binding.webView.loadUrl(fallback)
                            } else {
                                if (("App not found for this action.").trim().isNotEmpty()) {
                                    ctx?.let { c ->
                                        DialogHelper.showMessage(c, "App not found for this action.")
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Catches a malformed URL from parseUri as well as any failure from
                        // startActivity. In both cases the message is shown only when mContext is
                        // not null, and true is still returned.
                        if (("Invalid intent URL.").trim().isNotEmpty()) {
                            ctx?.let { c ->
                                DialogHelper.showMessage(c, "Invalid intent URL.")
                            }
                        }
                    }
                    true
                } else if (url.startsWith("upi://") || url.startsWith("phonepe://") ||
                    url.startsWith("gpay://") || url.startsWith("paytmmp://")) {
                    // Each scheme group passes openLink its own message text for when the link
                    // cannot be opened.
                    WithdrawActivity.openLink(a, url, "No UPI app found.")
                    true
                } else if (url.startsWith("market://")) {
                    WithdrawActivity.openLink(a, url, "Play Store not available.")
                    true
                } else if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                    WithdrawActivity.openLink(a, url, "Action not supported.")
                    true
                } else {
                    // Any other URL is reloaded into the view. Returning true here, as on every
                    // branch of kind 1, means the WebView never loads a URL on its own.
                    view?.loadUrl(url)
                    true
                }
            }
            else -> {
                // The default kind opens the four payment-app schemes in their apps, and a missing
                // app is silently ignored. Every other URL returns false and loads in the page.
                val url = request?.url.toString()
                val a = activity as PaymentGatewayActivity
                // The four prefixes are checked in order, and each returns true whether or not an
                // app actually opened.
                when {
                    url.startsWith("phonepe://") -> {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            a.startActivity(intent)
                        } catch (ex: Exception) {
                            // no app to handle the link; ignored
                        }
                        true
                    }
                    url.startsWith("gpay://") -> {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            a.startActivity(intent)
                        } catch (ex: Exception) {
                            // no app to handle the link; ignored
                        }
                        true
                    }
                    url.startsWith("upi://") -> {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            a.startActivity(intent)
                        } catch (ex: Exception) {
                            // no app to handle the link; ignored
                        }
                        true
                    }
                    url.startsWith("paytmmp://") -> {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            a.startActivity(intent)
                        } catch (ex: Exception) {
                            // no app to handle the link; ignored
                        }
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }
}
