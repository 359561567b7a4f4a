/*
 * Shows a paged wallet transaction history inside either WalletActivity or HomeTabsActivity.
 * onCreateView inflates the binding and sets up the list with an endless-scroll listener. It then
 * starts collecting the activity-scoped WalletViewModel state and sends the first request through
 * requestChannel. Each data state is stored and its rows are appended to the adapter, and an error
 * state puts a refresh message in the footer. When scrolling reaches the end, loadNextPage
 * requests the next page while loadMore is true. The remote config switch decides whether the old
 * dataList or the new transactionDTOList is used, and which page key is sent.
 */
package com.fsn.nykaa.wallet.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.CurrencyUtils
import com.fsn.nykaa.databinding.FragmentWalletTransactionsBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity
import com.fsn.nykaa.listeners.EndlessRecyclerViewScrollListener
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.wallet.data.model.DataList
import com.fsn.nykaa.wallet.data.model.TransactionDTOList
import com.fsn.nykaa.wallet.data.model.WalletTransactionsModel
import com.fsn.nykaa.wallet.presentation.WalletRequest
import com.fsn.nykaa.wallet.presentation.WalletState
import com.fsn.nykaa.wallet.presentation.WalletViewModel
import com.fsn.nykaa.wallet.presentation.adapter.WalletTransactionAdapter
import kotlinx.coroutines.launch

class WalletTransactionsFragment : WalletTransactionsHiltFragment(R.layout.fragment_wallet_transactions) {
    private val navArgs: WalletTransactionsFragmentArgs by navArgs()
    /**
     * Scoped to the host activity, so the state flow is shared with other screens in it, and
     * states other than data or error are ignored below.
     */
    private val viewModel: WalletViewModel by activityViewModels()
    private lateinit var fragmentWalletTransactionsBinding: FragmentWalletTransactionsBinding
    /**
     * Holds the most recent page and stays null until the first data state arrives. Paging reads
     * loadMore and lastTransactionKey from it.
     */
    private var transactionsModel: WalletTransactionsModel? = null
    private var adapter: WalletTransactionAdapter? = null
    /**
     * Assigned only in setupRecyclerView, so setScrollListenerEnabled must not run before
     * onCreateView has called it.
     */
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    companion object {
        /**
         * Passed as the second argument to setFooter in the branches where rows exist or another
         * page is being fetched.
         */
        const val spanCount = 8
    }

    /**
     * A null model or a null or false loadMore both give false, so no further page is requested
     * before the first data state.
     */
    private fun hasMorePages(): Boolean = transactionsModel?.loadMore == true


