/*
 * A no-op ValueCallback: onReceiveValue ignores whatever string it gets, null included.
 */
package gateway

import android.webkit.ValueCallback

/**
 * Receives the result of the checkout page's `window.showVerifyUI()`, which returns nothing the
 * app needs: the page itself shows that the payment is being verified.
 */
class VerifyUiCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
    }
}
