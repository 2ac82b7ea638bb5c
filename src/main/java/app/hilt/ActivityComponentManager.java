/*
 * Builds and caches one activity's dependency component for the generated base screens.
 * generatedComponent builds the ActivityComponent lazily under a lock, from a ComponentViewModel
 * that retainedComponent finds in, or adds to, the activity's view model store. createComponent
 * reads the saved-state holder from that same view model. The activity must be a ComponentActivity
 * and its application a GeneratedComponentManager whose component is an AppComponent, or the casts
 * throw ClassCastException.
 */
package app.hilt;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.di.ActivityComponent;
import app.di.AppComponent;
import app.di.SessionComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * What a Hilt_ screen builds its components with. The activity's SessionComponent and saved-state
 * holder live in a ComponentViewModel, so they outlast a configuration change; the
 * ActivityComponent is built once per activity instance, over the app component that the
 * application holds.
 */
public final class ActivityComponentManager implements GeneratedComponentManager<Object> {
    public final Activity activity;
    /**
     * Volatile, so a thread that skips the lock in generatedComponent sees a fully built component
     * once another thread has stored it.
     */
    public volatile ActivityComponent component;
    public final Object componentLock = new Object();

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        // The first check takes no lock, so once the component is built, later calls return it
        // without locking.
        if (component == null) {
            synchronized (componentLock) {
                // Checked again inside the lock because another thread may have built the
                // component while this one waited; without this check, two components could be
                // built.
                if (component == null) {
                    ComponentViewModel retained = retainedComponent();
                    // Both the app component and the manager come from the retained view model, so
                    // a recreated activity gets a new ActivityComponent over the same retained
                    // parts.
                    component = new ActivityComponent(retained.componentManager.appComponent,
                            retained.componentManager, activity);
                }
            }
        }
        return component;
    }

    public Object getGeneratedComponent() {
        return generatedComponent();
    }

    /** The holder of the saved state that this activity's view models may ask for. */
    public SavedStateHandleHolder createComponent() {
        return retainedComponent().holder;
    }

    public SavedStateHandleHolder createActivityComponent() {
        return createComponent();
    }

    // Found in, or else added to, the activity's view model store.
    private ComponentViewModel retainedComponent() {
        // Throws ClassCastException if the activity is not a ComponentActivity.
        ComponentActivity owner = (ComponentActivity) activity;
        GeneratedComponentManager<?> application =
                (GeneratedComponentManager<?>) activity.getApplication();
        // The factory is used only when the store holds no ComponentViewModel yet; otherwise the
        // stored one is returned and this factory is never called.
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                // The application's component is read only at that first creation.
                AppComponent appComponent = (AppComponent) application.generatedComponent();
                return (T) new ComponentViewModel(new SessionComponent(appComponent),
                        new SavedStateHandleHolder(extras));
            }
        };
        // The view model is looked up by its class, so every call on the same store returns the
        // same instance.
        return new ViewModelProvider(owner, factory).get(ComponentViewModel.class);
    }
}
