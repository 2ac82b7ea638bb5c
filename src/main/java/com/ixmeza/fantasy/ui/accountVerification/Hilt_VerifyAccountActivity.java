/*
 * Sets up Hilt injection for the activity that extends it. An ActivityInjector is registered in
 * the constructor, and a single ActivityComponentManager is created on first use and shared by
 * generatedComponent and onCreate. During onCreate a SavedStateHandleHolder is created when the
 * application implements GeneratedComponentManager, and it is cleared again in onDestroy.
 */
package com.ixmeza.fantasy.ui.accountVerification;

import app.hilt.ActivityComponentManager;
import app.media.ActivityInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixmeza.fantasy.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_VerifyAccountActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Assigned in onCreate and cleared in onDestroy. It remains null for the whole lifecycle when
     * the application is not a GeneratedComponentManager.
     */
    public SavedStateHandleHolder viewModelComponent;

    public Hilt_VerifyAccountActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 1));
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // Each caller gets the same instance after the first creation, so generatedComponent and
        // onCreate work with one shared manager.
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the application is not a GeneratedComponentManager, no component is created and
        // viewModelComponent stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelComponent = getComponentManager().createComponent();
            // The holder receives the activity's default creation extras only when isInvalid
            // reports true. Otherwise it keeps what it already holds.
            if (viewModelComponent.isInvalid()) {
                viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (viewModelComponent != null) {
            viewModelComponent.clear();
        }
    }
}
