/*
 * Injects preferenceManager and commonViewModel into one of two activities when its context
 * becomes available, and index picks the activity type. Both branches take the same steps: cast
 * the activity and check its injected flag. They then get the generated component and reach the
 * app component through ActivityComponent. Last, each field is pulled from its provider.
 */
package app.wallet

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import app.di.ActivityComponent
import com.ixmeza.fantasy.ui.verification.Hilt_VerificationActivity
import com.ixmeza.fantasy.ui.wallet.Hilt_MyWalletActivity

/**
 * Field injection for the wallet screen (index 0) and the sign-in code screen (1), as
 * app.media.ActivityInjector does it for the other screens: once per activity, the two fields
 * that every base activity has, from the app component.
 */
class ContextCallback(val activity: AppCompatActivity, val index: Int) : OnContextAvailableListener {
    /**
     * This runs when the activity gains its context during creation, so the fields are set before
     * the screen's own code uses them.
     */
    override fun onContextAvailable(context: Context) {
        when (index) {
            0 -> {
                val hilt_myWalletActivity = activity as Hilt_MyWalletActivity<*>
                if (!hilt_myWalletActivity.injected) {
                    // The flag is set before injecting, so a later call for the same activity is
                    // skipped even if the first one threw partway through.
                    hilt_myWalletActivity.injected = true
                    val component = hilt_myWalletActivity.generatedComponent() as MyWalletComponent
                    // The component is cast twice, to MyWalletComponent and then to
                    // ActivityComponent; a component that is not both throws ClassCastException.
                    val appComponent = (component as ActivityComponent).appComponent
                    // Each get() asks its provider, so whether the instance is shared depends on
                    // the provider's scope.
                    hilt_myWalletActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                    hilt_myWalletActivity.commonViewModel = appComponent.commonViewModelProvider.get()
                }
            }
            else -> {
                // Every index other than 0 is treated as the verification screen, with the same
                // steps and the same two fields.
                val hilt_verificationActivity = activity as Hilt_VerificationActivity<*>
                if (!hilt_verificationActivity.injected) {
                    hilt_verificationActivity.injected = true
                    val component = hilt_verificationActivity.generatedComponent() as VerificationComponent
                    val appComponent = (component as ActivityComponent).appComponent
                    hilt_verificationActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                    hilt_verificationActivity.commonViewModel = appComponent.commonViewModelProvider.get()
                }
            }
        }
    }
}
