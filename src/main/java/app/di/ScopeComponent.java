/*
 * Supplies Hilt with the providers for one view model scope. The constructor pairs each number
 * from 0 to 3 with a ServiceProvider holding the app component and this scope. getHiltViewModelMap
 * files them under the class names MatchViewModel, SocketViewModel2, ContestViewModel and
 * ResponseStateViewModel. These are the same four names ActivityComponent puts in its factory's
 * key set, and the two lists are kept alike.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import app.contest.ContestViewModel;
import app.contest.MatchViewModel;
import app.contest.ResponseStateViewModel;
import app.contest.SocketViewModel2;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * Builds four ServiceProviders over the app component, numbered 0 to 3: the view models that the
 * screens ask for with viewModels(), each made anew for the screen that asks.
 */
public final class ScopeComponent
    implements ViewModelComponent, ViewModelFactoriesEntryPoint, GeneratedComponent {

  public final AppComponent appProvider;
  public final AppComponent appComponent;
  public final ServiceProvider serviceProvider;
  public final ServiceProvider serviceDefaultCacheProvider;
  public final ServiceProvider serviceProvider2;
  public final ServiceProvider serviceProvider3;

  public ScopeComponent(AppComponent appProvider, SessionComponent sessionComponent) {
    this.appProvider = appProvider;
    this.appComponent = appProvider;
    this.serviceProvider = new ServiceProvider(appProvider,
        ScopeComponent.this, 0);
    this.serviceDefaultCacheProvider = new ServiceProvider(
        appProvider, ScopeComponent.this, 1);
    this.serviceProvider2 = new ServiceProvider(appProvider, ScopeComponent.this, 2);
    this.serviceProvider3 = new ServiceProvider(appProvider, ScopeComponent.this, 3);
  }

  // The view models by class, in step with the keys of ActivityComponent's factory.
  @Override
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Built anew on each call; the casts widen each ServiceProvider to a raw Provider so it fits
    // the Provider<ViewModel> slot, with no check of what get() returns. A lookup with
    // ContestViewModel.class resolves through its name to serviceProvider2, number 2.
    MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(4);
    builder.put(MatchViewModel.class.getName(), (Provider) serviceProvider);
    builder.put(SocketViewModel2.class.getName(), (Provider) serviceDefaultCacheProvider);
    builder.put(ContestViewModel.class.getName(), (Provider) serviceProvider2);
    builder.put(ResponseStateViewModel.class.getName(), (Provider) serviceProvider3);
    return LazyClassKeyMap.of(builder.build());
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Returns the shared immutable empty map, so callers cannot add entries to it.
    return Collections.emptyMap();
  }
}
