/*
 * Routes callbacks from several unrelated screens and storage jobs through one class. The
 * constructor's type code picks which branch of each interface method runs. The target is cast to
 * whatever that branch needs, so a mismatched target and type fail with ClassCastException at the
 * cast. onResult handles picked image URIs and activity results, execute runs SQLite work on a
 * LocalEventStore, and onComplete and onSuccess adapt Play services task listeners. The expiry
 * path chains two instances: type 8 queries expired events and hands the cursor to a type 11
 * instance, whose apply records each group as dropped before the rows are deleted.
 */
package app.media

import android.database.Cursor
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import accessibility.ViewCommand
import app.bankdetails.LoadRotatedBitmapCoroutine
import app.binding.ViewBinder
import app.binding2.LoginBinding
import app.contest.SocketViewModel
import app.dialogs.DialogHelper
import app.util2.ViewUtils
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchBar
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity
import com.ixmeza.fantasy.ui.bankDetails.BankDetailsActivity
import com.ixmeza.fantasy.ui.base.BaseActivity
import com.ixmeza.fantasy.ui.login.LoginActivity
import com.ixmeza.fantasy.ui.main.me.MeFragment
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity
import com.ixmeza.fantasy.ui.withdraw.WithdrawActivity
import common.DefaultTarget
import handlers.QueryFunction
import input.ClearableHolder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.TasksKt
import mapping.RowHandler
import metrics.DropReason
import metrics.MetricsReport
import result.ResultCallback
import storage.CursorFunction
import storage.LocalEventStore
import support.MetricsBuilder
import sync.TransactionBlock
import transport.TransportTarget
import upload.MetricsUploader
import upload.WorkStarter

/**
 * One instance serves one role. The explicit type codes are 0, 1, 2, 3, 5 and 13 for onResult, 15
 * for updateFocusState, 7, 8 and 9 for execute, and 12 for onComplete. Each of these methods has
 * an else branch that catches every other value, so an unlisted code still runs that branch's
 * cast.
 */
