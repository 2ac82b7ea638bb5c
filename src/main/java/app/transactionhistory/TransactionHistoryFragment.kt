/*
 * Shows one category of the user's transactions as a paged list, with the category taken from the
 * fragment arguments. onViewCreated builds the list, the PaginationLoader that shares the records
 * list, and the scroll listener that asks the loader for more pages. It then starts two collectors
 * and runs the first refresh. loadPage picks one of two view-model tasks and state flows by
 * category, and TransactionStateCollector passes each result back to the loader.
 */
package app.transactionhistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.MultiViewAdapter
import app.base.BaseFragment
import adapters.PaginationScrollListener as PagingScrollListener
import app.binding2.ViewBinder
import app.binding2.RecyclerFooterBinding
import dialogs.DialogHelper
import app.contest.LoadTransactionsTask
import app.contest.LoadWithdrawTransactionsTask
import app.contest.ResponseStateViewModel
import decoration.SpacingDecoration as SpacingItemDecoration
import app.network.ResourceStatus
import app.network.ViewState
import app.pagination.PagingListener
import app.pagination.PaginationLoader
import app.binding2.ProgressBinding
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.TransactionModel
import com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails.DepositTransactionDetailsActivity
import com.ixmeza.fantasy.ui.transactionHistory.withdrawTransactionDetails.WithdrawTransactionDetailsActivity
import kotlinx.coroutines.launch

class TransactionHistoryFragment : BaseFragment<RecyclerFooterBinding?>(), PagingListener {

    private lateinit var adapter: MultiViewAdapter
    /**
     * Set in onViewCreated and read by TransactionStateCollector; while it is null, refresh does
     * nothing.
     */
    var pagingHelper: PaginationLoader? = null
    private var layoutManager: LinearLayoutManager? = null
    private val viewModel: ResponseStateViewModel by viewModels()
    /**
     * Category used to build the request, choose the state flow and details screen, and passed to
     * the adapter; it stays "Others" unless the arguments supply one.
     */
    private var transactionType = "Others"
    /**
     * Backing list handed once to the loader and to every adapter; refresh clears it in place, so
     * both keep pointing at the same list.
     */
    private val records = ArrayList<Any?>()

