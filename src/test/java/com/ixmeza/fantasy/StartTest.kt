/*
 * Launches the app under Robolectric against a fresh Host and follows every screen it opens until
 * one asks for no other. Each screen reached is named and drawn to a PNG, and the test compares
 * the list of names, once with no user stored and once after signIn.
 */
package com.ixmeza.fantasy

import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start, with Robolectric doing the host's part: the launcher's intent opens PreLaunchActivity
 * (App first), the main looper runs, and each screen that the app asks to open is started in turn.
 * Each screen reached is drawn to a PNG in target/screenshots, with a line naming it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own server and origin.
     */
    private val host = Host()

    @After
    fun stop() = host.close()

    @Test
    fun cleanInstallReachesSignIn() {
        // With nothing stored, the launch screen leads only to sign-in.
        assertEquals(listOf("PreLaunchActivity", "LoginActivity"), start("clean-install"))
    }

    @Test
    fun signedInUserReachesMain() {
        // signIn stores the session before launch, so the same start path leads to the main
        // screen.
        host.signIn()
        assertEquals(listOf("PreLaunchActivity", "MainActivity"), start("signed-in"))
    }

    /** Launches the app as the launcher does, then follows the screens it opens; their names. */
    private fun start(run: String): List<String> {
        val reached = ArrayList<String>()
        var activity: Activity? = host.open(host.launcherIntent())
        // The loop ends when follow returns null, that is, when the last screen asked to open
        // nothing.
        while (activity != null) {
            reached += activity.javaClass.simpleName
            // File names count from 1, e.g. "signed-in-2-MainActivity.png" for the second screen
            // of the signed-in run.
            val png = host.screenshot(activity, "$run-${reached.size}-${activity.javaClass.simpleName}.png")
            println("Screen ${reached.size} of $run: ${activity.javaClass.simpleName} ($png)")
            activity = host.follow(activity)
        }
        return reached
    }
}
