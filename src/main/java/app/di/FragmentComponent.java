/*
 * Gives a fragment's Hilt entry point the view model factory of the activity component it wraps,
 * and holds nothing else.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class FragmentComponent
    implements DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

  public final ActivityComponent activityComponent;

  public FragmentComponent(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  // A fragment's view models come from the same factory as its activity's.
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Not cached here: each call builds a new factory through ActivityComponent from the same four
    // keys.
    return activityComponent.getHiltInternalFactoryFactory();
  }
}
