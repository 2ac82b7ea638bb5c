package gateway

import android.webkit.WebChromeClient

/**
 * The chrome client of the Cashfree checkout. A WebView without one drops the page's JavaScript
 * dialogs and window requests; the defaults are all the checkout needs.
 */
class CashfreeChromeClient : WebChromeClient()
