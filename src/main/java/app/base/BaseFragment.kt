package app.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.util2.PreferenceManager

/**
 * Base of the main screen's tab fragments. The binding is built in onCreate, so onCreateView can
 * return its root; onViewCreated(view) then sets the views up.
 */
abstract class BaseFragment<MBinding : ViewBinding?> : Fragment() {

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
        onViewCreated(view)
    }

    /** The app's stored session and user, in the same preferences the activities use. */
    fun preferences(): PreferenceManager = PreferenceManager(requireContext())

    val sessionManager: PreferenceManager
        get() = preferences()
}
