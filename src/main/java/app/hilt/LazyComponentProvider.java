/*
 * Builds one dependency component per owner on first request and caches it. For kind 0 the owner
 * holds the application, and the result is an AppComponent. For kind 1 the owner is a fragment,
 * and the result is a FragmentComponent created from its host activity's ActivityComponent.
 * Creation uses a double-checked lock on a private monitor with a volatile field, so concurrent
 * callers share a single instance.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import com.ixmeza.fantasy.Hilt_App;

import com.ixmeza.fantasy.Hilt_App.AnimationCache;
import app.di.ActivityComponent;
import app.di.AppComponent;
import app.di.FragmentComponent;
import app.network.NetworkModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.EntryPoints;

public final class LazyComponentProvider implements GeneratedComponentManager<Object> {

    // 0: application component, 1: fragment component
    public final int kind;
    /**
     * Volatile, so a thread that reads a non-null value outside the lock sees a fully built
     * component.
     */
    public volatile GeneratedComponent component;
    public final Object lock;
    public final Object owner;

    public LazyComponentProvider(AnimationCache owner) {
        this.kind = 0;
        this.lock = new Object();
        this.owner = owner;
    }

    public LazyComponentProvider(Fragment owner) {
        this.kind = 1;
        this.lock = new Object();
        this.owner = owner;
    }

    public static final Context unwrapContext(FragmentContextWrapper context) {
        Context base = context;
        // Stops at an Activity even though it is itself a ContextWrapper, so the activity is
        // returned rather than unwrapped further. A non-wrapper base ends the loop as well.
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        return base;
    }

    @Override
    public final Object generatedComponent() {
        // kind is set only by the constructors, so any value other than 0 takes the fragment path.
        switch (this.kind) {
            case 0:
                // double-checked lazy creation
                if (this.component == null) {
                    synchronized (this.lock) {
                        if (this.component == null) {
                            AnimationCache owner = (AnimationCache) this.owner;
                            // The owner's application must be a Hilt_App, or this cast throws
                            // ClassCastException.
                            Hilt_App hiltApp = (Hilt_App) owner.application;
                            ApplicationContextModule applicationComponent = new ApplicationContextModule(hiltApp);
                            NetworkModule module = new NetworkModule();
                            this.component = new AppComponent(module, applicationComponent);
                        }
                    }
                }
                return (AppComponent) this.component;
            default:
                if (this.component == null) {
                    synchronized (this.lock) {
                        if (this.component == null) {
                            // createComponent may throw. The field then stays null, and the next
                            // call tries again.
                            this.component = createComponent();
                        }
                    }
                }
                return (FragmentComponent) this.component;
        }
    }

    /**
     * The fragment must be attached and its host must be a GeneratedComponentManager. Otherwise this throws before
     * building anything.
     */
    public FragmentComponent createComponent() {
        Fragment fragment = (Fragment) this.owner;
        // Checked first, so an unattached fragment fails with this message before the host's type
        // is inspected.
        if (fragment.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        // A host that does not implement GeneratedComponentManager fails this state check, and the
        // message names the host's class.
        Preconditions.checkState(fragment.getHost() instanceof GeneratedComponentManager, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", fragment.getHost().getClass());
        // The fragment component is built on top of the host activity's component, read through
        // its entry point.
        ActivityComponent activityComponent = EntryPoints.get(fragment.getHost(), ActivityComponent.class).self;
        return new FragmentComponent(activityComponent);
    }
}
