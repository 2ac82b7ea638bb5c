/*
 * One object plays two roles, chosen by its constructor. As a lifecycle observer it only stamps
 * the main screen's resume time. As a Runnable it either routes away from the splash screen or
 * forwards a back press. The index fixes the role when the object is built and never changes.
 */
package listeners

import android.content.Intent
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixmeza.fantasy.ui.base.BaseActivity
import com.ixmeza.fantasy.ui.login.LoginActivity
import com.ixmeza.fantasy.ui.main.MainActivity

/**
 * One callback for several screens, told apart by [index]:
 * - the main screen (built without an index) watches the whole process with it: each time the app
 *   comes back to the foreground the main screen's lastResumeTime is set, so the help dialog's call
 *   and WhatsApp taps wait a second after it;
 * - 20, the splash screen, posts it once after its delay: it opens the main screen when a user is
 *   already signed in (IS_USER_ALREADY_LOGIN), else the sign-in screen, and closes the splash;
 * - any other index (26 the wallet, 7 the withdraw screen) is a back press on its screen.
 */
class BackPressCallback(private val activity: ComponentActivity, private val index: Int) :
    DefaultLifecycleObserver, Runnable {

    /**
     * -1 never matches a branch of run, so this instance would only forward a back press; it is
     * meant for onResume.
     */
    constructor(activity: MainActivity) : this(activity, -1)

    /**
     * The cast is unconditional, so observing with an instance built on any activity other than
     * MainActivity throws ClassCastException.
     */
    override fun onResume(owner: LifecycleOwner) {
        (activity as MainActivity).lastResumeTime = SystemClock.elapsedRealtime()
    }

    override fun run() {
        // Every index except 20 goes to the back-press dispatcher, so an unknown index behaves
        // like a back press.
        when (index) {
            20 -> {
                // A missing flag reads as false, so a fresh install always goes to sign-in.
                val signedIn = (activity as BaseActivity<*>).getPreferenceManager().preferences
                    .getBoolean("IS_USER_ALREADY_LOGIN", false)
                val next = if (signedIn) MainActivity::class.java else LoginActivity::class.java
                activity.startActivity(Intent(activity, next))
                // Finishing after the start takes the splash off the back stack, so Back does not
                // return to it.
                activity.finish()
            }

            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