    override fun onViewCreated(view: View) {
        // Get the value of spacing in pixels
        val spacing = resources.getDimensionPixelSize(R.dimen._8sdp)

        // Get the value of padding in pixels
        val paddingBottom = resources.getDimensionPixelSize(R.dimen._12sdp)
        layoutManager = LinearLayoutManager(requireContext())
        (binding as RecyclerFooterBinding).recyclerView.apply {
            addItemDecoration(
                SpacingItemDecoration(
                    spacing, paddingBottom
                )
            )
            layoutManager = this@TransactionHistoryFragment.layoutManager
            itemAnimator = DefaultItemAnimator()
        }
        val loader = PaginationLoader(
            requireContext(),
            (binding as RecyclerFooterBinding).progressBinding.primary as View?,
            records,
            (binding as RecyclerFooterBinding).recyclerView,
            layoutManager!!,
            (binding as RecyclerFooterBinding).contentBinding.progressView,
            this
        )
        // The collectors reach the loader only through this field, so it is set before they start.
        pagingHelper = loader

        (binding as RecyclerFooterBinding).recyclerView.addOnScrollListener(
            PagingScrollListener(
                loader, 2
            )
        )

        (binding as RecyclerFooterBinding).recyclerView.scrollToPosition(0)
        // collect only returns when the flow completes, so each flow gets its own coroutine, and
        // both are cancelled with the view lifecycle. Type 0 handles general transaction results
        // and type 1 handles Withdraw/TDS results.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.searchState.collect(TransactionStateCollector(this@TransactionHistoryFragment, this@launch, 0))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.detailState.collect(TransactionStateCollector(this@TransactionHistoryFragment, this, 1))
        }
        // First load for the current category; tapping the retry view runs the same reset.
        refresh()
        ((binding as RecyclerFooterBinding).progressBinding.secondary as View).setOnClickListener { view: View? -> refresh() }
    }

    override fun onLoadMore(pageNumber: Int) {
        loadPage(pageNumber)
    }

    /**
     * Looks up the three required child views in order, and id always holds the ID of the lookup
     * just tried. If lyProgress is absent, for example, id is still R.id.lyProgress when the throw
     * runs, so the message names exactly the missing view.
     */
    override fun inflateBinding(): RecyclerFooterBinding {
        val view = layoutInflater.inflate(R.layout.fragment_transaction, null, false)
        var id = R.id.lyNoInternet
        val noInternetView = DialogHelper.findChildViewById(id, view)
        if (noInternetView != null) {
            val noInternetBinding = ViewBinder.bind(noInternetView)
            id = R.id.lyProgress
            val progressView = DialogHelper.findChildViewById(id, view)
            if (progressView != null) {
                val progressBinding = ProgressBinding.bind(progressView)
                id = R.id.mRecyclerView
                val recyclerView = DialogHelper.findChildViewById(id, view) as RecyclerView?
                if (recyclerView != null) {
                    return RecyclerFooterBinding(view as ConstraintLayout, noInternetBinding, progressBinding, recyclerView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onRefresh() {
        refresh()
    }

    /**
     * Builds the request for one page of 20 rows. Withdraw and TDS ask for extra columns and go
     * through the withdraw task and detailState; every other category uses the general task and
     * searchState. Setting LOADING first lets the matching collector show its indicator before the
     * task answers.
     */
    private fun loadPage(page: Int) {
        val mapNew = HashMap<String, Any?>()
        mapNew["SessionKey"] = sessionManager.sessionKey()
        mapNew["UserGUID"] = sessionManager.userGuid()
        mapNew["UserTypeID"] = sessionManager.userModel()?.userTypeID

        mapNew["Params"] = if (transactionType == "Withdraw" || transactionType == "TDS") {
            "TransactionID,Amount,Status,Narration,EntryDate,TDS,PaymentGateway, WithdrawalID"
        } else {
            "TransactionID,Amount,Status,Narration,EntryDate"
        }
        mapNew["PageNo"] = page
        mapNew["PageSize"] = 20
        mapNew["IsAdmin"] = "No"

        mapNew["FailedCompleted"] = "Filter"

        // Withdraw sends an empty narration filter, while every other category, TDS included,
        // filters by its own name.
        mapNew["NarrationMultiple"] = if (transactionType == "Withdraw") "" else transactionType

        if( transactionType == "Withdraw" || transactionType == "TDS") {
            viewModel.detailState.value = ViewState(ResourceStatus.LOADING, null, null, null)
            viewModel.viewModelScope.launch(block = LoadWithdrawTransactionsTask(viewModel, mapNew))
        }else{
            viewModel.searchState.value = ViewState(ResourceStatus.LOADING, null, null, null)
            viewModel.viewModelScope.launch(block = LoadTransactionsTask(viewModel, mapNew))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before any view exists, so the first refresh already uses the right category.
        arguments?.let {
            transactionType = it.getString(ARG_PARAM1).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Throws if inflateBinding has not produced a binding.
        return binding?.root!!
    }

    /**
     * Marks the loader ready with more pages to come, resets it to page 1, empties the shared list
     * and attaches a fresh adapter before asking for page 1, so rows from an earlier load never
     * mix with the new ones.
     */
    fun refresh() {
        val helper = pagingHelper
        if (helper != null) {
            helper.isReady = true
            helper.isEndReached = false
            helper.pageNumber = 1
            records.clear()
            adapter = MultiViewAdapter(requireContext(), records, transactionType, this)
            (binding as RecyclerFooterBinding).recyclerView.adapter = adapter
            loadPage(pagingHelper!!.pageNumber)
        }
    }

    /**
     * Only Deposits and Withdraw open a details screen, with the item under the EXTRA_DATA key. A
     * null item, or any other category (TDS included), does nothing.
     */
    fun openDetails(data: TransactionModel?) {
       if( data != null){

           if( transactionType == "Deposits"){
               val context = requireContext()
               val intent = Intent(context, DepositTransactionDetailsActivity::class.java)
               intent.putExtra("EXTRA_DATA", data)
               context.startActivity(intent)
           }else if( transactionType == "Withdraw"){
               val context = requireContext()
               val intent = Intent(context, WithdrawTransactionDetailsActivity::class.java)
               intent.putExtra("EXTRA_DATA", data)
               context.startActivity(intent)
           }
       }
    }

    companion object {
        const val ARG_PARAM1 = "param1"
    }
}
