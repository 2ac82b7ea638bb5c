/*
 * Connects the invoice viewing screen to a Hilt dependency graph. getComponentManager creates the
 * ActivityComponentManager on first use, and both generatedComponent and onCreate go through it.
 * State passes from onCreate, which stores a SavedStateHandleHolder in the component field, to
 * onDestroy, which clears it, so the two must stay paired.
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

public abstract class Hilt_ViewInvoiceActivity<MBinding extends ViewBinding>
        extends BaseActivity<MBinding> implements GeneratedComponentManager {
    public SavedStateHandleHolder component;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Registers ActivityInjector, with this activity and a fixed integer argument, as a listener
     * for when the context becomes available; doing it in the constructor puts it in place before
     * the activity is created.
     */
    public Hilt_ViewInvoiceActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 27));
    }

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
        // Hands the inherited factory to Hilt's DefaultViewModelFactories, whose result becomes
        // the factory this activity's view models are built with by default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the base activity finishes its own setup before the
        // component is created.
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            component = getComponentManager().createComponent();
            if (component.isInvalid()) {
                component.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // component is null if the application was not a GeneratedComponentManager.
        if (component != null) {
            component.clear();
        }
    }
}
