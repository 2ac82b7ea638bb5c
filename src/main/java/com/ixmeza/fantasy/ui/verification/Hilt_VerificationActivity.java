/*
 * Attaches the verification screen to a Hilt dependency graph. A ContextCallback is registered in
 * the constructor, and getComponentManager builds the ActivityComponentManager lazily under a
 * lock. onCreate asks that manager for a SavedStateHandleHolder when the application supports it,
 * and onDestroy clears the holder afterwards.
 */
package com.ixmeza.fantasy.ui.verification;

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

public abstract class Hilt_VerificationActivity<MBinding extends ViewBinding>
        extends BaseActivity<MBinding> implements GeneratedComponentManager {
    public SavedStateHandleHolder component;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_VerificationActivity() {
        // Registers ContextCallback with this activity and a fixed integer argument, to run when
        // the context becomes available; being in the constructor, it is in place before creation
        // starts.
        addOnContextAvailableListener(new ContextCallback(this, 1));
    }

    /**
     * Double-checked locking on the lock object keeps repeat calls lock-free while ensuring
     * concurrent first calls build a single manager.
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
        // Every call goes through getComponentManager, so the manager exists before the component
        // is requested.
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is made only when the application is a GeneratedComponentManager; otherwise
        // component stays null, which onDestroy checks.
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
        if (component != null) {
            component.clear();
        }
    }
}
