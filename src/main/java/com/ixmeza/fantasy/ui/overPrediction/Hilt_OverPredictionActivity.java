/*
 * Ties a dependency-injection component to the activity's lifecycle for subclasses that use view
 * binding. getComponentManager lazily builds one ActivityComponentManager per activity, and
 * generatedComponent and onCreate both go through it, so they share that single instance. onCreate
 * asks the manager for a SavedStateHandleHolder, but only when the application is itself a
 * GeneratedComponentManager, and onDestroy clears that holder if one was created. The default
 * ViewModel factory is wrapped by DefaultViewModelFactories, with the inherited factory passed in
 * as the delegate.
 */
package com.ixmeza.fantasy.ui.overPrediction;

import app.media.ActivityInjector;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixmeza.fantasy.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.hilt.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

/**
 * MBinding is passed straight through to BaseActivity; this class never touches the binding
 * itself.
 */
public abstract class Hilt_OverPredictionActivity<MBinding extends ViewBinding> extends BaseActivity<MBinding> implements GeneratedComponentManager {
    /**
     * Null until onCreate runs, and it stays null when the application is not a
     * GeneratedComponentManager.
     */
    public SavedStateHandleHolder componentHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_OverPredictionActivity() {
        // Injection runs once the activity's context is available
        addOnContextAvailableListener(new ActivityInjector(this, 15));
    }

    /**
     * Double-checked locking. The second null test inside the lock stops two threads from each
     * building a manager. The field is volatile so that readers skipping the lock see a fully
     * published manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Whichever of this method and onCreate runs first creates the manager.
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A component is built only when the application itself owns a component manager.
        // Otherwise componentHolder stays null, and onDestroy allows for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder activityComponentCreateComponent = getComponentManager().createComponent();
            this.componentHolder = activityComponentCreateComponent;
            if (activityComponentCreateComponent.isInvalid()) {
                // Extras are set only when the new holder reports isInvalid; otherwise no extras
                // are set here.
                this.componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityComponent = this.componentHolder;
        if (activityComponent != null) {
            // Clearing the extras on destroy keeps the component from holding this activity's
            // creation extras after the activity is gone.
            activityComponent.clear();
        }
    }
}
