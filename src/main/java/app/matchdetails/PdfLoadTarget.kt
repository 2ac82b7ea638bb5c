/*
 * Receives a downloaded PDF file from Glide and drives the shared invoice layout of the hosting
 * activity. When a load starts, the progress overlay is shown. Success, failure or clearing hides
 * the overlay, and on success the file is first handed to pdfViewer. Each callback casts the
 * activity to the concrete class picked by type and its binding to InvoiceViewBinding, so a wrong
 * type and activity pair fails with ClassCastException at the first callback.
 */
package app.matchdetails

import android.graphics.drawable.Drawable
import android.widget.RelativeLayout
import app.binding2.InvoiceViewBinding
import app.util.ViewUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixmeza.fantasy.ui.base.BaseActivity
import com.ixmeza.fantasy.ui.matchDetails.MatchContestPDFActivity
import com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails.ViewInvoiceActivity
import java.io.File

// type 0 serves MatchContestPDFActivity, any other value ViewInvoiceActivity
class PdfLoadTarget(
    private val activity: BaseActivity<*>,
    private val type: Int
) : CustomTarget<File>(){
    /**
     * Glide calls this when the request is cleared. Since no drawable is displayed, the only work
     * is hiding the overlay so it cannot stay on screen.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        when (type) {
            0 -> {
                val activity = activity as MatchContestPDFActivity
                val binding = activity.binding as InvoiceViewBinding
                ViewUtils.hide(binding.progressOverlay.progressView as RelativeLayout)
            }
            else -> {
                val activity = activity as ViewInvoiceActivity
                val binding = activity.binding as InvoiceViewBinding
                ViewUtils.hide(binding.progressOverlay.progressView as RelativeLayout)
            }
        }
    }

    /**
     * The default failure handling runs first, and then the overlay is hidden. This method shows
     * no error to the user itself.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (type) {
            0 -> {
                super.onLoadFailed(errorDrawable)
                val activity = activity as MatchContestPDFActivity
                val binding = activity.binding as InvoiceViewBinding
                ViewUtils.hide(binding.progressOverlay.progressView as RelativeLayout)
            }
            else -> {
                super.onLoadFailed(errorDrawable)
                val activity = activity as ViewInvoiceActivity
                val binding = activity.binding as InvoiceViewBinding
                ViewUtils.hide(binding.progressOverlay.progressView as RelativeLayout)
            }
        }
    }

    /**
     * This is the only callback that shows the overlay; each of the other three hides it.
     */
    override fun onLoadStarted(placeholder: Drawable?) {
        when (type) {
            0 -> {
                super.onLoadStarted(placeholder)
                val activity = activity as MatchContestPDFActivity
                val binding = activity.binding as InvoiceViewBinding
                ViewUtils.show(binding.progressOverlay.progressView as RelativeLayout)
            }
            else -> {
                super.onLoadStarted(placeholder)
                val activity = activity as ViewInvoiceActivity
                val binding = activity.binding as InvoiceViewBinding
                ViewUtils.show(binding.progressOverlay.progressView as RelativeLayout)
            }
        }
    }
    /**
     * The file goes to pdfViewer before the overlay is hidden, so the spinner stays up until the
     * load call has been made.
     */
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        when (type) {
            0 -> {
                val activity = activity as MatchContestPDFActivity
                val binding = activity.binding as InvoiceViewBinding

                binding.pdfViewer.fromFile(resource).load()
                ViewUtils.hide(binding.progressOverlay.progressView as RelativeLayout)
            }
            else -> {
                val activity = activity as ViewInvoiceActivity
                val binding = activity.binding as InvoiceViewBinding

                binding.pdfViewer.fromFile(resource).load()
                ViewUtils.hide(binding.progressOverlay.progressView as RelativeLayout)
            }
        }
    }
}
