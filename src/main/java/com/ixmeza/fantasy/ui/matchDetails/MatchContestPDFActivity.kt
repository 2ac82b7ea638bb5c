/*
 * Loads one contest's data for a match and lets the user share a PDF of it. initViews reads the
 * contest and match id from the launching intent, installs a new state flow on the injected view
 * model, starts a collector and, when a contest is present, launches a fetch with the session,
 * match and contest ids. The share menu item downloads the file at pdfUrl into the external cache
 * directory and, once the download completes, hands it to an outside PDF viewer. The progress
 * overlay is shown when the download starts and hidden on error or just before the viewer is
 * launched.
 */
package com.ixmeza.fantasy.ui.matchDetails

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Priority
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.ContestModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import app.binding2.InvoiceViewBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.matchdetails.ContestFlowCollector
import app.network.ResourceStatus
import app.network.ViewState
import app.util2.hide
import app.util2.show
import app.contest.ContestViewModel2
import app.contest.LaunchFetchBlock
import java.util.HashMap
import javax.inject.Inject

@AndroidEntryPoint
class MatchContestPDFActivity() : Hilt_MatchContestPDFActivity<InvoiceViewBinding>() {
    @Inject
    lateinit var mContestViewModel: ContestViewModel2

    var pdfUrl: String? = null

    var contest: ContestModel? = null

    var matchGuid: String? = ""

    override fun initViews() {
        // API 33 and above use the typed getSerializableExtra overload, while older versions use
        // the untyped one with a safe cast; a missing or wrongly typed extra leaves contest null,
        // and the fetch below is then skipped.
        contest = if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra("EXTRA_DATA", ContestModel::class.java)
        else {
        intent.getSerializableExtra("EXTRA_DATA") as? ContestModel
    }
        // A missing extra makes matchGuid null, replacing the "" default, and that null is sent
        // as-is in the request params.
        matchGuid = intent.getStringExtra("EXTRA_MATCH_GUID")

        setupToolbar(R.drawable.ic_back, getString(R.string.pool))

        // A fresh state flow replaces the previous one for this screen
        mContestViewModel.userState = MutableStateFlow(ViewState(ResourceStatus.INITIATE, BaseResponse(), "", null))
        // lifecycleScope ties the collector to this activity, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch(block = ContestFlowCollector)

        // Without a contest no request is sent, and the state stays at the INITIATE value set
        // above.
        if (contest != null) {
            val params = HashMap<String, Any?>()
            params["SessionKey"] = preferenceManager.sessionKey
            params["MatchGUID"] = matchGuid
            params["ContestGUID"] = contest?.contestGUID
            // LOADING is set synchronously, before the fetch coroutine is launched, so the state
            // reflects the pending request even before it runs.
            mContestViewModel.userState.value = ViewState(ResourceStatus.LOADING, null, null, null)
            // This runs in the view model's scope rather than lifecycleScope, so it is cancelled
            // with that scope and not when the activity is destroyed.
            mContestViewModel.viewModelScope.launch { LaunchFetchBlock(mContestViewModel, params) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.getRoot())
        setLightStatusBar(false)
        // Edge-to-edge drawing puts content under the system bars, so the root is padded by their
        // insets; returning the insets unconsumed still lets child views receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot()) { v, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBarInsets.left, systemBarInsets.top, systemBarInsets.right, systemBarInsets.bottom)
            insets
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Group, id and order are all 1, and onOptionsItemSelected matches on id 1.
        // SHOW_AS_ACTION_ALWAYS keeps the share icon in the toolbar instead of the overflow menu.
        menu.add(1, 1, 1, R.string.share)?.setIcon(R.drawable.ic_share_white)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == 1) {
            val context = mContext
            try {
                // A null or empty pdfUrl stops here with the generic error toast; returning true
                // marks the item as handled.
                if (pdfUrl.isNullOrEmpty()) {
                    val message = getString(R.string.something_want_wrong)
                    if (context != null && message.trim().isNotEmpty()) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                    return true
                }
                // If the connectivity lookup throws, isConnected stays false and the user gets the
                // no-internet toast.
                var isConnected = false
                try {
                    val connMgr = context?.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
                    val networkInfo = connMgr?.activeNetworkInfo

                    isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (isConnected) {
                    binding.progressOverlay.progressView.show()
                    // The millisecond timestamp gives each download its own name, such as
                    // Pool_1700000000000.pdf, so repeated shares write separate files in the cache
                    // directory.
                    var fileName = "Pool_${System.currentTimeMillis()}.pdf"
                    // This path must match the directory and file name passed to the downloader,
                    // because the completion callback opens exactly this path.
                    var destination = "${externalCacheDir.toString()}/$fileName"
                    PRDownloader.download(
                        pdfUrl,
                        externalCacheDir.toString(),
                        fileName
                    ).setTag("downloadInvoice").setPriority(Priority.MEDIUM)
                        .build()
                        .setOnProgressListener { }
                        .start(object : OnDownloadListener {
                            override fun onDownloadComplete() {
                                // The overlay is hidden inside openPdfFromUri, not here.
                                openPdfFromUri(destination)
                            }

                            override fun onError(error: Error?) {
                                binding.progressOverlay.progressView.hide()
                                val message = getString(R.string.something_want_wrong)
                                if (context != null && message.trim().isNotEmpty()) {
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                } else {
                    val message = getString(R.string.error_no_internet)
                    if (context != null && message.trim().isNotEmpty()) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }

            } catch (e: Exception) {
                // Only exceptions thrown while the download is being set up land here; failures
                // during the transfer arrive in onError instead. The exception's own message is
                // shown only when it is non-blank.
                binding.progressOverlay.progressView.hide()
                val message = e.message
                if (context != null && message != null && message.trim().isNotEmpty()) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Item 1 also reaches the superclass call once it has been handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * title is an absolute file path, not a URI. If the path is outside what the FileProvider
     * authority shares, getUriForFile throws, and the outer catch swallows it without a message.
     */
    fun openPdfFromUri(title: String) {
        try {
            val pdfOpenintent = Intent(Intent.ACTION_VIEW)
            // The viewer is another app, so it gets the file through the app's FileProvider.
            pdfOpenintent.setDataAndType(
                FileProvider.getUriForFile(
                    this, getString(R.string.file_provider_authority), File(title)
                ), "application/pdf"
            )
            // Without this flag the outside viewer could not read the content URI.
            pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            try {
                // The overlay is hidden before the launch, so it is cleared whether the viewer
                // opens or ActivityNotFoundException is caught.
                binding.progressOverlay.progressView.hide()
                startActivity(pdfOpenintent)
            } catch (e: ActivityNotFoundException) {

                binding.progressOverlay.progressView.hide()
                Toast.makeText(this, "No Application Available to View PDF", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
        }

    }

    override fun createBinding(): InvoiceViewBinding = InvoiceViewBinding.inflate(layoutInflater)

}