    private fun setupToolbar() {
        // Only these two hosts are handled, so any other host activity keeps its toolbar
        // unchanged.
        when (val host = requireActivity()) {
            is WalletActivity -> {
                host.setToolbarTitle(host.getString(R.string.transaction_history))
                host.showWalletBalance(
                    CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(navArgs.amount.toDouble()))
                host.hideFaqButton()
            }

            is HomeTabsActivity -> {
                host.hideSearchBar()
                host.hideBottomNav()
                host.setWalletBalance(
                    CurrencyUtils.formatCurrencyWithDecimalWithoutRupeeSign(navArgs.amount.toDouble()))
                host.hideFaqButton()
                host.hideLoyaltyButton()
                host.setActionBarTitle(host.getString(R.string.transaction_history))
                host.hideMyAccountButton()
                // Tied to viewLifecycleOwner, so the callback is removed with the view. It also
                // disables itself after one back press so that it does not intercept later
                // presses.
                host.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                    findNavController().popBackStack()
                    isEnabled = false
                }
            }
        }
    }


    private fun startCollectingState() {
        // Collection pauses while the view is below STARTED and is cancelled when the view is
        // destroyed, so rendering never touches a dead binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                when (state) {
                    is WalletState.WalletTransactionsDataState -> {
                        // Stored before rendering so that a scroll-triggered loadNextPage reads
                        // this page's loadMore and key.
                        transactionsModel = state.data
                        renderTransactions(state.data)
                    }

                    is WalletState.Error -> {
                        showError(state)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun loadNextPage() {
        if (hasMorePages()) {
            adapter?.setFooter("", spanCount, View.VISIBLE)
            // Passes true to the listener's setLoading before the request is sent, and showError
            // passes false.
            setScrollListenerEnabled(true)

            // With the switch off, every page request sends an empty key. With it on, the stored
            // key is sent, and a null key becomes the text "null" through toString.
            if (!RemoteConfigHelper.reader.isEnabled("ss_wallet_transaction_api_switch")) {

                fetchTransactions(lastTransactionKey = "", forceUpdate = false)
            } else {
                fetchTransactions(
                    lastTransactionKey = transactionsModel?.lastTransactionKey.toString(),
                    forceUpdate = false
                )
            }


        } else {

            adapter?.setFooter("", View.VISIBLE, View.GONE)


        }
    }

    private fun setScrollListenerEnabled(value: Boolean) {
        scrollListener.setLoading(value)
    }


    /**
     * Sent on the fragment's lifecycleScope, and the reply comes back only through the state flow
     * collected in startCollectingState.
     */
    private fun fetchTransactions(lastTransactionKey: String, forceUpdate: Boolean) {
        lifecycleScope.launch {
            viewModel.requestChannel.send(
                WalletRequest.GetTransactionsDetails(
                    lastTransactionKey, forceUpdate
                )
            )
        }
    }

    private fun setupNavigationClick() {
        (activity as? HomeTabsActivity)?.toolbar?.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setupRecyclerView(rvTransactions: RecyclerView) {
        val manager = LinearLayoutManager(requireContext())
        rvTransactions.layoutManager = manager

        adapter = WalletTransactionAdapter()
        rvTransactions.adapter = adapter
        scrollListener = object: EndlessRecyclerViewScrollListener(manager) {
            override fun onPositionChanged(position: Int) {

            }

            // This is the only override with behavior, and it is the sole trigger for fetching
            // pages after the first.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                loadNextPage()
            }

            override fun setVisibilityState(visibilityState: Int) {
            }

        }
        rvTransactions.addOnScrollListener(
            scrollListener
        )
    }

    /***
     * Renders the transactions; the remote config switch picks between the list
     * of the old API and the list of the new API.
     */
    private fun renderTransactions(model: WalletTransactionsModel) {
        hide(fragmentWalletTransactionsBinding.primaryProgressBar)
        // The same remote-config key is checked in loadNextPage, so the page key sent and the list
        // rendered follow the same API while the flag keeps its value.
        if (!RemoteConfigHelper.reader.isEnabled("ss_wallet_transaction_api_switch")) {
            // For example, a page of ten rows sets the spanCount footer and appends the ten rows,
            // while an empty page only sets the View.VISIBLE footer.
            if (model.dataList.isNotEmpty()) {
                adapter?.setFooter("", spanCount, View.GONE)
                appendTransactions(model.dataList)
            } else {
                adapter?.setFooter("", View.VISIBLE, View.GONE)
            }
        } else {
            if (model.transactionDTOList.isNotEmpty()) {
                adapter?.setFooter("", spanCount, View.GONE)
                appendExtraTransactions(model.transactionDTOList)
            } else {
                adapter?.setFooter("", View.VISIBLE, View.GONE)
            }
        }
    }


    private fun appendTransactions(newList: ArrayList<DataList>) {
        // Pages accumulate rather than replace earlier ones, so the same page delivered twice is
        // shown twice. notifyDataSetChanged then redraws every row.
        adapter?.getDataList()?.addAll(newList)
        adapter?.notifyDataSetChanged()
    }

    private fun appendExtraTransactions(newList: ArrayList<TransactionDTOList>) {
        adapter?.getTransactions()?.addAll(newList)
        adapter?.notifyDataSetChanged()
    }

    private fun showError(error: WalletState.Error) {
        hide(fragmentWalletTransactionsBinding.primaryProgressBar)
        // Guarded by isAdded because an error can arrive while the fragment is not attached.
        if (isAdded) {
            setScrollListenerEnabled(false)
        }
        adapter?.setFooter(error.error.refreshMessage(), View.VISIBLE, View.GONE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before state collection starts, because renderTransactions and showError both
        // hide its progress bar.
        fragmentWalletTransactionsBinding = FragmentWalletTransactionsBinding.inflate(inflater, container, false)
        setupRecyclerView(fragmentWalletTransactionsBinding.transactionsList)
        adapter?.setFooter("", View.GONE, View.VISIBLE)
        startCollectingState()
        // Only the first load sends forceUpdate as true, and later pages send false.
        fetchTransactions(lastTransactionKey = "", forceUpdate = true)
        return fragmentWalletTransactionsBinding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? HomeTabsActivity)?.hideBottomNav()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavigationClick()
        // Runs here because setupToolbar registers its back callback with viewLifecycleOwner,
        // which exists only once the view is created.
        setupToolbar()
    }
}
