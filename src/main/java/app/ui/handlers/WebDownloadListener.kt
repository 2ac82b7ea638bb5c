/*
 * Passes a WebView's download requests to the withdraw screen's link opener. Only the url reaches
 * openLink, together with the message it shows when no app can take the file.
 */
package app.ui.handlers

import android.webkit.DownloadListener
import com.ixmeza.fantasy.ui.withdraw.WithdrawActivity

/**
 * A file linked from the withdrawal notes is handed to an app that can open it, such as the
 * browser, which downloads it.
 */
class WebDownloadListener(private val activity: WithdrawActivity) : DownloadListener {
    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // openLink is static on WithdrawActivity and gets the activity to launch from as its first
        // argument.
        WithdrawActivity.openLink(activity, url, "No app found to open this file.")
    }
}
