package listeners

import callbacks.DialogCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ixmeza.fantasy.ui.main.MainActivity
import dialogs.DialogHelper
import launcher.ResultCallback
import app.di.StringRes
import tasks.SuccessListener

/**
 * Handles the notification permission result and FCM token completion for MainActivity.
 */
class MainTokenListener(
    private val activity: MainActivity
) : ResultCallback, OnCompleteListener<String>, SuccessListener {
    // Result of the notification permission request
    override fun onPermissionResult(result: Any?) {
        // Throws ClassCastException if the result is not a Boolean.
        val granted = result as Boolean
        if (granted) {
            // Granting resets the refusal count.
            activity.preferenceManager.preferences.edit().putInt("PERMISSION_COUNT", 0).apply()
        } else {
            val preferenceManager = activity.preferenceManager
            // A missing count reads as -1, so the first refusal stores 0. The dialog first appears
            // on the fourth refusal (count 3), or on the third refusal after a grant (1, 2, 3).
            val count = activity.preferenceManager.preferences.getInt("PERMISSION_COUNT", -1) + 1
            preferenceManager.preferences.edit().putInt("PERMISSION_COUNT", count).apply()
            // after repeated refusals, point the user to the app settings
            if (activity.preferenceManager.preferences.getInt("PERMISSION_COUNT", -1) > 2) {
                DialogHelper.showConfirmDialog(
                    activity.mContext,
                    "In order to receive latest update Please grant Notification permission from App Settings",
                    activity.getString(StringRes.app_name),
                    activity.getString(StringRes.ok),
                    activity.getString(StringRes.cancel),
                    false,
                    DialogCallback(1)
                )
            }
        }
    }

    // Stores a new FCM token and hands it on when it differs from the saved one
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            // Failed tasks are ignored and leave the saved token unchanged.
            val token: String = task.result
            val savedToken = activity.preferenceManager.getString("FCM_TOKEN")
            // With nothing saved, the token is compared to the placeholder, so any other token is
            // stored.
            if (token != (savedToken ?: "dummy_token_123456")) {
                // The new token is saved before updateFcmToken runs.
                activity.preferenceManager.preferences.edit().putString("FCM_TOKEN", token).apply()
                activity.updateFcmToken()
            }
        }
    }
}
