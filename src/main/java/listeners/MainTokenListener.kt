/*
 * One object serves MainActivity as permission callback, token listener and bottom-navigation
 * listener, reaching into its preferenceManager, fragment manager, toolbar and fragment
 * replacement. State lives in preferences: PERMISSION_COUNT counts refusals and FCM_TOKEN holds
 * the last token passed to sendDeviceTokenToServer.
 */
package listeners

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import app.di.ViewIds
import app.home.HomeFragment
import app.matches.ui.MatchesFragment
import app.more.MoreFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.ixmeza.fantasy.ui.main.MainActivity
import com.ixmeza.fantasy.ui.main.me.MeFragment
import dialogs.DialogHelper
import app.di.StringRes

/**
 * Handles the bottom tab selection, the notification permission result and FCM token completion
 * for MainActivity.
 */
class MainTokenListener(
    val activity: MainActivity
) : ActivityResultCallback<Boolean>, OnCompleteListener<String>, NavigationBarView.OnItemSelectedListener {
    // Result of the notification permission request
    override fun onActivityResult(result: Boolean) {
        val granted = result as Boolean
        if (granted) {
            // A grant resets the refusal count to 0.
            activity.preferenceManager.preferences.edit().putInt("PERMISSION_COUNT", 0).apply()
        } else {
            val preferenceManager = activity.preferenceManager
            // A missing key reads as -1, so the first refusal ever stores 0; the dialog then
            // appears from the fourth refusal (count 3), or from the third refusal after a reset
            // to 0.
            val count = activity.preferenceManager.preferences.getInt("PERMISSION_COUNT", -1) + 1
            preferenceManager.preferences.edit().putInt("PERMISSION_COUNT", count).apply()
            // after repeated refusals, point the user to the app settings
            if (activity.preferenceManager.preferences.getInt("PERMISSION_COUNT", -1) > 2) {
                // The trailing lambda passed as the dialog's action opens the app settings for the
                // activity's context.
                DialogHelper.showConfirmDialog(
                    activity.mContext,
                    "In order to receive latest update Please grant Notification permission from App Settings",
                    activity.getString(StringRes.app_name),
                    activity.getString(StringRes.ok),
                    activity.getString(StringRes.cancel),
                    false
                ) { DialogHelper.openAppSettings(activity.mContext) }
            }
        }
    }

    // Stores a new FCM token and hands it on when it differs from the saved one
    override fun onComplete(task: Task<String>) {
        // A failed task leaves the saved token and the server untouched.
        if (task.isSuccessful) {
            val token: String = task.result
            val savedToken = activity.preferenceManager.getString("FCM_TOKEN")
            // With no saved token the comparison is against the literal dummy_token_123456, so any
            // other token counts as new.
            if (token != (savedToken ?: "dummy_token_123456")) {
                // Saving first means a later completion with the same token finds it equal and
                // does not send again.
                activity.preferenceManager.preferences.edit().putString("FCM_TOKEN", token).apply()
                activity.sendDeviceTokenToServer()
            }
        }
    }

    /**
     * A tab whose fragment tag already equals that fragment's simple class name is not replaced.
     * Home sets toolbar mode 0; the other tabs set 8. Returns true so the tab shows as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // itemId is matched against the ViewIds menu ids; an id matching none of them changes
        // nothing yet still returns true.
        val tabPosition = item.itemId
        val currentFragment = activity.supportFragmentManager.findFragmentById(ViewIds.navHostFragment)
        // No current fragment gives a null tag, which never equals a class name, so the chosen
        // tab's fragment is created.
        val tag: String? = currentFragment?.tag
        if (tabPosition == ViewIds.nav_home) {
            if (tag != HomeFragment::class.java.simpleName) {
                activity.setToolbarTitle(0, activity.getString(StringRes.tab_home))
                val homeFragment = HomeFragment()
                // Every new tab fragment gets an empty Bundle as its arguments.
                homeFragment.arguments = Bundle()
                activity.replaceFragment(homeFragment)
            }
        } else if (tabPosition == ViewIds.nav_matches) {
            if (tag != MatchesFragment::class.java.simpleName) {
                activity.setToolbarTitle(8, activity.getString(StringRes.tab_matches))
                val statusMatchFragment = MatchesFragment()
                statusMatchFragment.arguments = Bundle()
                activity.replaceFragment(statusMatchFragment)
            }
        } else if (tabPosition == ViewIds.nav_me) {
            if (tag != MeFragment::class.java.simpleName) {
                activity.setToolbarTitle(8, activity.getString(StringRes.profile))
                val meFragment = MeFragment()
                meFragment.arguments = Bundle()
                activity.replaceFragment(meFragment)
            }
        } else if (tabPosition == ViewIds.nav_more && tag != MoreFragment::class.java.simpleName) {
            activity.setToolbarTitle(8, activity.getString(StringRes.tab_more))
            val moreFragment = MoreFragment()
            moreFragment.arguments = Bundle()
            activity.replaceFragment(moreFragment)
        }
        return true
    }
}
