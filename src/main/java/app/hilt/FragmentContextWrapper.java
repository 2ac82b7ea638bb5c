package app.hilt;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.k0_2;

import java.util.Objects;

/**
 * This wraps a fragment's context so that inflation goes through an inflater bound to the wrapper.
 */
public final class FragmentContextWrapper extends ContextWrapper {
    public LayoutInflater baseInflater;
    public LayoutInflater cachedInflater;

    /**
     * The inflater is left null here and fetched from the base context on first request.
     */
    public FragmentContextWrapper(Context context, k0_2 fragment) {
        super(context);
        int i = 4;
        n2.b_2 eventObserver = new n2.b_2(this, i);
        this.baseInflater = null;
        // getClass() forces an immediate NullPointerException on a null argument.
        context.getClass();
        fragment.getClass();
        // The observer is registered on the fragment's lifecycle, keeping this wrapper tied to it.
        fragment.getLifecycle().a(eventObserver);
    }

    public FragmentContextWrapper(LayoutInflater layoutInflater, k0_2 fragment) {
        super(Objects.requireNonNull(layoutInflater.getContext()));
        int i = 4;
        n2.b_2 eventObserver = new n2.b_2(this, i);
        this.baseInflater = layoutInflater;
        fragment.getClass();
        fragment.getLifecycle().a(eventObserver);
    }

    // Hands out an inflater cloned into this context so inflated views see the wrapper
    @Override
    public final Object getSystemService(String name) {
        // Every other service comes straight from the base context.
        if (!"layout_inflater".equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        // The inflater is cloned once and reused, so repeated lookups return the same instance.
        if (this.cachedInflater == null) {
            if (this.baseInflater == null) {
                this.baseInflater = (LayoutInflater) getBaseContext().getSystemService("layout_inflater");
            }
            LayoutInflater cloned = this.baseInflater.cloneInContext(this);
            this.cachedInflater = cloned;
        }
        return this.cachedInflater;
    }
}
