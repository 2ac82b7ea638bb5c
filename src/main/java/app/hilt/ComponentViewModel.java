package app.hilt;

import androidx.lifecycle.z0;

import app.di.SessionComponent;

public final class ComponentViewModel extends z0 {

    public final SessionComponent componentManager;
    public final h4.c_2 holder;

    public ComponentViewModel(SessionComponent componentManager, h4.c_2 holder) {
        this.componentManager = componentManager;
        this.holder = holder;
    }

    @Override
    public final void d() {
        // The cast assumes the entry point resolved for p9.e_2 is a SessionComponent. Any other
        // implementation throws ClassCastException.
        o9.g_2 retainedLifecycle = (o9.g_2) ((SessionComponent) (p9.e_2) a.b_2.g(p9.e_2.class, this.componentManager)).serviceProvider.get();
        retainedLifecycle.a();
    }
}
