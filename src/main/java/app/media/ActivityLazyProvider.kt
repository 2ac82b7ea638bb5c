/*
 * Hands out one view-model object read from the wrapped activity each time it is invoked, so
 * callers can hold this Function0 and fetch the store, factory or extras only when they are
 * needed.
 */
package app.media

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateViewModelFactory

/**
 * Supplies one activity-owned object picked by id. Ids 0–8 and 13–28 cycle in threes: provider
 * factory, view model store, creation extras; id 9 is a SavedStateViewModelFactory. Any other id
 * falls to the view model store.
 */
class ActivityLazyProvider(
    private val activity: ComponentActivity,
    private val id: Int,
) : Function0<Any?> {

    /**
     * Nothing is cached: every call reads the activity again, and id 9 builds a new factory on
     * each call. The when has no branches for ids 10 to 12, so they land in else; for example, id
     * 11 returns viewModelStore.
     */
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
            // If the activity has no intent, or its intent has no extras, the factory gets null
            // for its default arguments.
            9 -> return SavedStateViewModelFactory(activity.application, activity, activity.intent?.extras)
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
