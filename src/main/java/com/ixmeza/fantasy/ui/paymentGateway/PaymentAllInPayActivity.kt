/*
 * Opens a payment page from a URL given in the intent inside a WebView. onCreate first checks
 * connectivity; when there is no connection, it shows a no-internet toast and calls finish(), then
 * sets up the layout as usual. initViews reads the redirect URI, transaction id and title,
 * configures the WebView for wide, zoomable pages with script-opened windows allowed, loads the
 * URI and installs the gateway clients.
 */
package com.ixmeza.fantasy.ui.paymentGateway

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import com.ixmeza.fantasy.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.PaymentGatewayBinding
import app.network.AppConfig
import helpers.Helpers
import app.media.GatewayWebChromeClient
import app.media.GatewayWebViewClient

@AndroidEntryPoint
class PaymentAllInPayActivity() : Hilt_PaymentAllInPayActivity<PaymentGatewayBinding>() {

    var redirectUri: String = ""
    var transactionId: String?= ""

    override fun initViews() {

        // The cast to String throws when EXTRA_URI is missing, because getStringExtra then returns
        // null.
        redirectUri = intent.getStringExtra("EXTRA_URI") as String
        transactionId = intent.getStringExtra("EXTRA_TRANSACTION_ID")
        setupToolbar(R.drawable.ic_back, intent.getStringExtra(Intent.EXTRA_TITLE) as String)
        binding.paymentWebView.webViewClient = WebViewClient()

        with(binding.paymentWebView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            webViewClient = GatewayWebViewClient(this@PaymentAllInPayActivity, 3)
            // Built-in zoom with hidden display controls allows pinch zoom without on-screen
            // buttons.
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            // Overview mode together with a wide viewport lays the page out at its own width and
            // zooms out to fit the screen.
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            loadUrl(redirectUri)
            webChromeClient = GatewayWebChromeClient(this@PaymentAllInPayActivity, 2)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = mContext
        // If the lookup throws, the device is treated as offline and the activity finishes.
        var isConnected = false
        try {
            val connMgr = context?.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkInfo = connMgr?.activeNetworkInfo

            isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
        }catch (e : Exception){
            e.printStackTrace()
        }

        if (!isConnected) {
            val message = getString(R.string.error_no_internet)
            if (context != null && message.trim().isNotEmpty()) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            // finish() does not return from onCreate, so the steps below still run before the
            // activity closes.
            finish()
        }

        enableEdgeToEdge()
        setContentView(binding.getRoot())
        setLightStatusBar(false)

        applyWindowInsetsListener(binding.getRoot())
    }

    override fun createBinding(): PaymentGatewayBinding = PaymentGatewayBinding.inflate(layoutInflater)

    companion object {
        const val DEFAULT_CODE = 0
        // Appends "/redirect" to the base URL that Helpers.buildUrl builds from AppConfig.
        fun buildRedirectUrl(activity: PaymentAllInPayActivity): String =
            "${Helpers.buildUrl(AppConfig, "URL", "https", "api.example", "toString(...)")}/redirect"
    }
}
