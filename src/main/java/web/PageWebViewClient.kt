/*
 * Intercepts in-page navigation: http and https URLs stay in the WebView, and every other URL goes
 * to ContentPageActivity.openUrlExternally with a fallback notice. Only the request overload is
 * overridden, which the platform calls from API 24.
 */
package web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixmeza.fantasy.ui.contentPage.ContentPageActivity

/**
 * The content page's web client. Web links load in place; any other scheme (mail, phone, app
 * stores, intents) goes to the app that handles it, or a short notice when none does. Kind 0
 * serves a document shown through the viewer, kind 1 an ordinary page.
 */
class PageWebViewClient(
    private val activity: ContentPageActivity,
    private val kind: Int
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A missing request or URL returns false, so the WebView loads it as usual.
        val url = request?.url?.toString() ?: return false
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // False lets the WebView load the page itself.
            return false
        }
        ContentPageActivity.openUrlExternally(activity, url, "No app found for this link.")
        // True stops the WebView from trying a scheme it cannot load.
        return true
    }
}
