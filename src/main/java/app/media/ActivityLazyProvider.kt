package app.media

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateViewModelFactory
import a0.g0_2
import c.c0_2
import c.d_2
import c.u_2

/**
 * Supplies one activity-owned object picked by id. Ids 0–8 and 13–28 cycle in threes: provider
 * factory, view model store, creation extras. Any id outside 0–28 falls to the view model store.
 */
class ActivityLazyProvider(
    private val activity: ComponentActivity,
    private val id: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (id) {
            0 -> return activity.defaultViewModelProviderFactory
            1 -> return activity.viewModelStore
            2 -> return activity.defaultViewModelCreationExtras
            3 -> return activity.defaultViewModelProviderFactory
            4 -> return activity.viewModelStore
            5 -> return activity.defaultViewModelCreationExtras
            6 -> return activity.defaultViewModelProviderFactory
            7 -> return activity.viewModelStore
            8 -> return activity.defaultViewModelCreationExtras
            9 -> return SavedStateViewModelFactory(activity.application, activity, activity.intent?.extras)
            // Id 10 calls reportFullyDrawn and yields Unit. Id 11 wraps reportFullyDrawnExecutor
            // together with a provider for id 10.
            10 -> {
                activity.reportFullyDrawn()
                return Unit
            }
            11 -> return u_2(activity.reportFullyDrawnExecutor, ActivityLazyProvider(activity, 10))
            12 -> {
                val onBackInvoked = d_2(activity, 1)
                val dispatcher = c0_2(onBackInvoked)
                // Below API 33 no observer is registered. Off the main thread, registration is
                // posted to the main looper, so the dispatcher is returned before that post runs.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        Handler(Looper.getMainLooper()).post(g0_2(activity, dispatcher, 3))
                    } else {
                        ComponentActivity.`_access$addObserverForBackInvoker`(activity, dispatcher)
                    }
                }
                return dispatcher
            }
            13 -> return activity.defaultViewModelProviderFactory
            14 -> return activity.viewModelStore
            15 -> return activity.defaultViewModelCreationExtras
            16 -> return activity.defaultViewModelProviderFactory
            17 -> return activity.viewModelStore
            18 -> return activity.defaultViewModelCreationExtras
            19 -> return activity.defaultViewModelProviderFactory
            20 -> return activity.viewModelStore
            21 -> return activity.defaultViewModelCreationExtras
            22 -> return activity.defaultViewModelProviderFactory
            23 -> return activity.viewModelStore
            24 -> return activity.defaultViewModelCreationExtras
            25 -> return activity.defaultViewModelProviderFactory
            26 -> return activity.viewModelStore
            27 -> return activity.defaultViewModelCreationExtras
            28 -> return activity.defaultViewModelProviderFactory
            else -> return activity.viewModelStore
        }
    }
}
