/*
 * Finishes setting up one activity when its context becomes available. The `index` fixed at
 * construction picks which activity type the held `AppCompatActivity` is cast to. That screen's
 * `Hilt_` base class is checked for its `injected` flag, and its component is fetched with
 * `generatedComponent()`. The app-level component, reached through `ActivityComponent`, then
 * supplies `preferenceManager`, `commonViewModel` and, for some screens, extra view models or an
 * adapter. Index 9 is different: it starts the AppCompat delegate from saved state. Because
 * activity and index never change, one instance serves one screen, and a mismatched pair throws
 * `ClassCastException` at the first cast of its branch.
 */
package app.media

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.collector.WinningBreakdownComponent
import app.di.ActivityComponent
import app.bankdetails.BankDetailsComponent
import app.login.ui.LoginComponent
import app.matchdetails.MatchContestPDFComponent
import app.matchdetails.MatchDetailsComponent
import app.notifications.NotificationsComponent
import app.overprediction.handlers.OverPredictionComponent
import app.profile.support.ProfileDetailsComponent
import app.refer.ReferAndEarnComponent
import app.refer.ReferralDashboardComponent
import app.rewards.history.RewardComponent
import app.rewards.history.RewardHistoryComponent
import app.transactionhistory.TransactionHistoryComponent
import app.ui.handlers.WithdrawComponent
import app.winningprize.WinningPrizeComponent
import adapters.LeaderboardComponent
import adapters.LeaderboardCallback as LeaderboardListener
import adapters.MultiViewAdapter
import listeners.MainComponent
import ui.insets.WithdrawTransactionDetailsComponent
import app.contactus.ContactUsComponent
import app.contentpage.ContentPageComponent
import app.payment.CFPaymentComponent
import app.payment.PaymentAllInPayComponent
import app.payment.PaymentGatewayComponent
import app.splash.PreLaunchComponent
import app.deposit.DepositTransactionDetailsComponent
import app.deposit.ViewInvoiceComponent
import androidx.activity.contextaware.OnContextAvailableListener as b_2

import com.ixmeza.fantasy.ui.accountVerification.EKYCActivity
import com.ixmeza.fantasy.ui.accountVerification.Hilt_EKYCActivity
import com.ixmeza.fantasy.ui.accountVerification.Hilt_VerifyAccountActivity
import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity
import com.ixmeza.fantasy.ui.bankDetails.BankDetailsActivity
import com.ixmeza.fantasy.ui.bankDetails.Hilt_BankDetailsActivity
import com.ixmeza.fantasy.ui.base.BaseActivity as AnyBaseActivity
import com.ixmeza.fantasy.ui.contactUs.ContactUsActivity
import com.ixmeza.fantasy.ui.contactUs.Hilt_ContactUsActivity
import com.ixmeza.fantasy.ui.contentPage.ContentPageActivity
import com.ixmeza.fantasy.ui.contentPage.Hilt_ContentPageActivity
import com.ixmeza.fantasy.ui.leaderboard.Hilt_LeaderboardActivity
import com.ixmeza.fantasy.ui.leaderboard.LeaderboardActivity
import com.ixmeza.fantasy.ui.login.Hilt_LoginActivity
import com.ixmeza.fantasy.ui.login.LoginActivity
import com.ixmeza.fantasy.ui.main.Hilt_MainActivity
import com.ixmeza.fantasy.ui.main.MainActivity
import com.ixmeza.fantasy.ui.matchDetails.Hilt_MatchContestPDFActivity
import com.ixmeza.fantasy.ui.matchDetails.Hilt_MatchDetailsActivity
import com.ixmeza.fantasy.ui.matchDetails.MatchContestPDFActivity
import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import com.ixmeza.fantasy.ui.notifications.Hilt_NotificationsActivity
import com.ixmeza.fantasy.ui.notifications.NotificationsActivity
import com.ixmeza.fantasy.ui.overPrediction.Hilt_OverPredictionActivity
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity
import com.ixmeza.fantasy.ui.paymentGateway.CFPaymentActivity
import com.ixmeza.fantasy.ui.paymentGateway.Hilt_CFPaymentActivity
import com.ixmeza.fantasy.ui.paymentGateway.Hilt_PaymentAllInPayActivity
import com.ixmeza.fantasy.ui.paymentGateway.Hilt_PaymentGatewayActivity
import com.ixmeza.fantasy.ui.paymentGateway.PaymentAllInPayActivity
import com.ixmeza.fantasy.ui.paymentGateway.PaymentGatewayActivity
import com.ixmeza.fantasy.ui.profile.Hilt_ProfileDetailsActivity
import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity
import com.ixmeza.fantasy.ui.refer.Hilt_ReferAndEarnActivity
import com.ixmeza.fantasy.ui.refer.Hilt_ReferralDashboardActivity
import com.ixmeza.fantasy.ui.refer.ReferAndEarnActivity
import com.ixmeza.fantasy.ui.refer.ReferralDashboardActivity
import com.ixmeza.fantasy.ui.reward.Hilt_RewardActivity
import com.ixmeza.fantasy.ui.reward.Hilt_RewardHistoryActivity
import com.ixmeza.fantasy.ui.reward.RewardActivity
import com.ixmeza.fantasy.ui.reward.RewardHistoryActivity
import com.ixmeza.fantasy.ui.splash.Hilt_PreLaunchActivity
import com.ixmeza.fantasy.ui.splash.PreLaunchActivity
import com.ixmeza.fantasy.ui.transactionHistory.Hilt_TransactionHistoryActivity
import com.ixmeza.fantasy.ui.transactionHistory.TransactionHistoryActivity
import com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails.DepositTransactionDetailsActivity
import com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails.Hilt_DepositTransactionDetailsActivity
import com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails.Hilt_ViewInvoiceActivity
import com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails.ViewInvoiceActivity
import com.ixmeza.fantasy.ui.transactionHistory.withdrawTransactionDetails.Hilt_WithdrawTransactionDetailsActivity
import com.ixmeza.fantasy.ui.transactionHistory.withdrawTransactionDetails.WithdrawTransactionDetailsActivity
import com.ixmeza.fantasy.ui.winnigBreakdown.Hilt_WinningBreakdownActivity
import com.ixmeza.fantasy.ui.winnigBreakdown.WinningBreakdownActivity
import com.ixmeza.fantasy.ui.winningPrize.Hilt_WinningPrizeActivity
import com.ixmeza.fantasy.ui.winningPrize.WinningPrizeActivity
import com.ixmeza.fantasy.ui.withdraw.Hilt_WithdrawActivity
import com.ixmeza.fantasy.ui.withdraw.WithdrawActivity

