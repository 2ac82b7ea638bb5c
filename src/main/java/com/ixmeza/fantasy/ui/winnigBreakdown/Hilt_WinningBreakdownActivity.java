/*
 * Links the winning breakdown screen to a Hilt dependency graph. An injector is registered at
 * construction for when the context is available, and the ActivityComponentManager is created
 * lazily, once, behind a lock. onCreate may fill the component field with a
 * SavedStateHandleHolder, and onDestroy clears it, so both depend on that one field.
 */
package com.ixmeza.fantasy.ui.winnigBreakdown;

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

public abstract class Hilt_WinningBreakdownActivity<MBinding extends ViewBinding>
        extends BaseActivity<MBinding> implements GeneratedComponentManager {
    public SavedStateHandleHolder component;
    public volatile ActivityComponentManager componentManager;
    /**
     * Guard object for the synchronized block in getComponentManager; final so every thread locks
     * the same instance.
     */
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_WinningBreakdownActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 2));
    }

    /**
     * Double-checked locking: a non-null volatile read returns at once, and only the first callers
     * enter the lock, where the second test keeps creation to one manager.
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
        // Nothing is created unless the application implements GeneratedComponentManager.
        if (getApplication() instanceof GeneratedComponentManager) {
            component = getComponentManager().createComponent();
            // Only an invalid holder receives the default view model creation extras; a valid
            // holder is left unchanged.
            if (component.isInvalid()) {
                component.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // If onCreate made no holder, component is still null here, and this check avoids calling
        // clear on it.
        if (component != null) {
            component.clear();
        }
    }
}
