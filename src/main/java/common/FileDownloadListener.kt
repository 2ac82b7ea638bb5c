/*
 * Receives the download library's completion and error callbacks for the invoice PDF and hides the
 * activity's progress overlay first in both cases. On completion it builds a content URI for the
 * file through FileProvider, using the authority string file_provider_authority. It then starts a
 * share chooser whose intent grants read access to that URI. A download error, or any exception
 * from the URI lookup through starting the chooser, shows the same short toast.
 */
package common

import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import app.di.StringRes
import app.util.ViewUtils
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails.ViewInvoiceActivity
import java.io.File

/**
 * Ends the invoice download that ViewInvoiceActivity's share item starts (kind 10): the saved PDF
 * at [filePath] is offered to any app that takes a PDF, through the app's file provider. Either
 * way the progress overlay is hidden.
 */
class FileDownloadListener(
    private val activity: ViewInvoiceActivity,
    private val filePath: String,
    val kind: Int
) : OnDownloadListener {

    override fun onDownloadComplete() {
        ViewUtils.hideView(activity.binding.progressOverlay.progressView)
        try {
            // getUriForFile throws IllegalArgumentException for a path outside the provider's
            // configured roots, and the catch turns that into the failure toast.
            val uri = FileProvider.getUriForFile(
                activity, activity.getString(StringRes.file_provider_authority), File(filePath)
            )
            val intent = Intent(Intent.ACTION_SEND)
                .setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent, activity.getString(StringRes.share)))
        } catch (e: Exception) {
            showFailure()
        }
    }

    override fun onError(error: Error?) {
        ViewUtils.hideView(activity.binding.progressOverlay.progressView)
        showFailure()
    }

    private fun showFailure() {
        Toast.makeText(activity, activity.getString(StringRes.something_want_wrong), Toast.LENGTH_SHORT).show()
    }
}
