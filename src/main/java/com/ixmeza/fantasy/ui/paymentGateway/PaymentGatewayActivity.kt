/*
 * Renders a payment gateway's HTML page, passed as text in the EXTRA_URI extra, inside a WebView
 * that has a JavaScript bridge named Android. onCreate runs the same connectivity check as the
 * Allinpay screen, showing a toast and finishing when offline, and then sets up the layout.
 * initViews configures the WebView, base64-encodes the page and loads it, shows the progress
 * overlay and installs the gateway Chrome and WebView clients.
 */
package com.ixmeza.fantasy.ui.paymentGateway

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Base64
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import com.ixmeza.fantasy.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.PaymentGatewayBinding
import gateway.PaymentJsInterface
import app.util2.show
import app.media.GatewayWebChromeClient
import app.media.GatewayWebViewClient

@AndroidEntryPoint
class PaymentGatewayActivity : Hilt_PaymentGatewayActivity<PaymentGatewayBinding>() {

    var url: String = ""
    var pendingMessage: String? = null

    override fun initViews() {

        // The cast to String throws when the extra is missing, because getStringExtra then returns
        // null.
        url = intent.getStringExtra("EXTRA_URI") as String
        setupToolbar(R.drawable.ic_back, intent.getStringExtra(Intent.EXTRA_TITLE) as String)
        with(binding.paymentWebView) {
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            // Both constructor arguments are this activity, and the page's scripts reach the
            // bridge under the name Android.
            addJavascriptInterface(PaymentJsInterface(this@PaymentGatewayActivity, this@PaymentGatewayActivity), "Android")
            // The extra holds the gateway's HTML page, not a link; as base64 its % and # stay text
            loadData(Base64.encodeToString(this@PaymentGatewayActivity.url.toByteArray(), Base64.NO_PADDING), "text/html", "base64")
            binding.progressOverlay.progressView.show()
            webChromeClient = GatewayWebChromeClient(this@PaymentGatewayActivity, 3)
            // The gateway clients are assigned after loadData, replacing the plain WebViewClient
            // set at the start of this block.
            webViewClient = GatewayWebViewClient(this@PaymentGatewayActivity, 4)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = mContext
        // If the lookup throws, isConnected stays false and the screen closes as if offline.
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
            // finish() does not return from onCreate, so the layout is still set below before the
            // activity closes.
            finish()
        }

        enableEdgeToEdge()
        setContentView(binding.getRoot())
        setLightStatusBar(false)

        applyWindowInsetsListener(binding.getRoot())
    }

    override fun createBinding(): PaymentGatewayBinding = PaymentGatewayBinding.inflate(layoutInflater)
}
