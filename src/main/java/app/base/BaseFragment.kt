/*
 * Supplies tab fragments with a binding created in onCreate, a context captured in onAttach, fresh
 * preference managers, and Hilt's view model factory wrapped around the default one. Subclasses
 * only supply inflateBinding and the one-argument onViewCreated.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.hilt.LazyComponentProvider
import androidx.viewbinding.ViewBinding
import app.util2.PreferenceManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the main screen's tab fragments. The binding is built in onCreate, so onCreateView can
 * return its root; onViewCreated(view) then sets the views up. Its view models come from the
 * host activity's component (what Hilt generates for a fragment, written out).
 */
abstract class BaseFragment<MBinding : ViewBinding?> : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager = LazyComponentProvider(this)

    /**
     * Delegates to componentManager, which is built with this fragment.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory in Hilt's fragment factory so that Hilt view models resolve.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    private var mBinding: MBinding? = null

    @Suppress("UNCHECKED_CAST")
    val binding: MBinding
        get() = mBinding as MBinding

    abstract fun inflateBinding(): MBinding

    abstract fun onViewCreated(view: View)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = inflateBinding()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass hook runs after the framework's own onViewCreated.
        onViewCreated(view)
    }

    /** The app's stored session and user, in the same preferences the activities use. */
    fun preferences(): PreferenceManager = PreferenceManager(requireContext())

    /**
     * Both getters call preferences(), so each read builds a new PreferenceManager; requireContext
     * throws when the fragment is not attached.
     */
    val sessionManager: PreferenceManager
        get() = preferences()

    val preferenceManager: PreferenceManager
        get() = preferences()
}
