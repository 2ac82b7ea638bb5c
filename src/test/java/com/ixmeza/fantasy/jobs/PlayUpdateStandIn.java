/*
 * Robolectric swaps the Play update factory's create for this class's version, so the app gets
 * FakeAppUpdateManager, whose answers the tests read and control.
 */
package com.ixmeza.fantasy.jobs;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for Play's in-app update service, which a test host has no Play Store for: the
 * factory hands out the library's own FakeAppUpdateManager, which answers "no update" until a
 * test says otherwise. Needs instrumentedPackages = com.google.android.play.core.appupdate.
 */
@Implements(AppUpdateManagerFactory.class)
public class PlayUpdateStandIn {

    /**
     * Replaces the factory's static create; each call returns a new fake bound to the given
     * context.
     */
    @Implementation
    public static AppUpdateManager create(Context context) {
        return new FakeAppUpdateManager(context);
    }
}
