/*
 * Supplies one of three view-model objects from a ComponentActivity, so it can be used as a lazy
 * producer: the creation extras, the provider factory or the view-model store.
 */
package app.rewards.history

import androidx.activity.ComponentActivity

// kind selects which of the activity's view-model providers is returned.
class ActivityViewModelSource(private val activity: ComponentActivity, private val kind: Int) : () -> Any {
    /**
     * For kind 0 through 14 the result repeats every three: 0, 3, 6… give extras, 1, 4, 7… the
     * factory, and 2, 5, 8… the store. Any other kind, such as 15 or -1, gives the extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelCreationExtras
        1 -> activity.defaultViewModelProviderFactory
        2 -> activity.viewModelStore
        3 -> activity.defaultViewModelCreationExtras
        4 -> activity.defaultViewModelProviderFactory
        5 -> activity.viewModelStore
        6 -> activity.defaultViewModelCreationExtras
        7 -> activity.defaultViewModelProviderFactory
        8 -> activity.viewModelStore
        9 -> activity.defaultViewModelCreationExtras
        10 -> activity.defaultViewModelProviderFactory
        11 -> activity.viewModelStore
        12 -> activity.defaultViewModelCreationExtras
        13 -> activity.defaultViewModelProviderFactory
        14 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
