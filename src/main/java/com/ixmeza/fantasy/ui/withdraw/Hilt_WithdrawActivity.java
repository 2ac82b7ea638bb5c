/*
 * Wires the withdraw screen into a Hilt dependency graph. The constructor registers an injector
 * for when the context becomes available; getComponentManager creates the ActivityComponentManager
 * on first call and reuses it, and generatedComponent reads through it. onCreate creates a
 * SavedStateHandleHolder when the application is a GeneratedComponentManager, and onDestroy clears
 * it.
 */
package com.ixmeza.fantasy.ui.withdraw;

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

public abstract class Hilt_WithdrawActivity<MBinding extends ViewBinding>
        extends BaseActivity<MBinding> implements GeneratedComponentManager {
    public SavedStateHandleHolder component;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_WithdrawActivity() {
        // Registers ActivityInjector with this activity and a fixed integer argument; it runs when
        // the context becomes available, and registering here ensures it is added before creation.
        addOnContextAvailableListener(new ActivityInjector(this, 5));
    }

    /**
     * The volatile field and the repeated null test inside the synchronized block make concurrent
     * first calls share one manager.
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
        // Hilt's DefaultViewModelFactories wraps the inherited factory, and the result is this
        // activity's default view model factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            // super.onCreate has already run, so the base setup is done before the holder is
            // created.
            component = getComponentManager().createComponent();
            if (component.isInvalid()) {
                component.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // component is null when the application was not a GeneratedComponentManager.
        if (component != null) {
            component.clear();
        }
    }
}
