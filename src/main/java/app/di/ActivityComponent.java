/*
 * Ties one activity to the app-wide and retained components and hands Hilt the view model factory
 * for that activity. The constructor only stores its three arguments. Each call to
 * getHiltInternalFactoryFactory builds two things and passes both to Hilt's factory: a set of four
 * view model class names, and a ScopeComponentBuilder over the same app and session components.
 * FragmentComponent reads the factory through this class, so an activity and its fragments draw on
 * the same keys. Nothing is cached between calls, so every call yields a new factory.
 */
package app.di;

import android.app.Activity;

import adapters.LeaderboardComponent;
import app.bankdetails.BankDetailsComponent;
import app.collector.WinningBreakdownComponent;
import app.contactus.ContactUsComponent;
import app.contentpage.ContentPageComponent;
import app.contest.ContestViewModel;
import app.contest.MatchViewModel;
import app.contest.ResponseStateViewModel;
import app.contest.SocketViewModel2;
import app.winningprize.WinningPrizeComponent;
import app.deposit.DepositTransactionDetailsComponent;
import app.deposit.ViewInvoiceComponent;
import app.overprediction.handlers.OverPredictionComponent;
import app.login.ui.LoginComponent;
import app.matchdetails.MatchContestPDFComponent;
import app.matchdetails.MatchDetailsComponent;
import app.media.EKYCComponent;
import app.media.VerifyMarker;
import app.notifications.NotificationsComponent;
import app.payment.CFPaymentComponent;
import app.payment.PaymentAllInPayComponent;
import app.payment.PaymentGatewayComponent;
import app.profile.support.ProfileDetailsComponent;
import app.refer.ReferAndEarnComponent;
import app.refer.ReferralDashboardComponent;
import app.rewards.history.RewardComponent;
import app.rewards.history.RewardHistoryComponent;
import app.splash.PreLaunchComponent;
import app.transactionhistory.TransactionHistoryComponent;
import app.ui.handlers.WithdrawComponent;
import app.wallet.MyWalletComponent;
import app.wallet.VerificationComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import java.util.Map;
import listeners.MainComponent;
import ui.insets.WithdrawTransactionDetailsComponent;

/**
 * One object stands in for each listed screen-level component interface and for Hilt's activity
 * entry point, through which the view model factory is reached.
 */
public final class ActivityComponent implements EKYCComponent, VerifyMarker,
        WinningBreakdownComponent, BankDetailsComponent, WinningPrizeComponent, WithdrawComponent,
        ContactUsComponent, ContentPageComponent, LeaderboardComponent, LoginComponent,
        MainComponent, MatchContestPDFComponent, MatchDetailsComponent, NotificationsComponent,
        OverPredictionComponent, CFPaymentComponent, PaymentAllInPayComponent, PaymentGatewayComponent,
        ProfileDetailsComponent, ReferAndEarnComponent, ReferralDashboardComponent, RewardComponent,
        RewardHistoryComponent, PreLaunchComponent, TransactionHistoryComponent,
        DepositTransactionDetailsComponent, ViewInvoiceComponent,
        WithdrawTransactionDetailsComponent, MyWalletComponent, VerificationComponent,
        DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {

  public final Activity activity;
  public final AppComponent appComponent;
  public final SessionComponent sessionComponent;
  /**
   * Points back at this instance; it is set by the field initializer before the constructor body
   * runs.
   */
  public final ActivityComponent self = this;

  /**
   * Takes the app and session components that outlive the activity, and only stores them; they are
   * first read when getHiltInternalFactoryFactory runs.
   */
  public ActivityComponent(AppComponent appComponent, SessionComponent sessionComponent, Activity activity) {
    this.appComponent = appComponent;
    this.sessionComponent = sessionComponent;
    this.activity = activity;
  }

  // Builds the view model factory from the keyed set of view model classes.
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Four keys are added below, one for each view model that ScopeComponent provides; keep them
    // in step when keys change.
    MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(4);
    // Each key is a fully qualified class name mapped to true; the Boolean only marks the class as
    // present, so MatchViewModel's name maps to true and any class not put here has no entry.
    builder.put(MatchViewModel.class.getName(), true);
    builder.put(SocketViewModel2.class.getName(), true);
    builder.put(ContestViewModel.class.getName(), true);
    builder.put(ResponseStateViewModel.class.getName(), true);
    // Freezes the four entries into the name-keyed map that is wrapped next.
    Map<String, Boolean> keySet = builder.build();

    // Wraps the name-keyed map so it can be looked up by Class, matching a class through its name,
    // which is why the keys above use getName().
    Map<Class<?>, Boolean> b2 = LazyClassKeyMap.of(keySet);
    // Built from the same two components this activity holds, and handed to the factory together
    // with the key set.
    ScopeComponentBuilder d2 = new ScopeComponentBuilder(this.appComponent, this.sessionComponent);

    DefaultViewModelFactories.InternalFactoryFactory factory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(b2, d2);

    return factory;
  }
}
