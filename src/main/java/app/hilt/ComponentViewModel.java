package app.hilt;

import androidx.lifecycle.ViewModel;

import app.di.SessionComponent;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Keeps an activity's SessionComponent and its saved-state holder across configuration changes;
 * when the activity finishes, the retained lifecycle's listeners are told.
 */
public final class ComponentViewModel extends ViewModel {

    public final SessionComponent componentManager;
    public final SavedStateHandleHolder holder;

    public ComponentViewModel(SessionComponent componentManager, SavedStateHandleHolder holder) {
        this.componentManager = componentManager;
        this.holder = holder;
    }

    @Override
    public final void onCleared() {
        // The cast assumes the entry point resolved for the retained lifecycle is a
        // SessionComponent. Any other implementation throws ClassCastException.
        RetainedLifecycleImpl retainedLifecycle = (RetainedLifecycleImpl) ((SessionComponent) EntryPoints.get(
            this.componentManager, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint.class))
            .serviceProvider.get();
        retainedLifecycle.dispatchOnCleared();
    }
}
