/*
 * Routes activity results and task completions to the screen given as target, with type choosing
 * both the screen and the handling: image picks for account verification and bank details, the
 * update dialog, withdraw settings, and the prediction screen's profile reload.
 */
package app.media

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import app.bankdetails.LoadRotatedBitmapCoroutine
import app.contest.SocketViewModel
import app.util.ViewUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity
import com.ixmeza.fantasy.ui.bankDetails.BankDetailsActivity
import com.ixmeza.fantasy.ui.base.BaseActivity
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity
import com.ixmeza.fantasy.ui.withdraw.WithdrawActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The activity-result and task-completion roles of [DispatchHandler] that the app uses;
 * DispatchHandler also holds library classes that the shrinker merged into it (the data transport's
 * event store, sign-in and search-bar internals), so it stays out of the build.
 * Each method chooses its branch from type and casts target to the class that branch expects. A
 * type paired with the wrong target throws ClassCastException at the cast.
 */
class ResultDispatcher<T>(private val target: Any, private val type: Int) :
    ActivityResultCallback<T>,
    OnCompleteListener<Any?> {

    /**
     * Types 0 and 1 receive a nullable Uri and the other types an ActivityResult. Any type not
     * listed goes to the else branch, which expects an OverPredictionActivity.
     */
    override fun onActivityResult(obj: T) {
        // Only the chosen branch's casts run, and each branch returns when it is done.
        when (type) {
            // Type 0 is an image Uri picked for account verification.
            0 -> {
                // A cast to a nullable Uri lets null through but throws for any other type.
                obj as Uri?
                val verifyActivity: VerifyAccountActivity = target as VerifyAccountActivity
                // A null Uri ends the call without starting any work. Otherwise the upload runs on
                // Dispatchers.IO, off the main thread.
                if (obj != null) {
                    // This scope is made here and belongs to no lifecycle, so the launched work is
                    // not cancelled when the activity goes away.
                    CoroutineScope(Dispatchers.IO).launch {
                        verifyActivity.ImageRotationTask(obj)
                    }
                }
                return
            }
            // Type 1 is an image Uri picked for the bank details screen.
            1 -> {
                obj as Uri?
                val bankDetailsActivity: BankDetailsActivity = target as BankDetailsActivity
                // A null Uri is ignored. Otherwise the bitmap load runs on Dispatchers.IO.
                if (obj != null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Launched the same way as in type 0.
                        LoadRotatedBitmapCoroutine(bankDetailsActivity, obj)
                    }
                }
                return
            }
            // The progress views are hidden before the result code is checked, so they hide
            // whatever the result is. The obj!! further down throws if the result is null.
            2 -> {
                // Type 2 handles the update dialog's result on any BaseActivity.
                obj as ActivityResult?
                val activity: BaseActivity<*> = target as BaseActivity<*>
                // updateDialogBinding is read again before each view and null-checked every time,
                // so a missing binding or view skips only that one step.
                val updateDialogBinding =
                    activity.updateDialogBinding
                if (updateDialogBinding != null) {
                    val progressBinding =
                        updateDialogBinding.progressBinding
                    if (progressBinding != null) {
                        // A nullable cast: null passes, but any view that is not a
                        // ConstraintLayout throws.
                        val secondary =
                            progressBinding.secondary as ConstraintLayout?
                        if (secondary != null) {
                            secondary.visibility = View.GONE
                        }
                    }
                }
                val updateDialogBinding2 =
                    activity.updateDialogBinding
                if (updateDialogBinding2 != null) {
                    val layInstallingProgress =
                        updateDialogBinding2.layInstallingProgress as ConstraintLayout?
                    if (layInstallingProgress != null) {
                        layInstallingProgress.visibility = View.GONE
                    }
                }
                // -1 is Activity.RESULT_OK.
                val resultCode = obj!!.resultCode
                // The dialog is dismissed only on RESULT_OK. On any other result it stays open
                // with its button shown again.
                if (resultCode == Activity.RESULT_OK && activity.dialog != null) {
                    // dialog was just checked as non-null, so the !! does not throw here.
                    activity.dialog!!.dismiss()
                }
                val updateDialogBinding3 =
                    activity.updateDialogBinding
                if (updateDialogBinding3 != null) {
                    val layButton =
                        updateDialogBinding3.layButton
                    if (layButton != null) {
                        // Runs for every result code, not only RESULT_OK.
                        ViewUtils.show(layButton)
                    }
                }
                val updateDialogBinding4 =
                    activity.updateDialogBinding
                if (updateDialogBinding4 != null) {
                    val txtRemindMeLater =
                        updateDialogBinding4.txtRemindMeLater
                    if (txtRemindMeLater != null) {
                        // A null model or a null flag compares unequal to "Yes", so the reminder
                        // stays visible. The comparison ignores case, so "yes" also hides it.
                        txtRemindMeLater.visibility =
                            if (activity.checkVersionUpdateModel?.isAndroidAppUpdateMandatory.equals(
                                    "Yes",
                                    true
                                )
                            ) View.GONE else View.VISIBLE
                    }
                }
                return
            }
            3 -> {
                // Type 3 is the withdraw screen.
                obj as ActivityResult?
                val withdrawActivity: WithdrawActivity = target as WithdrawActivity
                // Settings are reloaded only on RESULT_OK when EXTRA_DATA is present. The value of
                // that extra is never read.
                if (obj!!.resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK with no data intent does nothing.
                    val data = obj.data
                    if (data != null) {
                        if (data.hasExtra("EXTRA_DATA")) {
                            withdrawActivity
                                .requestWithdrawSettings()
                        }
                    }
                }
                return
            }
            else -> {
                // Every type other than 0 to 3 reaches this branch, including negative ones.
                obj as ActivityResult?
                val overPredictionActivity: OverPredictionActivity = target as OverPredictionActivity
                if (obj!!.resultCode == Activity.RESULT_OK) {
                    // The try covers reading the intent and the profile request alike.
                    try {
                        val data4 = obj.data
                        if (data4 != null) {
                            // If EXTRA_STATUS holds a value that is not an int, getIntExtra
                            // returns the default 0, so the profile is not reloaded.
                            if (data4.hasExtra("EXTRA_STATUS")) {
                                // RESULT_OK with EXTRA_STATUS 200 reloads the profile, and
                                // errors are ignored.
                                if (data4.getIntExtra("EXTRA_STATUS", 0) == 200) {
                                    overPredictionActivity.requestUserProfile()
                                }
                            }
                        }
                    } catch (ignored2: Exception) {
                    }
                }
                return
            }
        }
    }

    /**
     * The when has only an else branch, so for every type the target must be a SocketViewModel.
     */
    override fun onComplete(task: Task<Any?>) {

        when (type) {
            else -> {
                val socketViewModel: SocketViewModel = target as SocketViewModel
                if (task.isSuccessful) {
                    socketViewModel.tag
                } else {
                    socketViewModel.tag
                }
                return
            }
        }
    }
}
