/*
 * Creates one process-wide initializer that reads manifest-style metadata, picks out Initializer
 * classes and creates each of them once, dependencies first. getInstance uses double-checked
 * locking on LOCK over a volatile field. discoverAndInit adds matching classes to discovered, then
 * runs doInitialize for each with one shared path set. doInitialize stores every created value in
 * initialized, so a class reached through several paths is created once and later requests get the
 * stored value.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.StartupException;
import androidx.tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {

    public static final Object LOCK = new Object();
    /**
     * Volatile, so the unsynchronized first check in getInstance sees a fully built instance.
     */
    public static volatile AppInitializer instance;

    public final Context appContext;
    public final HashSet discovered;
    public final HashMap initialized;

    public AppInitializer(Context context) {
        // The singleton keeps the application context rather than the context passed in.
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                // The second check stops two threads that both passed the outer check from each
                // building an instance.
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }

        return instance;
    }

    /**
     * Only metadata entries whose value equals the androidx_startup string count, and their keys
     * are treated as class names. A null bundle does nothing. Classes that are not Initializers
     * are skipped. A class that cannot be found aborts the run, wrapped in StartupException.
     */
    public final void discoverAndInit(Bundle bundle) {
        String key =
                this.appContext.getString(
                        StartupIds.androidx_startup
                );
        if (bundle != null) {
            // One path set shared by every top-level run. doInitialize removes each class after
            // creating it, so the set is empty again after a run that succeeds.
            HashSet set = new HashSet();
            HashSet result =
                    this.discovered;

            try {
                Iterator iterator =
                        bundle.keySet().iterator();

                while (iterator.hasNext()) {
                    String provider =
                            (String) iterator.next();

                    String value =
                            bundle.getString(provider, null);

                    // getString returns null for missing or non-string values, and equals then
                    // fails, so those entries are skipped.
                    if (key.equals(value)) {
                        Class clazz = Class.forName(provider);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            result.add(clazz);
                        }
                    }
                }

                // discovered persists across calls, so a later call also revisits earlier classes,
                // but it finds them already in initialized and returns their stored values.
                for (Class cls : (HashSet<Class>) result) {
                    this.doInitialize(cls, set);
                }
            } catch (ClassNotFoundException err) {
                throw new StartupException(err);
            }
        }
    }

    /**
     * Depth-first creation. set holds the classes on the current path, and meeting one of them
     * again means a cycle. A failure inside a nested call, including a cycle, is rethrown wrapped
     * in StartupException.
     */
    public final Object doInitialize(Class clazz, HashSet set) {

        HashMap initialized;
        Object value;
        boolean traceEnabled =
                Trace.isEnabled();

        try {
            if (traceEnabled) {
                Trace.beginSection(
                        clazz.getSimpleName()
                );
            }
            if (set.contains(clazz)) {
                StringBuilder sb =
                        new StringBuilder(
                                "Cannot initialize "
                        );
                sb.append(clazz.getName());
                sb.append(". Cycle detected.");
                throw new IllegalStateException(sb.toString());
            } else {
                initialized =
                        this.initialized;

                // Read before the containsKey check, so an already created class returns its
                // stored value, even when that value is null.
                value =
                        initialized.get(clazz);

                if (!initialized.containsKey(clazz)) {
                    set.add(clazz);

                    try {
                        Initializer initializer =
                                (Initializer) clazz.getDeclaredConstructor().newInstance();
                        List result =
                                initializer.dependencies();

                        if (!result.isEmpty()) {
                            Iterator iterator =
                                    result.iterator();

                            while (iterator.hasNext()) {
                                Class dependency =
                                        (Class) iterator.next();

                                if (!initialized.containsKey(dependency)) {
                                    // Example: A depends on B. A joins the set, B is created and
                                    // stored, then A is created. If B also depended on A, this
                                    // call would meet A in the set and throw.
                                    this.doInitialize(dependency, set);
                                }
                            }
                        }

                        value =
                                initializer.create(this.appContext);

                        // Removed only after create succeeds, so a failing class stays in the set.
                        set.remove(
                                clazz
                        );

                        initialized.put(
                                clazz, value
                        );
                    } catch (Throwable err) {
                        // Catches the nested StartupException too, so a deep failure is wrapped
                        // once more at each level on the way up.
                        throw new StartupException(err);
                    }
                }
            }
        } finally {
            Trace.endSection();
        }
        return value;
    }
}
