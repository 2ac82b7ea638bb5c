/*
 * Sets up the Matches tab's list, then starts two coroutines tied to the view: one loads pages for
 * the filters built here, the other watches the adapter's load states.
 */
package app.matches.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding2.ContestsBinding
import app.screens.ClickListener
import app.contest.SocketViewModel2
import kotlinx.coroutines.launch

/**
 * The Matches tab (MainActivity's MatchTabFragment): every match, latest start first, paged by
 * MatchesLoader into presenter; a row opens its match screen (ItemClickListener type 3).
 */
class MatchesFragment : BaseFragment<ContestsBinding>() {

    /** The paged list; its load states drive the loader and the error view (StateObserver). */
    var presenter: MatchListAdapter? = null
    /**
     * Another name for presenter, for code that reads matchAdapter.
     */
    val matchAdapter: MatchListAdapter? get() = presenter

    /**
     * viewModels returns a lazy delegate; the view model is created the first time its value is
     * read.
     */
    val socketViewModel = viewModels<SocketViewModel2>()

    override fun inflateBinding(): ContestsBinding = ContestsBinding.inflate(layoutInflater)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View =
        binding.root

    override fun onViewCreated(view: View) {
        // Created before either coroutine starts, since both read the adapter.
        presenter = MatchListAdapter(requireContext(), this)
        binding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.mRecyclerView.adapter = presenter
        // ClickListener type 10 handles the retry button.
        binding.progressBinding.btnRetry.setOnClickListener(ClickListener(this, 10))

        val filters = HashMap<String, Any?>()
        // The session key comes from the stored preferences.
        filters["SessionKey"] = preferences().getSessionKey()
        // The match fields requested, as a comma-separated list.
        filters["Params"] = "SeriesName,MatchType,MatchNo,MatchStartDateTime,MatchDate,MatchTime,CurrentDateTime,TeamNameLocal,TeamNameVisitor,TeamNameShortLocal,TeamNameShortVisitor,TeamFlagLocal,TeamFlagVisitor,MatchLocation,Status,StatusID,ResultMsg"
        filters["OrderBy"] = "MatchStartDateTime"
        filters["Sequence"] = "DESC"
        // Both coroutines run in the view's lifecycle scope, so they are cancelled when the view
        // is destroyed and started again for a new view.
        viewLifecycleOwner.lifecycleScope.launch { MatchesLoader(this@MatchesFragment, filters).load() }
        viewLifecycleOwner.lifecycleScope.launch { StateObserver(this@MatchesFragment).observe() }
    }
}
