/*
 * Provides the injection base for the transaction-history activity over BaseActivity. The
 * constructor registers an injector that runs once a context is available, getComponentManager
 * lazily builds a single ActivityComponentManager, and generatedComponent exposes its component.
 * onCreate obtains a saved-state holder when the application is a component manager and onDestroy
 * clears it; view models come from a Hilt-wrapped default factory.
 */
package com.ixmeza.fantasy.ui.transactionHistory;

import app.media.ActivityInjector;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixmeza.fantasy.ui.base.BaseActivity;

import app.hilt.ActivityComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_TransactionHistoryActivity<MBinding extends ViewBinding>
    extends BaseActivity<MBinding> implements GeneratedComponentManager {
  /**
   * Volatile so that a non-null value read without the lock is always a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_TransactionHistoryActivity() {
    // Injection is driven by this listener when the activity gains a context, before onCreate's
    // own steps.
    addOnContextAvailableListener(new ActivityInjector(this, 25));
  }

  // Created lazily with double-checked locking.
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The re-check under the lock prevents a second manager when two threads race past the
          // first check.
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory serves as Hilt's fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder activityComponent;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    if (getApplication() instanceof GeneratedComponentManager) {
      activityComponent = getComponentManager().createActivityComponent();
      // Extras are supplied only when the holder reports itself invalid.
      if (activityComponent.isInvalid()) {
        activityComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (activityComponent != null) {
      // Null when onCreate did not create a holder.
      activityComponent.clear();
    }
  }
}
