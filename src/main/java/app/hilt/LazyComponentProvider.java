package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.k0_2;

import com.ixmeza.fantasy.Hilt_App;

import app.animation.AnimationCache;
import app.di.ActivityComponent;
import app.di.AppComponent;
import app.di.FragmentComponent;
import r9.a_2;
import r9.b_2;

/**
 * This provider builds its component once, on first a() call, and then returns the same instance.
 * The kind value fixes which component is built.
 */
public final class LazyComponentProvider implements b_2 {

    // 0: application component, 1: fragment component
    public final int kind;
    /**
     * volatile is required for the double-checked locking below, so other threads never see a
     * partly built component.
     */
    public volatile a_2 component;
    public final Object lock;
    public final Object owner;

    public LazyComponentProvider(AnimationCache owner) {
        this.kind = 0;
        this.lock = new Object();
        this.owner = owner;
    }

    public LazyComponentProvider(k0_2 owner) {
        this.kind = 1;
        this.lock = new Object();
        this.owner = owner;
    }

    /**
     * This walks wrapper layers until it reaches an Activity or a non-wrapper context. A context
     * that is neither an Activity nor a ContextWrapper is returned unchanged.
     */
    public static final Context unwrapContext(FragmentContextWrapper context) {
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        return base;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // double-checked lazy creation
                if (this.component == null) {
                    synchronized (this.lock) {
                        if (this.component == null) {
                            AnimationCache owner = (AnimationCache) this.owner;
                            Hilt_App hiltApp = (Hilt_App) owner.application;
                            b7.f_2 applicationComponent = new b7.f_2(hiltApp);
                            w7.b_2 module = new w7.b_2();
                            k0.f_2 lifecycleModule = new k0.f_2(19);
                            k0.f_2 permissionsModule = new k0.f_2(20);
                            this.component = new AppComponent(module, applicationComponent, lifecycleModule, permissionsModule);
                        }
                    }
                }
                return (AppComponent) this.component;
            default:
                // This uses the same double-checked pattern as case 0, so a fragment gets one
                // component even when several threads race.
                if (this.component == null) {
                    synchronized (this.lock) {
                        if (this.component == null) {
                            this.component = createComponent();
                        }
                    }
                }
                return (FragmentComponent) this.component;
        }
    }

    /**
     * The fragment must be attached and its host must implement b_2. Otherwise this throws before
     * building anything.
     */
    public FragmentComponent createComponent() {
        k0_2 fragment = (k0_2) this.owner;
        if (fragment.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        android.support.v4.media.session.g_2.j(fragment.getHost() instanceof b_2, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", fragment.getHost().getClass());
        // The fragment component is parented on the host activity's component.
        ActivityComponent activityComponent = ((ActivityComponent) (p9.g_2) a.b_2.g(p9.g_2.class, fragment.getHost())).self;
        return new FragmentComponent(activityComponent);
    }
}
