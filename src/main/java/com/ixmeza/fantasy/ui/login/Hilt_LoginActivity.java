package com.ixmeza.fantasy.ui.login;

import app.hilt.ActivityComponentManager;
import app.media.ActivityInjector;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixmeza.fantasy.ui.base.BaseActivity;

import component.ActivityComponent;

import factory.ViewModelFactories;

import owner.ComponentManagerOwner;

import binding.ActivityBinding;

public abstract class Hilt_LoginActivity<MBinding extends ActivityBinding> extends BaseActivity<MBinding> implements ComponentManagerOwner {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public ActivityComponent viewModelComponent;

    public Hilt_LoginActivity() {
        // Registered in the constructor so the listener is in place before the context-available
        // callback fires during creation.
        addOnContextAvailableListener(new ActivityInjector(this, 10));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the
        // second null check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the application is not a ComponentManagerOwner, no component is created and
        // viewModelComponent stays null.
        if (getApplication() instanceof ComponentManagerOwner) {
            viewModelComponent = getComponentManager().createComponent();
            if (viewModelComponent.needsCreationExtras()) {
                viewModelComponent.creationExtras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the extras are cleared; the component is kept.
        if (viewModelComponent != null) {
            viewModelComponent.creationExtras = null;
        }
    }
}
