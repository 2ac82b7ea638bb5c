/*
 * Shows a web page inside a WebView after checking for a network connection, and closes with a
 * toast when there is none. onCreate runs that check and then sets the content view from the
 * binding that createBinding inflates. initViews reads the page address and the toolbar title from
 * the launching intent, configures the WebView and loads the address. The companion builds a
 * redirect address by appending a fixed path to the base URL that Helpers.buildUrl returns.
 */
package com.ixmeza.fantasy.ui.accountVerification

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.ixmeza.fantasy.R
import app.binding2.LinearWebBinding
import dialogs.DialogHelper
import edgetoedge.EdgeToEdgeHelper
import helpers.Helpers
import app.binding2.ProgressBinding
import app.media.GatewayWebChromeClient
import app.media.GatewayWebViewClient
import app.network.AppConfig

class EKYCActivity : Hilt_EKYCActivity<LinearWebBinding>() {
    /**
     * Page address taken from the "EXTRA_URI" intent extra in initViews; it stays empty until
     * then.
     */
    var uri = ""

    companion object {

        fun buildRedirectUrl(activity: EKYCActivity): String {
            val baseUrl = Helpers.buildUrl(AppConfig, "URL", "https", "api.sportsgame.example", "toString(...)")
            // The result is whatever Helpers.buildUrl returns with "/web/kycRedirect" appended,
            // with no separator added, so the base must not end in a slash.
            return baseUrl + "/web/kycRedirect"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx: Context? = this.mContext
        val internetStatus =
            try {
                val connMgr =
                    ctx?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val info = connMgr?.activeNetworkInfo
                // A missing active network counts as offline, and so does a network that is
                // neither connected nor connecting.
                info != null && (info.isConnectedOrConnecting)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        if (!internetStatus) {
            val msg = getString(R.string.error_no_internet)
            // The toast only appears when the message resource has non-blank text and a context is
            // available.
            if (ctx != null && msg != null && Helpers.trimmedLength(msg) != 0) {
                DialogHelper.showToast(ctx, msg)
            }
            finish()
        }

        // Edge-to-Edge
        EdgeToEdgeHelper.enable(this)

        setContentView(binding.root)

        // Apply Status Bar Icon Color
        setLightStatusBar(false)

        // Apply window insets listener
        applyWindowInsetsListener(binding.root)
    }

    override fun createBinding(): LinearWebBinding {
        val inflater = layoutInflater
        // The layout is inflated with no parent, so its root carries no parent layout params and
        // must be a LinearLayout for the cast below.
        val view = inflater.inflate(R.layout.activity_e_kyc, null, false)

        val lyProgressBinding = DialogHelper.findChildView(R.id.lyProgress, view)
        if (lyProgressBinding == null) view.getResources().getResourceName(R.id.lyProgress)
            .let { throw NullPointerException("Missing required view with ID: $it") }

        val progressBinding = ProgressBinding.bind(lyProgressBinding)
        val webViewView = DialogHelper.findChildView(R.id.webView, view) as WebView?
        if (webViewView == null) view.getResources().getResourceName(R.id.webView)
            .let { throw NullPointerException("Missing required view with ID: $it") }

        val rootView = view as LinearLayout
        return LinearWebBinding(
            rootView,
            progressBinding,
            webViewView,
        )
    }

    override fun initViews() {
        // Callers must supply both "EXTRA_URI" and Intent.EXTRA_TITLE, because casting a missing
        // extra to a non-null String throws.
        uri = intent.getStringExtra("EXTRA_URI") as String
        val title = intent.getStringExtra(Intent.EXTRA_TITLE) as String

        setupToolbar(R.drawable.ic_back, title)
        binding.webView.setWebViewClient(WebViewClient())
        // Pages that need script and DOM storage work only because of these two settings.
        binding.webView.getSettings().setJavaScriptEnabled(true)
        binding.webView.getSettings().setDomStorageEnabled(true)
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        binding.webView.setWebViewClient(GatewayWebViewClient(this, 0))
        binding.webView.getSettings().setBuiltInZoomControls(true)
        binding.webView.getSettings().setDisplayZoomControls(false)
        // Overview mode together with a wide viewport makes the page render at its own width and
        // then scale down to fit the screen.
        binding.webView.getSettings().setLoadWithOverviewMode(true)
        binding.webView.getSettings().setUseWideViewPort(true)
        binding.webView.loadUrl(uri)
        binding.webView.setWebChromeClient(GatewayWebChromeClient(this, 0))
    }
}
