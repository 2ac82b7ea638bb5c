/*
 * Builds the view model component from the app and session components given at construction.
 * Hilt's factory calls the two setters and then build, and both setters return the same builder.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * What Hilt's view model factory asks for each view model it makes: a ScopeComponent over the app
 * and session components. The view models here take neither the handle nor the lifecycle.
 */
public final class ScopeComponentBuilder implements ViewModelComponentBuilder {
  /**
   * Every component this builder makes shares these two components; the builder never replaces
   * them.
   */
  public final AppComponent appComponent;
  public final SessionComponent sessionComponent;

  public ScopeComponentBuilder(AppComponent appComponent, SessionComponent sessionComponent) {
    this.appComponent = appComponent;
    this.sessionComponent = sessionComponent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // Returning this keeps the builder chain going while the handle is dropped.
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    // The lifecycle is dropped in the same way, so a view model built here cannot register
    // callbacks on it.
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Each call makes a new ScopeComponent over the same two components.
    return new ScopeComponent(appComponent, sessionComponent);
  }
}
