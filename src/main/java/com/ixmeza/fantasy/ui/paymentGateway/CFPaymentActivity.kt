/*
 * Hosts a Cashfree checkout inside a WebView. initViews reads the payment session id, transaction
 * id and title from the intent and configures the WebView: JavaScript and DOM storage on, file and
 * content access off, mixed content never allowed. It then registers a JavaScript bridge named
 * Android, fills a raw HTML template with the stage and session id, and loads the result. A result
 * for request code 1000 makes the page run window.showVerifyUI().
 */
package com.ixmeza.fantasy.ui.paymentGateway

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.WebSettings
import androidx.activity.enableEdgeToEdge
import com.ixmeza.fantasy.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.PaymentGatewayBinding
import gateway.CashfreeChromeClient
import gateway.CashfreeJsInterface
import gateway.VerifyUiCallback
import app.media.GatewayWebViewClient
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

@AndroidEntryPoint
class CFPaymentActivity : Hilt_CFPaymentActivity<PaymentGatewayBinding>() {

    var paymentSessionId: String = ""
    var transactionId: String = ""

    private companion object {
    }

    override fun initViews() {

        // Calling toString() on a missing extra produces the text "null" rather than a null value.
        paymentSessionId = intent.getStringExtra("PAYMENT_SESSION_ID").toString()
        transactionId = intent.getStringExtra("EXTRA_TRANSACTION_ID").toString()
        setupToolbar(R.drawable.ic_back, intent.getStringExtra("EXTRA_TITLE").toString())

        with(binding.paymentWebView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            settings.allowContentAccess = false
            settings.allowFileAccess = false
            webChromeClient = CashfreeChromeClient()
            webViewClient = GatewayWebViewClient(this@CFPaymentActivity, 2)
            // Scripts in the page reach this object as Android and can call its exposed methods.
            addJavascriptInterface(CashfreeJsInterface(this@CFPaymentActivity), "Android")
            val inputStream = resources.openRawResource(R.raw.cashfree_pay_form)
            val byteArrayOutputStream = StringBuilder()
            try {
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                var str: String? = null
                // readLine strips line terminators, so the appended lines are joined with no line
                // breaks between them.
                while (bufferedReader.readLine().also { str = it } != null) {
                    byteArrayOutputStream.append(str)
                }

                bufferedReader.close()
            } catch (exception: IOException) {
                // On a read error, whatever text was read so far is still used below.
                Log.d("HTML Exception", exception.message.toString())
            }
            val htmlString = byteArrayOutputStream.toString()
            val stage = "production"

            // The raw form is a format template taking the stage and the payment session id
            val postData = String.format(htmlString, stage, paymentSessionId)
            // The page is loaded from the formatted string with an empty base URL, so it has no
            // origin of its own.
            binding.paymentWebView.loadDataWithBaseURL("", postData, "text/html", "UTF_8", "")

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 triggers the verification UI; every other result just passes
        // through the super call.
        if (requestCode == 1000) {
            binding.paymentWebView.evaluateJavascript("window.showVerifyUI()", VerifyUiCallback())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.getRoot())
        setLightStatusBar(false)

        applyWindowInsetsListener(binding.getRoot())
    }

    override fun createBinding(): PaymentGatewayBinding = PaymentGatewayBinding.inflate(layoutInflater)
}
