/*
 * Ties the deposit transaction details screen into a Hilt dependency graph. The constructor
 * registers an injector that runs once the context is available, and getComponentManager lazily
 * builds the one ActivityComponentManager that generatedComponent and onCreate share. onCreate
 * makes a SavedStateHandleHolder only for an application that is a GeneratedComponentManager, and
 * onDestroy clears that same holder through the component field.
 */
package com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails;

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

public abstract class Hilt_DepositTransactionDetailsActivity<MBinding extends ViewBinding>
        extends BaseActivity<MBinding> implements GeneratedComponentManager {
    public SavedStateHandleHolder component;
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_DepositTransactionDetailsActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 26));
    }

    /**
     * Double-checked locking: the unlocked test keeps repeat calls cheap, and the second test
     * under the lock stops two racing threads from each creating a manager.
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
        if (getApplication() instanceof GeneratedComponentManager) {
            component = getComponentManager().createComponent();
            // An invalid holder is given this activity's default view model creation extras; a
            // valid one is kept as it is.
            if (component.isInvalid()) {
                component.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (component != null) {
            component.clear();
        }
    }
}
