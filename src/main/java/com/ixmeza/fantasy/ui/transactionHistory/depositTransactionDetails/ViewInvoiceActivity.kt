/*
 * Loads an invoice for the transaction passed in the intent, shows a progress overlay while it
 * loads, and lets the user share it as a PDF. initViews puts a fresh state flow on the ViewModel
 * and starts two collectors on it: one toggles the overlay, and the other hands results to
 * ScreenStateCollector. If a transaction is present, it then sets LOADING and requests the invoice
 * with the session key and wallet ID. The share action needs invoiceUrl to hold a value; it
 * downloads the file into the external cache and passes the path to FileDownloadListener.
 */
package com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.TransactionModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.collector.ScreenStateCollector
import common.FileDownloadListener
import app.binding2.InvoiceViewBinding
import com.downloader.PRDownloader
import com.downloader.Priority
import edgetoedge.EdgeToEdgeHelper
import app.collector.IntentExtras
import app.di.DrawableRes
import app.di.StringRes
import app.network.ResourceStatus
import app.network.ViewState
import app.util.ViewUtils
import app.contest.ResponseStateViewModel

class ViewInvoiceActivity : Hilt_ViewInvoiceActivity<InvoiceViewBinding>() {

    /**
     * The ViewModel comes from viewModels(), so it is scoped to this activity and outlives
     * configuration changes. initViews still replaces its listState on each call.
     */
    val viewModel: ResponseStateViewModel by viewModels()
    var transaction: TransactionModel? = null
    var invoiceUrl: String? = null

    override fun createBinding(): InvoiceViewBinding {
        //Binding View
        return InvoiceViewBinding.inflate(layoutInflater)
    }

    override fun initViews() {

        val title = getString(StringRes.view_invoice)
        setupToolbar(DrawableRes.ic_back, title)

        //Getting Extra Data from Intents
        transaction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) IntentExtras.getTransactionExtra(intent) as TransactionModel?
        else intent.getSerializableExtra("EXTRA_DATA") as? TransactionModel

        //Observing the invoice state
        viewModel.run {
            // A fresh flow starting at INITIATE replaces any earlier one, so the collector below
            // starts with the overlay hidden. The invoice request answers into listState.
            listState = MutableStateFlow(
                ViewState(ResourceStatus.INITIATE, BaseResponse<Any?>(), "", null)
            )
            // With collectLatest, a newer state cancels handling of the older one. The overlay
            // shows only for LOADING and is hidden for every other status, including INITIATE.
            lifecycleScope.launch {
                listState.collectLatest { state ->
                    if ((state as ViewState<*>).status == ResourceStatus.LOADING) {
                        ViewUtils.showView(binding.progressOverlay.progressView)
                    } else {
                        ViewUtils.hideView(binding.progressOverlay.progressView)
                    }
                }
            }
            // The answer: the invoice URL, loaded into the PDF viewer, or the server's message.
            lifecycleScope.launch {
                // This second collector runs at the same time as the first and reads the same
                // states.
                listState.collect(ScreenStateCollector<Any?>(this@ViewInvoiceActivity, 17))
            }

        }

        //API Call
        if (transaction != null) {

            // WalletID can be null if the transaction has none; it is put into the map as null.
            val params = hashMapOf<String, Any?>().apply {
                put("SessionKey", preferenceManager.getSessionKey())
                put("WalletID", transaction?.walletID)
            }

            viewModel.run {

                // LOADING is set before the request is launched, so the overlay appears before the
                // call starts.
                listState.value = ViewState(ResourceStatus.LOADING, null, null, null)

                //Getting WalletInvoice from Backend
                viewModelScope.launch {
                    getWalletInvoice(params)
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        setContentView(binding.root)

        setLightStatusBar(false)

        // Attach edge-to-edge insets listener
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                left = systemBars.left,
                right = systemBars.right,
                top = 0,
                bottom = systemBars.bottom
            )
            insets
        }

    }

    /**
     * Menu.FIRST is used as group, id and order, and the when block in onOptionsItemSelected
     * matches that id.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        var item: MenuItem? =
            menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, StringRes.share)
        item?.setIcon(DrawableRes.ic_share_white)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            Menu.FIRST -> {
                val context: Context? = mContext
                try {
                    //Invoice Url is Empty
                    if (invoiceUrl.isNullOrEmpty()) {
                        val message = getString(StringRes.something_want_wrong)
                        if (context != null && message.trim().isNotEmpty()) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                        // With no invoice URL, only the error toast is shown and nothing is
                        // downloaded.
                        return super.onOptionsItemSelected(item)
                    }

                    // Check for an active network connection
                    var isConnected = false
                    try {
                        val manager =
                            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                        val info: NetworkInfo? = manager?.activeNetworkInfo
                        isConnected = info != null && info.isConnectedOrConnecting
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    //Download the Invoice
                    if (isConnected) {

                        // Show loading indicator to user
                        ViewUtils.showView(binding.progressOverlay.progressView)

                        // Create file path
                        val invoiceReceiptName = "Invoice_" + System.currentTimeMillis() + ".pdf"
                        // The path is built from the same directory and name passed to the
                        // downloader, so the listener receives the file the download writes.
                        val pdfFilePath =
                            externalCacheDir.toString() + "/" + invoiceReceiptName

                        val request = PRDownloader.download(
                            invoiceUrl,
                            externalCacheDir.toString(),
                            invoiceReceiptName
                        ).setTag("downloadInvoice").setPriority(Priority.HIGH)
                            .build()
                        request.setOnProgressListener { }
                        // Shares the saved file once it is complete.
                        request.start(FileDownloadListener(this, pdfFilePath, 10))

                    } else {
                        val message = getString(StringRes.error_no_internet)
                        if (context != null && message.trim().isNotEmpty()) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                    }

                } catch (e: Exception) {
                    // If anything in the share path throws, the overlay is hidden and the
                    // exception message is shown, but only when it is not blank.
                    ViewUtils.hideView(binding.progressOverlay.progressView)
                    val message = e.message
                    if (context != null && message != null && message.trim().isNotEmpty()) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Every path through the share action ends by returning the superclass result.
        return super.onOptionsItemSelected(item)
    }
}
