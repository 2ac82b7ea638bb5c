/*
 * Wraps a fragment's context so that asking it for the layout inflater returns an inflater cloned
 * into this wrapper. The clone is built once and cached. Both constructors register the wrapper as
 * an observer of the fragment's lifecycle, and on ON_DESTROY it drops both the base and the cached
 * inflater.
 */
package app.hilt;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

public final class FragmentContextWrapper extends ContextWrapper {
    public LayoutInflater baseInflater;
    public LayoutInflater cachedInflater;

    public FragmentContextWrapper(Context context, Fragment fragment) {
        super(context);
        int i = 4;
        LifecycleEventObserver eventObserver = this::onFragmentEvent;
        this.baseInflater = null;
        // getClass() on each argument throws NullPointerException for a null context or fragment
        // before the observer is attached.
        context.getClass();
        fragment.getClass();
        fragment.getLifecycle().addObserver(eventObserver);
    }

    public FragmentContextWrapper(LayoutInflater layoutInflater, Fragment fragment) {
        // The wrapped context comes from the given inflater, which is also kept as the base to
        // clone from.
        super(Objects.requireNonNull(layoutInflater.getContext()));
        int i = 4;
        LifecycleEventObserver eventObserver = this::onFragmentEvent;
        this.baseInflater = layoutInflater;
        fragment.getClass();
        fragment.getLifecycle().addObserver(eventObserver);
    }

    // Once the fragment is destroyed, the inflaters it was made with are let go.
    private void onFragmentEvent(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.baseInflater = null;
            this.cachedInflater = null;
        }
    }

    // Hands out an inflater cloned into this context so inflated views see the wrapper
    @Override
    public final Object getSystemService(String name) {
        // Any service other than the layout inflater is served by the base context unchanged.
        if (!"layout_inflater".equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        // After ON_DESTROY both fields are null, so the next request fetches the base context's
        // inflater and clones it again.
        if (this.cachedInflater == null) {
            if (this.baseInflater == null) {
                this.baseInflater = (LayoutInflater) getBaseContext().getSystemService("layout_inflater");
            }
            // cloneInContext(this) gives an inflater whose context is this wrapper, so views it
            // inflates get the wrapper, not the bare base context.
            LayoutInflater cloned = this.baseInflater.cloneInContext(this);
            this.cachedInflater = cloned;
        }
        return this.cachedInflater;
    }
}
