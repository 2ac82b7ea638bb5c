/*
 * Sits between WinningPrizeActivity and BaseActivity and supplies the screen's
 * dependency-injection setup. The constructor registers an ActivityInjector as a context-available
 * listener. getComponentManager builds a single ActivityComponentManager on first use, and every
 * component lookup goes through it. onCreate asks that manager for a SavedStateHandleHolder, which
 * onDestroy clears. The default ViewModel factory is wrapped by Hilt's DefaultViewModelFactories.
 */
package com.ixmeza.fantasy.ui.winningPrize;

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

public abstract class Hilt_WinningPrizeActivity<MBinding extends ViewBinding>
        extends BaseActivity<MBinding> implements GeneratedComponentManager {
    /**
     * Set only in onCreate, and only when the application is a GeneratedComponentManager;
     * otherwise it stays null, which is why onDestroy checks it.
     */
    public SavedStateHandleHolder component;
    /**
     * Volatile so a manager seen by the unlocked null check is fully built.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Monitor for the one-time creation in getComponentManager; it is taken only while
     * componentManager is still null.
     */
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_WinningPrizeActivity() {
        // Constructor registration puts the listener in place before the context is available.
        addOnContextAvailableListener(new ActivityInjector(this, 4));
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // Second check inside the lock: two threads that both saw null would otherwise
                // each build a manager, and one of them would return an instance other than the
                // stored one.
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
        // Keeps the superclass default factory, wrapped; final stops subclasses from bypassing it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            // Created once per onCreate, and only for a GeneratedComponentManager application.
            component = getComponentManager().createComponent();
            // The default creation extras are handed over only when the holder reports itself
            // invalid; a valid holder keeps what it already has.
            if (component.isInvalid()) {
                component.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the stored extras after destroy; skipped when no component exists.
        if (component != null) {
            component.clear();
        }
    }
}
