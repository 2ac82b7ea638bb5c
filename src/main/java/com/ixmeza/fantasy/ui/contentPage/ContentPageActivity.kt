/*
 * Shows a web page or a document inside a WebView screen. onCreate checks the active network; if
 * none is connected or connecting, it shows an alert whose callback closes the activity. initViews
 * reads the url, title and document flag from the intent, configures the WebView and loads either
 * the page itself or the document through a viewer URL. The companion's open builds the intent
 * this screen reads, and openUrlExternally hands a URL to another app instead.
 */
package com.ixmeza.fantasy.ui.contentPage

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebViewClient
import app.binding2.ConstraintWebBinding
import com.ixmeza.fantasy.R
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogHelper
import edgetoedge.EdgeToEdgeHelper
import helpers.Helpers.trimmedLength
import app.media.GatewayWebChromeClient
import app.util.ViewUtils
import web.PageWebViewClient
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

@AndroidEntryPoint
class ContentPageActivity : Hilt_ContentPageActivity<ConstraintWebBinding>() {
    private var url = ""
    private var title = ""
    /**
     * Read from Intent.EXTRA_TEXT in initViews; open never sets that extra, so screens started
     * through open load the url directly.
     */
    private var isDocument = false

    override fun createBinding(): ConstraintWebBinding = ConstraintWebBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
        val context: Context = mContext
        var networkInfo: NetworkInfo? = null
        try {
            // Any exception thrown while querying connectivity is printed below and then treated
            // like having no connection.
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (manager != null) {
                networkInfo = manager.activeNetworkInfo
            }
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // No connection (or the check failed): tell the user and close the page
        DialogHelper.showAlertDialog(
            context, getString(R.string.error_no_internet)
            , null, getString(R.string.ok)
            , null, false) {
            finish()
        }
    }

    override fun initViews() {
        // Both string extras must be present, because a missing one is null and the cast to String
        // throws.
        url = intent.getStringExtra("EXTRA_URI") as String
        title = intent.getStringExtra(Intent.EXTRA_TITLE) as String
        isDocument = intent.getBooleanExtra(Intent.EXTRA_TEXT, false)
        setupToolbar(R.drawable.ic_back, title.toString())
        ViewUtils.showView(binding.contentBinding.progressView)
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.apply {
            cacheMode = WebSettings.LOAD_NO_CACHE
            setJavaScriptEnabled(true)
            domStorageEnabled = true
        }
        if (isDocument) {
            // Splits at the first slash after the host: url2 keeps the scheme, the host and that
            // slash, and url1 keeps the rest. With no slash after the host the inner indexOf gives
            // -1, so url2 is empty and url1 is the whole url.
            val url1 = url.substring(url.indexOf("/", url.indexOf("://") + 3) + 1, url.length)
            val url2 = url.substring(0, url.indexOf("/", url.indexOf("://") + 3) + 1)
            try {
                // The path is encoded twice so it survives as one query value: "d/a b.pdf" becomes
                // "d%2Fa+b.pdf", then "d%2Fa%20b.pdf", then "d%252Fa%2520b.pdf". If encoding
                // throws, url stays as it was passed in.
                val encodedURL = URLEncoder.encode(url1, "UTF-8")
                val encodedURL1 = encodedURL.replace("+", "%20")
                val encodedURL2 = URLEncoder.encode(encodedURL1, "UTF-8")
                url = url2 + encodedURL2
            } catch (e: UnsupportedEncodingException) {
            }
            // Documents are shown through the Google Docs viewer
            binding.webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url)
            binding.webView.webViewClient = PageWebViewClient(this, 0)
        } else{
            binding.webView.settings.setBuiltInZoomControls(true)
            binding.webView.settings.displayZoomControls = false
            binding.webView.settings.loadWithOverviewMode = true
            binding.webView.settings.useWideViewPort = true
            binding.webView.loadUrl(url)
        }
        binding.webView.apply {
            clearCache(true)
            clearHistory()
            clearFormData()
        }
        binding.webView.webChromeClient = GatewayWebChromeClient(this, 1)
        // Assigned last, so this client replaces the ones set above in both branches.
        binding.webView.webViewClient = PageWebViewClient(this, 1)
    }

    companion object {
        /** Opens url in this screen under title; the More menu, the Me tab's help and sign-in's terms use it. */
        @JvmStatic
        fun open(context: Context, url: String, title: String) {
            val intent = Intent(context, ContentPageActivity::class.java)
            intent.putExtra("EXTRA_URI", url)
            intent.putExtra(Intent.EXTRA_TITLE, title)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openUrlExternally(activity: ContentPageActivity, url: String, noAppError: String) {
            // Any exception from starting the view intent is caught, such as when no app handles
            // the URL; the toast appears only if a context exists and noAppError has a nonzero
            // trimmedLength.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(intent)
            } catch (e: Exception) {
                val context = activity.mContext
                if (context != null && trimmedLength(noAppError) != 0) {
                    DialogHelper.showToast(context, noAppError)
                }
            }
        }
    }
}
