package listeners

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixmeza.fantasy.ui.main.MainActivity

/**
 * Watches the whole process: each time the app comes back to the foreground the main screen's
 * lastResumeTime is set, so the help dialog's call and WhatsApp taps wait a second after it.
 */
class BackPressCallback(private val activity: MainActivity) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        activity.lastResumeTime = SystemClock.elapsedRealtime()
    }
}
