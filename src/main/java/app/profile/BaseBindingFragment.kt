/*
 * preferences is a getter, so every read calls preferences() again instead of caching a
 * PreferenceManager.
 */
package app.profile

import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.util2.PreferenceManager

/** A tab fragment that reads the stored session and user through its preferences property. */
abstract class BaseBindingFragment<MBinding : ViewBinding> : BaseFragment<MBinding>() {
    val preferences: PreferenceManager
        get() = preferences()
}
