/*
 * A single function-typed callback for several owners. type decides how both the owner and the
 * incoming result are cast, then dispatches to one of three kinds of handler: an in-app update
 * resume, a paging refresh reaction on a MatchAdapter, or a KYC choice made on the Me fragment,
 * the over-prediction screen or the wallet. A wrong owner or result type for the given type throws
 * ClassCastException. KYC options other than E_KYC and MANUAL_KYC throw
 * NoWhenBranchMatchedException.
 */
package listeners

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import app.network.AppConfig
import helpers.Helpers
import com.ixmeza.fantasy.ui.accountVerification.EKYCActivity
import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity
import com.ixmeza.fantasy.ui.main.MainActivity
import com.ixmeza.fantasy.ui.main.me.MeFragment
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity
import app.home.ExpirationTicker
import app.home.MatchAdapter
import kotlinx.coroutines.launch
import kyc.SelectedOption
import navigation.EkycNavigator as ScreenLauncher
import androidx.paging.CombinedLoadStates as BreakdownState
import androidx.paging.LoadState
import app.di.StringRes
import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

// type picks the owner and callback; activity is that owner (an adapter for type 1)
class SelectionHandler(
    private val activity: Any,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (type) {
            0 -> handleAppUpdate(result as UpdateInfo)
            1 -> handleLifecycle(result as BreakdownState)
            2 -> handleMeAction(result as SelectedOption)
            3 -> handleOverPredictionAction(result as SelectedOption)
            else -> handleWalletAction(result as SelectedOption)
        }
    }

    private fun handleAppUpdate(appUpdateInfo: UpdateInfo) {
        val activity = activity as MainActivity
        // Only an update already in progress (status 3) is resumed, and only while
        // appUpdateManager is set. A SendIntentException is printed and swallowed.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // The activity hosts the immediate update flow, with 1 as its request code.
                activity.appUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 1
                )
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }

    private fun handleLifecycle(state: BreakdownState) {
        val adapter = activity as MatchAdapter
        // Loading and Error refresh states leave the current ticker job running.
        if (state.refresh is LoadState.NotLoading) {
            // The previous ticker job is cancelled and boundHolders emptied before a new
            // ExpirationTicker block is launched on adapter.scope and stored.
            adapter.refreshJob?.cancel()
            adapter.boundHolders.clear()
            adapter.refreshJob = adapter.scope.launch(block = ExpirationTicker(adapter))
        }
    }

    private fun handleMeAction(option: SelectedOption) {
        val fragment = activity as MeFragment
        when (option) {
            SelectedOption.E_KYC -> {
                val hostActivity = fragment.requireActivity()
                val builder = Uri.Builder()
                builder.scheme("https")
                builder.encodedAuthority("api.sportsapp.example")
                builder.appendEncodedPath("web/kycVerification?SessionKey=")
                val url = Helpers.buildUrl(AppConfig, "URL", "https", "api.sportsapp.example", "toString(...)") + builder.build().encodedPath
                // The session key is appended last, and the fragment's activityResultLauncher goes
                // to openEkyc to receive the result.
                ScreenLauncher.openEkyc(
                    hostActivity, url + fragment.preferences.getSessionKey(),
                    fragment.getString(StringRes.e_kyc), fragment.activityResultLauncher
                )
            }
            SelectedOption.MANUAL_KYC -> {
                // Manual KYC starts VerifyAccountActivity with no extras and no result launcher.
                val context = fragment.requireContext()
                context.startActivity(Intent(context, VerifyAccountActivity::class.java))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun handleOverPredictionAction(option: SelectedOption) {
        val activity = activity as OverPredictionActivity
        when (option) {
            SelectedOption.E_KYC -> {
                val builder = Uri.Builder()
                builder.scheme("https")
                builder.encodedAuthority("api.sportsapp.example")
                builder.appendEncodedPath("web/kycVerification?SessionKey=")
                // Same URL as the Me branch: the origin, then the /web/kycVerification?SessionKey=
                // path, then the session key from preferenceManager.
                val url = Helpers.buildUrl(AppConfig, "URL", "https", "api.sportsapp.example", "toString(...)") + builder.build().encodedPath + activity.preferenceManager.getSessionKey()
                val title = activity.getString(StringRes.e_kyc)
                val launcher = activity.paymentActivityResultLauncher
                // Unlike the Me branch, the EKYCActivity intent is built here, with the URL under
                // EXTRA_URI and the title under EXTRA_TITLE. It is launched through
                // paymentActivityResultLauncher.
                val intent = Intent(activity, EKYCActivity::class.java)
                intent.putExtra("EXTRA_URI", url)
                intent.putExtra(Intent.EXTRA_TITLE, title)
                launcher.launch(intent)
            }
            SelectedOption.MANUAL_KYC -> {
                val context = activity.mContext
                context.startActivity(Intent(context, VerifyAccountActivity::class.java))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun handleWalletAction(option: SelectedOption) {
        val activity = activity as MyWalletActivity
        when (option) {
            SelectedOption.E_KYC -> {
                val builder = Uri.Builder()
                builder.scheme("https")
                builder.encodedAuthority("api.sportsapp.example")
                builder.appendEncodedPath("web/kycVerification?SessionKey=")
                // Built as in the over-prediction branch; only the launcher differs.
                val url = Helpers.buildUrl(AppConfig, "URL", "https", "api.sportsapp.example", "toString(...)") + builder.build().encodedPath + activity.preferenceManager.getSessionKey()
                val title = activity.getString(StringRes.e_kyc)
                // ekycResultLauncher receives the EKYCActivity result for the wallet.
                val launcher = activity.ekycResultLauncher
                val intent = Intent(activity, EKYCActivity::class.java)
                intent.putExtra("EXTRA_URI", url)
                intent.putExtra(Intent.EXTRA_TITLE, title)
                launcher.launch(intent)
            }
            SelectedOption.MANUAL_KYC -> {
                // Uses the activity's mContext rather than the activity itself to start
                // VerifyAccountActivity.
                val context = activity.mContext
                context.startActivity(Intent(context, VerifyAccountActivity::class.java))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