/** The base activity of any binding: the two fields that every screen has. */
private typealias BaseActivity = AnyBaseActivity<*>

// Performs field injection for the activity picked by index; index 9 sets up the AppCompat delegate instead.
class ActivityInjector(
  val activity: AppCompatActivity, val index: Int
) : b_2 {
  // This is the `OnContextAvailableListener` callback, here under the alias `b_2`. It returns
  // nothing and never reads `context`. Each branch either fills one screen's fields or, for index
  // 9, starts the delegate, so all of its effect lands on `activity`.
  override fun onContextAvailable(context: Context) {
    // Indexes 0 through 27 are matched one by one. Every other value, for example 28 or -1, falls
    // into the else branch and is handled as a `WithdrawTransactionDetailsActivity`.
    when (index) {
        0 -> {
            // The index alone decides this cast. If the activity is not a `Hilt_EKYCActivity`, it
            // throws `ClassCastException` before the flag or any field is touched.
            val hilt_ekycActivity = activity as Hilt_EKYCActivity<*>
            // The `injected` flag makes each injecting branch run its body at most once per
            // activity instance. A second callback on the same activity skips every assignment and
            // queries no provider.
            if (!hilt_ekycActivity.injected) {
                // The flag is raised before any provider is called. If a cast or provider below
                // throws, the flag stays true, a later callback will not retry, and the fields not
                // yet assigned keep their previous values.
                hilt_ekycActivity.injected = true
                // The component is cast first to the screen's own component type and then to
                // `ActivityComponent`. A component of any other type therefore fails here, even
                // though only its `ActivityComponent` side is read.
                val component = hilt_ekycActivity.generatedComponent() as EKYCComponent
                // The star-projected `BaseActivity` alias lets the two shared fields be set
                // without naming the screen's binding type parameter.
                val baseActivity: BaseActivity = hilt_ekycActivity as EKYCActivity
                val appComponent = (component as ActivityComponent).appComponent
                // In every injecting branch `preferenceManager` is set before `commonViewModel`.
                // This method reads neither field, so the order carries no dependency here.
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        1 -> {
            // Index 1 repeats index 0's steps for `VerifyAccountActivity`. Across the two-field
            // branches, only the `Hilt_` base class, the component type and the concrete activity
            // type change.
            val hilt_verifyAccountActivity = activity as Hilt_VerifyAccountActivity<*>
            if (!hilt_verifyAccountActivity.injected) {
                hilt_verifyAccountActivity.injected = true
                val component = hilt_verifyAccountActivity.generatedComponent() as VerifyAccountComponent
                val baseActivity: BaseActivity = hilt_verifyAccountActivity as VerifyAccountActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        2 -> {
            // Index 2 handles `WinningBreakdownActivity` and sets only the two shared fields.
            val hilt_winningBreakdownActivity = activity as Hilt_WinningBreakdownActivity<*>
            if (!hilt_winningBreakdownActivity.injected) {
                hilt_winningBreakdownActivity.injected = true
                val component = hilt_winningBreakdownActivity.generatedComponent() as WinningBreakdownComponent
                val baseActivity: BaseActivity = hilt_winningBreakdownActivity as WinningBreakdownActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        3 -> {
            // Index 3 handles `BankDetailsActivity` and sets only the two shared fields, with
            // `BankDetailsComponent` as the required component type.
            val hilt_bankDetailsActivity = activity as Hilt_BankDetailsActivity<*>
            if (!hilt_bankDetailsActivity.injected) {
                hilt_bankDetailsActivity.injected = true
                val component = hilt_bankDetailsActivity.generatedComponent() as BankDetailsComponent
                val baseActivity: BaseActivity = hilt_bankDetailsActivity as BankDetailsActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        4 -> {
            // Index 4 is one of five branches, 4, 8, 12, 13 and 15, that also set
            // `mContestViewModel`, taking it from `socketViewModelProvider`.
            val hilt_winningPrizeActivity = activity as Hilt_WinningPrizeActivity<*>
            if (!hilt_winningPrizeActivity.injected) {
                hilt_winningPrizeActivity.injected = true
                val component = hilt_winningPrizeActivity.generatedComponent() as WinningPrizeComponent
                // The activity is kept as `WinningPrizeActivity` rather than the `BaseActivity`
                // alias because `mContestViewModel` is not one of the two base fields. It can only
                // be reached through the concrete type.
                val winningPrizeActivity = hilt_winningPrizeActivity as WinningPrizeActivity
                val appComponent = (component as ActivityComponent).appComponent
                winningPrizeActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                winningPrizeActivity.commonViewModel = appComponent.commonViewModelProvider.get()
                // The socket view model is assigned last, after the shared fields, in each of the
                // five branches that set it.
                winningPrizeActivity.mContestViewModel = appComponent.socketViewModelProvider.get()
            }
            return
        }
        5 -> {
            // Index 5 handles `WithdrawActivity`. With index 5 over a `WithdrawActivity`, the
            // first callback sets `preferenceManager` and `commonViewModel`; a repeat callback
            // finds `injected` true and returns at once.
            val hilt_withdrawActivity = activity as Hilt_WithdrawActivity<*>
            if (!hilt_withdrawActivity.injected) {
                hilt_withdrawActivity.injected = true
                val component = hilt_withdrawActivity.generatedComponent() as WithdrawComponent
                val baseActivity: BaseActivity = hilt_withdrawActivity as WithdrawActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        6 -> {
            // Index 6 handles `ContactUsActivity` and sets the two shared fields.
            val hilt_contactUsActivity = activity as Hilt_ContactUsActivity<*>
            if (!hilt_contactUsActivity.injected) {
                hilt_contactUsActivity.injected = true
                val component = hilt_contactUsActivity.generatedComponent() as ContactUsComponent
                val baseActivity: BaseActivity = hilt_contactUsActivity as ContactUsActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        7 -> {
            // Index 7 handles `ContentPageActivity` and sets the two shared fields.
            val hilt_contentPageActivity = activity as Hilt_ContentPageActivity<*>
            if (!hilt_contentPageActivity.injected) {
                hilt_contentPageActivity.injected = true
                val component = hilt_contentPageActivity.generatedComponent() as ContentPageComponent
                val baseActivity: BaseActivity = hilt_contentPageActivity as ContentPageActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        8 -> {
            // Index 8 handles `LeaderboardActivity`. It fills the most fields of any branch: the
            // two shared ones, an adapter and the socket view model.
            val hilt_leaderboardActivity = activity as Hilt_LeaderboardActivity<*>
            if (!hilt_leaderboardActivity.injected) {
                hilt_leaderboardActivity.injected = true
                val component = hilt_leaderboardActivity.generatedComponent() as LeaderboardComponent
                val leaderboardActivity = hilt_leaderboardActivity as LeaderboardActivity
                // `ActivityComponent` is kept in its own variable only in this branch, because two
                // things are read from it, `appComponent` and `activity`.
                val activityComponent = component as ActivityComponent
                val appComponent = activityComponent.appComponent
                leaderboardActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                leaderboardActivity.commonViewModel = appComponent.commonViewModelProvider.get()
                // The listener comes from the component's `activity`, not from this class's
                // `activity` field. That object must implement `LeaderboardCallback`, imported as
                // `LeaderboardListener`. Otherwise `ClassCastException` ends injection with
                // `injected` already true and `mContestViewModel` still unset.
                val listener = activityComponent.activity as LeaderboardListener
                // A new `MultiViewAdapter` is built for each activity instance. The `injected`
                // guard stops a repeat callback from replacing an adapter the screen may already
                // hold.
                leaderboardActivity.mAdapter = MultiViewAdapter(listener)
                leaderboardActivity.mContestViewModel = appComponent.socketViewModelProvider.get()
            }
            return
        }
        9 -> {
            // Branch 9 has no `injected` guard and no screen cast, so it works on any
            // `AppCompatActivity` and repeats its work on every call. The view factory is
            // installed before the delegate's `onCreate` so that later inflation passes through
            // AppCompat's factory.
            activity.getDelegate().installViewFactory()
            // Consuming the entry under `"androidx:appcompat"` removes it from the registry, so a
            // second call gets null. On a fresh start nothing was saved and null is returned as
            // well.
            val savedState = activity.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat")
            // The delegate gets the restored bundle, or null, so that it can pick up any state it
            // saved for this activity.
            activity.getDelegate().onCreate(savedState)
            return
        }
        10 -> {
            // Index 10 handles `LoginActivity`. It sets three fields, and all of them come from
            // `appComponent`.
            val hilt_loginActivity = activity as Hilt_LoginActivity<*>
            if (!hilt_loginActivity.injected) {
                hilt_loginActivity.injected = true
                val component = hilt_loginActivity.generatedComponent() as LoginComponent
                // Typed as `LoginActivity` instead of `BaseActivity` because
                // `profileViewModelState` is reached only through the concrete type.
                val loginActivity = hilt_loginActivity as LoginActivity
                val appComponent = (component as ActivityComponent).appComponent
                loginActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                loginActivity.commonViewModel = appComponent.commonViewModelProvider.get()
                loginActivity.profileViewModelState = appComponent.commonViewModelProvider.get()
            }
            return
        }
        11 -> {
            // Index 11 handles `MainActivity`, with `MainComponent` as the required component
            // type, and sets the two shared fields.
            val hilt_mainActivity = activity as Hilt_MainActivity<*>
            if (!hilt_mainActivity.injected) {
                hilt_mainActivity.injected = true
                val component = hilt_mainActivity.generatedComponent() as MainComponent
                val baseActivity: BaseActivity = hilt_mainActivity as MainActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        12 -> {
            // Index 12 handles `MatchContestPDFActivity` and adds the socket view model to the two
            // shared fields.
            val hilt_matchContestPDFActivity = activity as Hilt_MatchContestPDFActivity<*>
            if (!hilt_matchContestPDFActivity.injected) {
                hilt_matchContestPDFActivity.injected = true
                val component = hilt_matchContestPDFActivity.generatedComponent() as MatchContestPDFComponent
                // The concrete type is kept so that `mContestViewModel` can be assigned below.
                val matchContestPDFActivity = hilt_matchContestPDFActivity as MatchContestPDFActivity
                val appComponent = (component as ActivityComponent).appComponent
                matchContestPDFActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                matchContestPDFActivity.commonViewModel = appComponent.commonViewModelProvider.get()
                matchContestPDFActivity.mContestViewModel = appComponent.socketViewModelProvider.get()
            }
            return
        }
        13 -> {
            // Index 13 handles `MatchDetailsActivity` with the same three assignments as index 12.
            val hilt_matchDetailsActivity = activity as Hilt_MatchDetailsActivity<*>
            if (!hilt_matchDetailsActivity.injected) {
                hilt_matchDetailsActivity.injected = true
                val component = hilt_matchDetailsActivity.generatedComponent() as MatchDetailsComponent
                val matchDetailsActivity = hilt_matchDetailsActivity as MatchDetailsActivity
                val appComponent = (component as ActivityComponent).appComponent
                matchDetailsActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                matchDetailsActivity.commonViewModel = appComponent.commonViewModelProvider.get()
                matchDetailsActivity.mContestViewModel = appComponent.socketViewModelProvider.get()
            }
            return
        }
        14 -> {
            // Index 14 handles `NotificationsActivity` and sets the two shared fields only.
            val hilt_notificationsActivity = activity as Hilt_NotificationsActivity<*>
            if (!hilt_notificationsActivity.injected) {
                hilt_notificationsActivity.injected = true
                val component = hilt_notificationsActivity.generatedComponent() as NotificationsComponent
                val baseActivity: BaseActivity = hilt_notificationsActivity as NotificationsActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        15 -> {
            // Index 15 handles `OverPredictionActivity` and is the last branch that assigns
            // `mContestViewModel`.
            val hilt_overPredictionActivity = activity as Hilt_OverPredictionActivity<*>
            if (!hilt_overPredictionActivity.injected) {
                hilt_overPredictionActivity.injected = true
                val component = hilt_overPredictionActivity.generatedComponent() as OverPredictionComponent
                val overPredictionActivity = hilt_overPredictionActivity as OverPredictionActivity
                val appComponent = (component as ActivityComponent).appComponent
                overPredictionActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                overPredictionActivity.commonViewModel = appComponent.commonViewModelProvider.get()
                overPredictionActivity.mContestViewModel = appComponent.socketViewModelProvider.get()
            }
            return
        }
        16 -> {
            // Index 16 handles `CFPaymentActivity` and sets the two shared fields.
            val hilt_cFPaymentActivity = activity as Hilt_CFPaymentActivity<*>
            if (!hilt_cFPaymentActivity.injected) {
                hilt_cFPaymentActivity.injected = true
                val component = hilt_cFPaymentActivity.generatedComponent() as CFPaymentComponent
                val baseActivity: BaseActivity = hilt_cFPaymentActivity as CFPaymentActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        17 -> {
            // Index 17 handles `PaymentAllInPayActivity` and sets the two shared fields.
            val hilt_paymentAllInPayActivity = activity as Hilt_PaymentAllInPayActivity<*>
            if (!hilt_paymentAllInPayActivity.injected) {
                hilt_paymentAllInPayActivity.injected = true
                val component = hilt_paymentAllInPayActivity.generatedComponent() as PaymentAllInPayComponent
                val baseActivity: BaseActivity = hilt_paymentAllInPayActivity as PaymentAllInPayActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        18 -> {
            // Index 18 handles `PaymentGatewayActivity`. Like indexes 16 and 17, its component
            // type comes from the `app.payment` package.
            val hilt_paymentGatewayActivity = activity as Hilt_PaymentGatewayActivity<*>
            if (!hilt_paymentGatewayActivity.injected) {
                hilt_paymentGatewayActivity.injected = true
                val component = hilt_paymentGatewayActivity.generatedComponent() as PaymentGatewayComponent
                val baseActivity: BaseActivity = hilt_paymentGatewayActivity as PaymentGatewayActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        19 -> {
            // Index 19 handles `ProfileDetailsActivity` and sets the two shared fields.
            val hilt_profileDetailsActivity = activity as Hilt_ProfileDetailsActivity<*>
            if (!hilt_profileDetailsActivity.injected) {
                hilt_profileDetailsActivity.injected = true
                val component = hilt_profileDetailsActivity.generatedComponent() as ProfileDetailsComponent
                val baseActivity: BaseActivity = hilt_profileDetailsActivity as ProfileDetailsActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        20 -> {
            // Index 20 handles `ReferAndEarnActivity` and sets the two shared fields.
            val hilt_referAndEarnActivity = activity as Hilt_ReferAndEarnActivity<*>
            if (!hilt_referAndEarnActivity.injected) {
                hilt_referAndEarnActivity.injected = true
                val component = hilt_referAndEarnActivity.generatedComponent() as ReferAndEarnComponent
                val baseActivity: BaseActivity = hilt_referAndEarnActivity as ReferAndEarnActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        21 -> {
            // Index 21 handles `ReferralDashboardActivity` and sets the two shared fields.
            val hilt_referralDashboardActivity = activity as Hilt_ReferralDashboardActivity<*>
            if (!hilt_referralDashboardActivity.injected) {
                hilt_referralDashboardActivity.injected = true
                val component = hilt_referralDashboardActivity.generatedComponent() as ReferralDashboardComponent
                val baseActivity: BaseActivity = hilt_referralDashboardActivity as ReferralDashboardActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        22 -> {
            // Index 22 handles `RewardActivity` and sets the two shared fields.
            val hilt_rewardActivity = activity as Hilt_RewardActivity<*>
            if (!hilt_rewardActivity.injected) {
                hilt_rewardActivity.injected = true
                val component = hilt_rewardActivity.generatedComponent() as RewardComponent
                val baseActivity: BaseActivity = hilt_rewardActivity as RewardActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        23 -> {
            // Index 23 handles `RewardHistoryActivity` and sets the two shared fields.
            val hilt_rewardHistoryActivity = activity as Hilt_RewardHistoryActivity<*>
            if (!hilt_rewardHistoryActivity.injected) {
                hilt_rewardHistoryActivity.injected = true
                val component = hilt_rewardHistoryActivity.generatedComponent() as RewardHistoryComponent
                val baseActivity: BaseActivity = hilt_rewardHistoryActivity as RewardHistoryActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        24 -> {
            // Index 24 handles `PreLaunchActivity`. Its component type, `PreLaunchComponent`,
            // comes from `app.splash`.
            val hilt_preLaunchActivity = activity as Hilt_PreLaunchActivity<*>
            if (!hilt_preLaunchActivity.injected) {
                hilt_preLaunchActivity.injected = true
                val component = hilt_preLaunchActivity.generatedComponent() as PreLaunchComponent
                val baseActivity: BaseActivity = hilt_preLaunchActivity as PreLaunchActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        25 -> {
            // Index 25 handles `TransactionHistoryActivity` and sets the two shared fields.
            val hilt_transactionHistoryActivity = activity as Hilt_TransactionHistoryActivity<*>
            if (!hilt_transactionHistoryActivity.injected) {
                hilt_transactionHistoryActivity.injected = true
                val component = hilt_transactionHistoryActivity.generatedComponent() as TransactionHistoryComponent
                val baseActivity: BaseActivity = hilt_transactionHistoryActivity as TransactionHistoryActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        26 -> {
            // Index 26 handles `DepositTransactionDetailsActivity`, whose component type comes
            // from `app.deposit`.
            val hilt_depositTransactionDetailsActivity =
                activity as Hilt_DepositTransactionDetailsActivity<*>
            if (!hilt_depositTransactionDetailsActivity.injected) {
                hilt_depositTransactionDetailsActivity.injected = true
                val component = hilt_depositTransactionDetailsActivity.generatedComponent() as DepositTransactionDetailsComponent
                val baseActivity: BaseActivity = hilt_depositTransactionDetailsActivity as DepositTransactionDetailsActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        27 -> {
            // Index 27 is the highest index matched by value. It handles `ViewInvoiceActivity`
            // with the two shared fields.
            val hilt_viewInvoiceActivity = activity as Hilt_ViewInvoiceActivity<*>
            if (!hilt_viewInvoiceActivity.injected) {
                hilt_viewInvoiceActivity.injected = true
                val component = hilt_viewInvoiceActivity.generatedComponent() as ViewInvoiceComponent
                val baseActivity: BaseActivity = hilt_viewInvoiceActivity as ViewInvoiceActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
        else -> {
            // The catch-all takes every index not matched above, including negative ones, and
            // requires a `Hilt_WithdrawTransactionDetailsActivity`. Any other activity fails this
            // cast.
            val hilt_withdrawTransactionDetailsActivity =
                activity as Hilt_WithdrawTransactionDetailsActivity<*>
            if (!hilt_withdrawTransactionDetailsActivity.injected) {
                hilt_withdrawTransactionDetailsActivity.injected = true
                val component = hilt_withdrawTransactionDetailsActivity.generatedComponent() as WithdrawTransactionDetailsComponent
                val baseActivity: BaseActivity = hilt_withdrawTransactionDetailsActivity as WithdrawTransactionDetailsActivity
                val appComponent = (component as ActivityComponent).appComponent
                baseActivity.preferenceManager = appComponent.preferenceManagerProvider.get()
                baseActivity.commonViewModel = appComponent.commonViewModelProvider.get()
            }
            return
        }
    }
  }
}
