/*
 * Gives the Application the component holder that Hilt's generated code looks up. componentManager
 * is created with the object, and generatedComponent delegates to it.
 */
package com.ixmeza.fantasy;

import android.app.Application;

import app.hilt.LazyComponentProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * What Hilt would generate for App, written out: the app component is built on first request and
 * kept for the life of the process.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
    /**
     * Built in the field initializer, so it exists before onCreate runs. It receives this
     * application wrapped in AnimationCache.
     */
    public final LazyComponentProvider componentManager = new LazyComponentProvider(new AnimationCache(this));

    @Override
    public final LazyComponentProvider componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** The supplier that the app component's provider builds from: it holds the application. */
    public static final class AnimationCache {
        public final Application application;

        public AnimationCache(Application application) {
            this.application = application;
        }
    }
}
