/*
 * Connects the wallet screen to a Hilt dependency graph. Construction registers a ContextCallback
 * for when the context becomes available; getComponentManager creates the ActivityComponentManager
 * once and generatedComponent delegates to it. The component field carries the
 * SavedStateHandleHolder from onCreate, where it may be created, to onDestroy, where it is
 * cleared.
 */
package com.ixmeza.fantasy.ui.wallet;

import app.hilt.ActivityComponentManager;
import app.wallet.ContextCallback;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixmeza.fantasy.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_MyWalletActivity<MBinding extends ViewBinding>
        extends BaseActivity<MBinding> implements GeneratedComponentManager {
    public SavedStateHandleHolder component;
    /**
     * Volatile so the unlocked read in getComponentManager never sees a partly constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_MyWalletActivity() {
        addOnContextAvailableListener(new ContextCallback(this, 0));
    }

    /**
     * The first null test skips the lock once the manager exists; the second, under the lock,
     * prevents a racing thread from replacing one already built.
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
        // The inherited factory is passed to Hilt's DefaultViewModelFactories, and its result
        // becomes the activity's default view model factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            component = getComponentManager().createComponent();
            // Extras are set only on an invalid holder, using this activity's default view model
            // creation extras.
            if (component.isInvalid()) {
                component.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate created no holder, because component is then still null.
        if (component != null) {
            component.clear();
        }
    }
}
