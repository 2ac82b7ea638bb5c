/*
 * Four top-level suspend functions, each starting one request through a MainActivity view model.
 * The first two then collect that view model's state flow and save only successful results to the
 * preference manager. The last two start work without collecting anything here, so they return at
 * once.
 */
package listeners

import android.content.Intent
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.SocialLinksModel
import com.ixmeza.fantasy.models.UserModel
import com.ixmeza.fantasy.ui.main.MainActivity
import com.ixmeza.fantasy.views.MyCustomTextView

/*
 * The main screen's start-up requests, each launched on its lifecycleScope; those that collect an
 * answer suspend until the scope ends.
 */

/** Refreshes the stored user; the toolbar balance and the UPDATE_USER_DATA receivers follow. */
suspend fun FetchUserCoroutine(activity: MainActivity) {
    val params = HashMap<String, Any?>()
    params["SessionKey"] = activity.preferenceManager.getSessionKey()
    params["UserGUID"] = activity.preferenceManager.getUserGuid()
    // The requested fields go as one comma-separated string.
    params["Params"] = "FirstName,Email,PhoneNumber,ProfilePic,ReferralCode,StateName,WalletAmount,WinningAmount,CashBonus,ExtraCash,TotalCash,PanStatus,BankStatus,AadharStatus,PhoneStatus,PlayingHistory"
    params["WithdrawText"] = "Yes"
    // The request is started before collecting, because collect does not return while the scope
    // lives.
    activity.walletViewModel.fetchProfile(params)
    activity.walletViewModel.profileState.collect { state ->
        val response = state.data as? BaseResponse<*>
        val user = response?.result as? UserModel
        // Only a 200 answer with a user replaces the stored one.
        if (state.status == ResourceStatus.SUCCESS && response?.responseCode == 200 && user != null) {
            activity.preferenceManager.saveUser(user)
            // The extra view is cast to MyCustomTextView, so any other view type there throws.
            activity.setTotalCash(activity.binding.progressBinding.extra as MyCustomTextView)
            // An implicit broadcast identified only by its action string.
            activity.sendBroadcast(Intent("android.intent.action.UPDATE_USER_DATA"))
        }
    }
}

/** Loads the support numbers that the toolbar's help dialog dials (SOCIAL_LINKS_DATA). */
suspend fun FetchBannerCoroutine(activity: MainActivity) {
    val params = HashMap<String, Any?>()
    params["SessionKey"] = activity.preferenceManager.getSessionKey()
    activity.contestViewModel.fetchSocialLinks(params)
    activity.contestViewModel.socialLinksState.collect { state: ViewState<*> ->
        val response = state.data as? BaseResponse<*>
        val links = response?.result as? SocialLinksModel
        // Same rule as the profile: only a 200 answer with links overwrites the stored ones.
        if (state.status == ResourceStatus.SUCCESS && response?.responseCode == 200 && links != null) {
            activity.preferenceManager.saveSocialLinks(links)
        }
    }
}

/** Asks for the server's app version; BaseActivity's version collector shows the update dialog. */
suspend fun FetchNotificationCoroutine(activity: MainActivity) {
    val params = HashMap<String, Any?>()
    params["SessionKey"] = activity.preferenceManager.getSessionKey()
    // The version sent is always the constant 10.
    params["app_version"] = 10
    // Nothing is collected here, so the function returns as soon as the request starts.
    activity.contestViewModel.fetchAppVersion(params)
}

/** Resumes a Play update that is already in progress (SelectionHandler type 0). */
suspend fun FetchTeamCoroutine(activity: MainActivity) {
    // With a null manager nothing happens; no failure listener is added, so a failed query has no
    // effect here.
    activity.appUpdateManager?.appUpdateInfo?.addOnSuccessListener(SelectionHandler(activity, 0))
}