class DispatchHandler(private val target: Any, private val type: Int) :
    ResultCallback,
    OnSuccessListener<Any?>,
    TransactionBlock,
    CursorFunction,
    OnCompleteListener<Any?>,
    ViewCommand {

    /**
     * Type 4 has no explicit case in any when below, so an instance built this way takes the else
     * branch of every method that switches on type.
     */
    constructor() : this(
        DefaultTarget.DEFAULT,
        4
    )

    /**
     * Types 0 and 1 receive a picked Uri and every other type receives an ActivityResult. The
     * casts accept null, but every branch except 0 and 1 dereferences the result with !!, so those
     * branches need a non-null result.
     */
    override fun onResult(obj: Any?) {
        when (type) {
            0 -> {
                obj as Uri?
                val verifyActivity: VerifyAccountActivity = target as VerifyAccountActivity
                if (obj != null) {
                    // The upload job is launched on a new IO-dispatcher scope that is not kept
                    // anywhere. A null Uri starts no job at all.
                    CoroutineScope(Dispatchers.IO).launch {
                        UploadUriCoroutine(verifyActivity, obj).invoke()
                    }
                }
                return
            }
            1 -> {
                obj as Uri?
                val bankDetailsActivity: BankDetailsActivity = target as BankDetailsActivity
                // Same pattern as type 0, but the picked image is handed to the bank details
                // screen's rotated-bitmap loader instead of the upload job.
                if (obj != null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        LoadRotatedBitmapCoroutine(bankDetailsActivity, obj).invoke()
                    }
                }
                return
            }
            2 -> {
                obj as ActivityResult?
                val activity: BaseActivity = target as BaseActivity
                // Each view is looked up again from activity.updateDialogBinding and null-checked
                // on its own, so a missing binding or child view only skips that one step.
                val updateDialogBinding =
                    activity.updateDialogBinding
                if (updateDialogBinding != null) {
                    val progressBinding =
                        updateDialogBinding.progressBinding as ViewBinder?
                    if (progressBinding != null) {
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
                // -1 is Activity.RESULT_OK, and only that result dismisses the update dialog. The
                // progress views are hidden and the button is shown for any result code.
                val resultCode = obj!!.resultCode
                if (resultCode == -1 && activity.dialog != null) {
                    activity.dialog!!.dismiss()
                }
                val updateDialogBinding3 =
                    activity.updateDialogBinding
                if (updateDialogBinding3 != null) {
                    val layButton =
                        updateDialogBinding3.layButton
                    if (layButton != null) {
                        ViewUtils.show(layButton)
                    }
                }
                val updateDialogBinding4 =
                    activity.updateDialogBinding
                if (updateDialogBinding4 != null) {
                    val txtRemindMeLater =
                        updateDialogBinding4.txtRemindMeLater
                    if (txtRemindMeLater != null) {
                        // The comparison ignores case, and a null model or field compares as not
                        // equal. So remind-me-later is hidden only for values such as Yes or YES;
                        // for example, a null checkVersionModel leaves it VISIBLE.
                        txtRemindMeLater.visibility =
                            if (activity.checkVersionModel?.isAndroidAppUpdateMandatory.equals(
                                    "Yes",
                                    true
                                )
                            ) View.GONE else View.VISIBLE
                    }
                }
                return
            }
            3 -> {
                obj as ActivityResult?
                val withdrawActivity: WithdrawActivity = target as WithdrawActivity
                // Withdraw settings are reloaded only on RESULT_OK with a returned Intent carrying
                // EXTRA_DATA. The extra's value itself is never read.
                if (obj!!.resultCode == -1) {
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
            5 -> {
                obj as ActivityResult?
                val loginActivity: LoginActivity = target as LoginActivity
                val data2 = obj!!.data
                // A null Intent leaves the sign-in result null, and the whole branch then does
                // nothing.
                var signInResultFromIntent: GoogleSignInResult? = null
                if (data2 != null) {
                    signInResultFromIntent =
                        Auth.GoogleSignInApi.getSignInResultFromIntent(data2)
                }
                if (signInResultFromIntent != null) {
                    val context =
                        loginActivity.mContext
                    try {
                        // A failed sign-in shows the localized Google login error and stops before
                        // any login parameter is written.
                        if (!signInResultFromIntent.isSuccess) {
                            DialogHelper.showMessage(
                                context,
                                loginActivity.getString(R.string.google_login_error)
                            )
                            return
                        }
                        val signInAccount =
                            signInResultFromIntent.signInAccount
                        val googleSignInClient =
                            loginActivity.googleSignInClient
                        if (googleSignInClient != null) {
                            // The client is signed out after the account has already been taken
                            // from the result, so the id and email read below are unaffected.
                            googleSignInClient.signOut()
                        }
                        // loginParams is the activity's own map and is changed in place. The phone
                        // fields are blanked and a missing account id or email becomes an empty
                        // string, so these five keys are always set before login.
                        val hashMap = loginActivity.loginParams
                        try {
                            hashMap["CountryCode"] = ""
                            hashMap["PhoneNumber"] = ""
                            hashMap["Source"] = "Google"
                            var string =
                                if (signInAccount != null) signInAccount.id
                                else null
                            if (string == null) {
                                string = ""
                            }
                            hashMap["SourceGUID"] = string
                            string =
                                if (signInAccount != null) signInAccount.email
                                else null
                            if (string == null) {
                                string = ""
                            }
                            hashMap["Email"] = string
                            val materialCheckBox =
                                ((loginActivity
                                    .binding
                                        as LoginBinding)
                                    .referralCheckBox!!
                                )

                            // If the referral box is ticked but the code has not been validated
                            // yet, login waits: loginAfterReferral is set and submitReferralCode
                            // runs instead of doLogin. If the box is unticked, or referralChecked
                            // is already true, doLogin runs directly.
                            if (materialCheckBox.isChecked) {
                                if (!loginActivity
                                        .referralChecked
                                ) {
                                    loginActivity.loginAfterReferral =
                                        true
                                    loginActivity
                                        .submitReferralCode()
                                    return
                                }
                            }
                            loginActivity.doLogin()
                            return
                        } catch (exception: Exception) {
                            // The dialog shows the exception text after an empty prefix. A null
                            // message is appended as the text null.
                            val stringBuilder2 = StringBuilder()
                            stringBuilder2.append("")
                            stringBuilder2.append(exception.message)
                            DialogHelper.showMessage(context, stringBuilder2.toString())
                            return
                        }
                    } catch (exception2: Exception) {
                        // Failures outside the parameter block, such as reading the result or
                        // signing out, are reported to the user the same way.
                        val stringBuilder3 = StringBuilder()
                        stringBuilder3.append("")
                        stringBuilder3.append(exception2.message)
                        DialogHelper.showMessage(context, stringBuilder3.toString())
                        return
                    }
                }
                return
            }
            13 -> {
                obj as ActivityResult?
                val meFragment: MeFragment = target as MeFragment
                if (obj!!.resultCode == -1) {
                    try {
                        val data3 = obj.data
                        if (data3 != null) {
                            if (data3.hasExtra("EXTRA_STATUS")) {
                                // Only an EXTRA_STATUS of exactly 200 refreshes the profile. Any
                                // other status, a missing extra or a thrown exception leaves the
                                // fragment unchanged.
                                if (data3.getIntExtra("EXTRA_STATUS", 0) == 200) {
                                    meFragment
                                        .fetchProfile()
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }
                return
            }
            else -> {
                obj as ActivityResult?
                val overPredictionActivity: OverPredictionActivity = target as OverPredictionActivity
                if (obj!!.resultCode == -1) {
                    try {
                        val data4 = obj.data
                        if (data4 != null) {
                            if (data4.hasExtra("EXTRA_STATUS")) {
                                // Uses the same check as type 13, here for OverPredictionActivity:
                                // RESULT_OK plus an EXTRA_STATUS of 200 requests the user profile,
                                // and any exception is swallowed.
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
     * Consumes the cursor from the type 8 expiry query, whose columns are COUNT(*) and then
     * transport_name. Each row records that many events for that transport as dropped with
     * MESSAGE_TOO_OLD; for example, rows (3, t1) and (5, t2) give two recordDroppedEvent calls.
     * The type code is not checked, and the cursor must be non-null and positioned before its
     * first row.
     */
    override fun apply(obj: Any?): Any? {
        val i = 0
        val cursor = obj as Cursor?
        val eventStore = (target as LocalEventStore)
        while (cursor!!.moveToNext()) {
            eventStore.recordDroppedEvent(
                cursor.getInt(i),
                DropReason.MESSAGE_TOO_OLD,
                cursor.getString(1)
            )
        }
        return null
    }

    /**
     * Type 15 sets whether the SearchBar can take focus in touch mode. Any other type targets a
     * ClearableHolder and acts only when its text field has inputType 0 (InputType.TYPE_NULL). In
     * that case the icon is marked not important for accessibility while enabled is true, and
     * important otherwise.
     */
    fun updateFocusState(enabled: Boolean) {
        when (type) {
            15 -> {
                val searchBar: SearchBar = target as SearchBar
                searchBar.isFocusableInTouchMode = enabled
                return
            }
            else -> {
                val clearableHolder: ClearableHolder = target as ClearableHolder
                if (clearableHolder.textView != null
                    && clearableHolder.textView!!.inputType == 0
                ) {
                    clearableHolder.iconView.importantForAccessibility =
                        if (enabled) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
                return
            }
        }
    }

    override fun onDragHandleTouch(view: View): Boolean {
        // Returns whatever the drag handle view's method answers, unchanged.
        return (target as BottomSheetDragHandleView).a()
    }

    /**
     * Types 7, 8 and 9 open the store's database and begin a transaction. Each marks the
     * transaction successful only after all of its statements have run and ends it in finally, so
     * an exception rolls back that branch's changes.
     */
    override fun execute(): Any? {
        when (type) {
            7 -> {
                val i = 0
                val eventStore = target as LocalEventStore
                // RowHandler reads every log_event_dropped row and builds the MetricsReport. The
                // report is computed before endTransaction runs in finally and is returned
                // afterwards.
                val rowHandler = RowHandler(eventStore, HashMap<Any?, Any?>(), MetricsBuilder(8), 3)
                val writableDatabase = eventStore.openDatabase()
                writableDatabase.beginTransaction()
                try {
                    val rawQuery = writableDatabase.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        arrayOfNulls<String>(i)
                    )
                    val report = LocalEventStore.withCursor(rawQuery, rowHandler) as MetricsReport
                    writableDatabase.setTransactionSuccessful()
                    return report
                } finally {
                    writableDatabase.endTransaction()
                }
            }
            8 -> {
                val eventStore = target as LocalEventStore
                // Events older than the configured maximum age expire. For example, now 1,000,000
                // ms and maxEventAgeMs 600,000 give a cutoff of 400,000, so only events with
                // timestamp_ms below 400,000 qualify.
                val cutoff = eventStore.wallClock.now() - eventStore.config.maxEventAgeMs
                val writableDatabase = eventStore.openDatabase()
                writableDatabase.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    // The per-transport counts must be recorded before the delete below, because
                    // afterwards the rows are gone. Both statements reuse args, so they test the
                    // same cutoff.
                    LocalEventStore.withCursor(
                        writableDatabase.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ),
                        DispatchHandler(eventStore, 11)
                    )
                    val deleted = writableDatabase.delete("events", "timestamp_ms < ?", args)
                    writableDatabase.setTransactionSuccessful()
                    // Returns the number of deleted event rows, which is 0 when nothing had
                    // expired.
                    return deleted
                } finally {
                    writableDatabase.endTransaction()
                }
            }
            9 -> {
                val eventStore = (target as MetricsUploader).eventStore as LocalEventStore
                val writableDatabase = eventStore.openDatabase()
                writableDatabase.beginTransaction()
                try {
                    // Clearing the dropped-event counters and stamping last_metrics_upload_ms
                    // share one transaction, so a failure leaves both unchanged.
                    writableDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
                    writableDatabase.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.wallClock.now()
                    ).execute()
                    writableDatabase.setTransactionSuccessful()
                } finally {
                    writableDatabase.endTransaction()
                }
                return null
            }
            else -> {
                // Loads the transport targets through QueryFunction(14) inside one store
                // transaction. Each returned target is then passed to the scheduler after that
                // call returns; an empty result schedules nothing.
                val workStarter = target as WorkStarter
                @Suppress("UNCHECKED_CAST")
                val transportTargets = (workStarter.eventStore as LocalEventStore)
                    .runInTransaction(QueryFunction(14)) as Iterable<TransportTarget>
                for (transportTarget in transportTargets) {
                    workStarter.scheduler.schedule(transportTarget, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Type 12 passes the target CompletableDeferred and the finished task to TasksKt.a. Any other
     * type casts the target to SocketViewModel.
     */
    override fun onComplete(task: Task<Any?>) {

        when (type) {
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val completableDeferred =
                    target as CompletableDeferred<Any?>
                TasksKt.a(completableDeferred, task)
                return
            }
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

    /**
     * Treats target as a one-argument function and calls it with the success value. The function's
     * return value is discarded, and the type code is not consulted.
     */
    override fun onSuccess(obj: Any?) {
        @Suppress("UNCHECKED_CAST")
        val transform = target as (Any?) -> Any?
        transform.invoke(obj)
    }


}
