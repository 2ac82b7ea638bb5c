/*
 * Binds the withdraw transaction details screen to a Hilt dependency graph. A context-available
 * listener is registered at construction, the ActivityComponentManager is built lazily and once,
 * and generatedComponent reads through it. onCreate may store a SavedStateHandleHolder in
 * component, and onDestroy clears whatever was stored there.
 */
package com.ixmeza.fantasy.ui.transactionHistory.withdrawTransactionDetails;

import app.hilt.ActivityComponentManager;
import app.media.ActivityInjector;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixmeza.fantasy.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_WithdrawTransactionDetailsActivity<MBinding extends ViewBinding>
        extends BaseActivity<MBinding> implements GeneratedComponentManager {
    /**
     * Set only in onCreate and read in onDestroy; it stays null when no holder is created.
     */
    public SavedStateHandleHolder component;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_WithdrawTransactionDetailsActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 28));
    }

    /**
     * The volatile field plus the second null test under the lock give exactly one manager even
     * when two threads call this at once.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().getGeneratedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Component creation is skipped unless the application implements GeneratedComponentManager.
        if (getApplication() instanceof GeneratedComponentManager) {
            component = getComponentManager().createComponent();
            // isInvalid decides whether the holder still needs extras; only then are the default
            // view model creation extras passed in.
            if (component.isInvalid()) {
                component.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The holder is cleared after super.onDestroy, so the base teardown still runs while it is
        // in place.
        super.onDestroy();
        if (component != null) {
            component.clear();
        }
    }
}
