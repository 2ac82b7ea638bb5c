/*
 * Acts as a one-argument callback whose behaviour is fixed by mode. Mode 0 parses a JSON string
 * into IPAddressResponse and stores its ip in App.ipAddress. Every other mode treats the value as
 * a DownloadEvent and drives the activity's update dialog. Progress events write percentage text
 * and the bar value and hide the buttons. Success resets the counters, shows the installing layout
 * and launches a package-install intent through the activity's result launcher. Errors reset the
 * counters, show a toast and bring the buttons back.
 */
package app.observers

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.ixmeza.fantasy.App
import com.ixmeza.fantasy.models.IPAddressResponse
import com.ixmeza.fantasy.ui.base.BaseActivity
import app.di.StringRes
import app.download.DownloadErrorEvent
import app.download.DownloadEvent
import app.download.DownloadProgressEvent
import app.download.DownloadSuccess
import app.util2.hide as gone
import app.util2.show as visible
import helpers.Helpers
import java.io.File

class DownloadStateHandler(
    private val activity: BaseActivity<*>,
    private val mode : Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when(mode) {
            0->{
                // A null or empty string is skipped and leaves App.ipAddress unchanged; a
                // non-String value fails this cast with ClassCastException, and malformed JSON
                // makes fromJson throw, since nothing here catches it.
                val jsonString = value as String?
                if (!jsonString.isNullOrEmpty()) {
                    val gson = Gson()
                    val ipResponse = gson.fromJson(jsonString, IPAddressResponse::class.java)
                    val ip = ipResponse.ip
                    App.ipAddress = ip
                }

            }
            else -> {
                // The cast is unchecked at the call site, so any value that is not a DownloadEvent
                // throws ClassCastException.
                val state = value as DownloadEvent
                val mContext = activity.mContext
                when(state) {
                    is DownloadProgressEvent -> {
                        // Progress is an integer percentage; for progress 42 the texts show "42%"
                        // and "42" in the value_out_100 format, and the bar gets 42.
                        activity.updateDialogBinding?.progressBinding?.quaternary?.text =
                            String.format(
                                ContextCompat.getString(mContext, StringRes.downloading1),
                                "${state.progress}%",
                            )
                        activity.updateDialogBinding?.progressBinding?.secondary?.visibility =
                            View.VISIBLE
                        // The buttons stay hidden while the download runs; only the
                        // install-failure and error branches show them again.
                        activity.updateDialogBinding?.layButton?.gone()
                        activity.updateDialogBinding?.progressBinding?.quaternary?.text =
                            "${state.progress}%"
                        activity.updateDialogBinding?.progressBinding?.extra?.text =
                            String.format(
                                ContextCompat.getString(mContext, StringRes.value_out_100),
                                state.progress.toString(),
                            )
                        activity.updateDialogBinding?.progressBinding?.tertiary?.progress =
                            state.progress
                    }

                    is DownloadSuccess -> {
                        // The counters are reset to 0% so the dialog does not keep showing the
                        // finished percentage.
                        activity.updateDialogBinding?.progressBinding?.quaternary?.text = "0%"
                        activity.updateDialogBinding?.progressBinding?.extra?.text =
                            String.format(
                                ContextCompat.getString(mContext, StringRes.value_out_100),
                                "0",
                            )
                        activity.updateDialogBinding?.progressBinding?.secondary?.visibility =
                            View.GONE
                        // The dialog swaps the download progress row for the installing layout
                        // before the installer is started.
                        activity.updateDialogBinding?.layInstallingProgress?.visibility =
                            View.VISIBLE

                        // FileProvider.getUriForFile throws IllegalArgumentException when the file
                        // is outside the roots configured for the authority; that exception is
                        // caught below.
                        val file = File(state.downloadedFilePath)
                        try {
                            val intent =
                                Intent(
                                    Intent.ACTION_VIEW
                                )
                                    .apply {
                                        addFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK,
                                        )
                                        putExtra(
                                            Intent.EXTRA_NOT_UNKNOWN_SOURCE,
                                            true,
                                        )
                                        // Without the read grant, the receiving installer could
                                        // not open the content URI made by FileProvider.
                                        addFlags(
                                            Intent.FLAG_GRANT_READ_URI_PERMISSION,
                                        )
                                        // The APK MIME type on ACTION_VIEW makes the intent
                                        // resolve to a package installer.
                                        setDataAndType(
                                            FileProvider.getUriForFile(
                                                activity.applicationContext,
                                                activity.getString(
                                                    StringRes.file_provider_authority,
                                                ),
                                                file,
                                            ),
                                            "application/vnd.android.package-archive",
                                        )
                                    }
                            // Launching through the activity's result launcher lets the activity
                            // get the result when the installer returns.
                            activity.activityResultLauncher.launch(intent)
                        } catch (e: Exception) {
                            // On any failure the dialog is put back to its button state, with the
                            // installing layout hidden again.
                            activity.updateDialogBinding?.progressBinding?.secondary?.visibility =
                                View.GONE
                            activity.updateDialogBinding?.layInstallingProgress?.visibility =
                                View.GONE
                            activity.updateDialogBinding?.layButton?.visible()
                            // Remind-me-later is hidden when isAndroidAppUpdateMandatory equals
                            // "Yes", ignoring case, and shown otherwise. The error path repeats this
                            // rule.
                            activity.updateDialogBinding?.txtRemindMeLater?.visibility =
                                if (activity.updateInfo?.isAndroidAppUpdateMandatory.equals(
                                        "Yes",
                                        true,
                                    )
                                ) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                            // Only the stack trace is logged; this path shows no message to the
                            // user.
                            e.printStackTrace()
                        }
                    }

                    is DownloadErrorEvent -> {
                        // The counters are reset as on success, so a later download starts from
                        // 0%.
                        activity.updateDialogBinding?.progressBinding?.quaternary?.text = "0%"
                        activity.updateDialogBinding?.progressBinding?.extra?.text =
                            String.format(
                                ContextCompat.getString(mContext, StringRes.value_out_100),
                                "0",
                            )
                        activity.updateDialogBinding?.progressBinding?.secondary?.visibility =
                            View.GONE
                        // The event carries a string resource id, which is turned into text here.
                        val message = activity.getString(state.messageRes)
                        // The toast needs a non-null mContext and a message whose trimmed length is
                        // not zero.
                        if (mContext != null && message != null && Helpers.trimmedLength(message) != 0) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
                        }
                        // The buttons come back so the dialog can be used again after the failed
                        // download.
                        activity.updateDialogBinding?.layButton?.visible()
                        activity.updateDialogBinding?.txtRemindMeLater?.visibility =
                            if (activity.updateInfo?.isAndroidAppUpdateMandatory.equals(
                                    "Yes",
                                    true,
                                )
                            ) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                    }

                    else -> Unit
                }

            }
        }
        // Every mode returns Unit, so callers get no useful value back.
        return Unit
    }
}
