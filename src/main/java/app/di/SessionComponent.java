package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The component that an activity keeps across configuration changes (held by
 * app.hilt.ComponentViewModel): it holds the lifecycle that ends when the activity finishes.
 */
public final class SessionComponent
    implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  public final SessionComponent self = this;
  public final AppComponent appComponent;
  public final Provider serviceProvider;

  public SessionComponent(AppComponent appProvider) {
    this.appComponent = appProvider;
    // The factory makes a new instance per call; it is used here only through the DoubleCheck
    // wrapper.
    this.serviceProvider = DoubleCheck.provider(new ServiceFactory());
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) serviceProvider.get();
  }
}
