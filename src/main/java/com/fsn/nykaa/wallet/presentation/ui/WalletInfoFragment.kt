/*
 * Shows a wallet balance, a short list of recent transactions and an optional loyalty supercash
 * widget, and sets up the host activity's toolbar. When the view is created it builds the list,
 * starts collectors on the wallet state and the shared loyalty state, then sends requests through
 * the view models' channels. The chain runs: the wallet-details request, then details state, then
 * a transactions request, then transactions state, then the adapter is filled. loadState records
 * which stage last succeeded so that an error can choose between an inline transactions error and
 * the full-screen error view.
 */
package com.fsn.nykaa.wallet.presentation.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.activities.HomeActivity
import com.fsn.nykaa.databinding.FragmentWalletInfoBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoIntent.GetLoyaltyInfoIntent
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoUiState.IdleLoyaltyInfoState
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoUiState.LoadingLoyaltyInfoState
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoUiState.LoyaltyInfoErrorState
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoUiState.LoyaltyInfoState
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel
import com.fsn.nykaa.mixpanel.helper.LoyaltyMixpanelTracker
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.buildTooltip
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import com.fsn.nykaa.wallet.data.model.DataList
import com.fsn.nykaa.wallet.data.model.TransactionDTOList
import com.fsn.nykaa.wallet.data.model.WalletDetailsModel
import com.fsn.nykaa.wallet.data.model.WalletTransactionsModel
import com.fsn.nykaa.wallet.presentation.WalletRequest
import com.fsn.nykaa.wallet.presentation.WalletState
import com.fsn.nykaa.wallet.presentation.WalletViewModel
import com.fsn.nykaa.wallet.presentation.adapter.WalletTransactionAdapter
import com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase
import com.fsn.nykaa.common.domain.usecase.DateInfoFormatter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WalletInfoFragment :
    WalletInfoHiltFragment(R.layout.fragment_wallet_info) {

    /**
     * Both view models come from activityViewModels, so they are scoped to the host activity and
     * shared with its other fragments rather than being owned by this fragment.
     */
    private val walletViewModel: WalletViewModel by activityViewModels()
    private val loyaltyViewModel: LoyaltyViewModel by activityViewModels()

    private lateinit var binding: FragmentWalletInfoBinding

    private var timelineLayoutManager: LinearLayoutManager? = null
    /**
     * Moves from NONE to DETAILS when details arrive and to TRANSACTION when transactions arrive.
     * Only TRANSACTION keeps the content visible when an error comes in.
     */
    private var loadState = LOAD_STATE_NONE
    private var transactionsAdapter: WalletTransactionAdapter? = null
    /**
     * Makes the loyalty-display analytics event fire once per fragment instance, whether the
     * widget ended up shown or hidden.
     */
    private var supercashWidgetShown = false
    /**
     * Assigned only when transaction data arrives and read right after, so it is never read before
     * initialisation.
     */
    private lateinit var transactionsModel: WalletTransactionsModel

    /**
     * Filled by Hilt through the property setter and passed on to the widget's bind call together
     * with getDateInfoUseCase.
     */
    @set:Inject
    lateinit var animateProgressBarUseCase: ProgressBarUseCase

    @set:Inject
    lateinit var getDateInfoUseCase: DateInfoFormatter

    companion object {
        /**
         * Used as both numeric arguments of the adapter footer that is set when the view is
         * created.
         */
        const val PLACEHOLDER_COUNT = 8
        private const val LOAD_STATE_NONE = 0
        private const val LOAD_STATE_TRANSACTION = 1
        private const val LOAD_STATE_DETAILS = 2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWalletInfoBinding.inflate(inflater, container, false)
        // Must run before the footer call below: the adapter is created in setupTimelineView, and
        // before that the safe call would silently skip setFooter.
        setupTimelineView(binding.rvTransactions)
        transactionsAdapter?.setFooter("", PLACEHOLDER_COUNT, PLACEHOLDER_COUNT)
        // Collectors are registered before any request is sent. They only start collecting once
        // the view lifecycle reaches STARTED.
        observeWalletState()
        // An empty map sends the details request with no extra request data.
        fetchWalletDetails(hashMapOf())
        // Sends a request only if the shared loyalty state does not already hold loaded data, so
        // returning to this screen reuses earlier results.
        loadLoyaltyOffers()
        observeLoyaltyState()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureToolbar()
        // The inline retry requests only transactions. The full-screen retry below requests
        // details again, which then chains into a fresh transactions request.
        binding.layoutTransactionsError.root.findViewById<View>(R.id.btn_retry).setOnClickListener {
            refreshTransactions()
        }
        binding.layoutError.root.findViewById<View>(R.id.btn_retry).setOnClickListener { fetchWalletDetails(hashMapOf()) }
    }

    private fun observeLoyaltyState() {
        // Reads the flow through the class name, not the injected instance. The collector is
        // suspended below STARTED and cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                LoyaltyViewModel.filteredStateFlow.collect {
                    when (it) {
                        is IdleLoyaltyInfoState -> {

                        }
                        is LoadingLoyaltyInfoState -> {
                            binding.clLoyaltySupercashWidget.hide()
                        }
                        is LoyaltyInfoState -> {
                            val widgetData : ArrayList<LoyaltyModel.ActiveOffer>? = it.data?.activeOffers?.let { offers -> ArrayList(offers) }
                            // Only the first active offer is checked. For example, offers [X, Y]
                            // where X has offerLevel "SUPERSTORE" and the remote flag is on shows
                            // the widget for X; if the flag is off, or X has another level, the
                            // widget is hidden even if Y qualifies.
                            if (it.data.isNotNull() && !widgetData.isNullOrEmpty() && widgetData[0].offerLevel == "SUPERSTORE" && RemoteConfigHelper.isEnabled(
                                    "ss_loyalty_supercash_widget_on_wallet_screen")) {
                                showLoyaltyWidget(widgetData[0])
                                // Later loyalty states still update the widget, but only the first
                                // loaded state is tracked, with true or false.
                                if (!supercashWidgetShown) {
                                    supercashWidgetShown = true
                                    LoyaltyMixpanelTracker.trackWalletLoyaltyDisplayed(requireContext(), true)
                                }

                            } else {
                                binding.clLoyaltySupercashWidget.hide()
                                if (!supercashWidgetShown) {
                                    supercashWidgetShown = true
                                    LoyaltyMixpanelTracker.trackWalletLoyaltyDisplayed(requireContext(), false)
                                }
                            }
                        }
                        is LoyaltyInfoErrorState -> {
                            binding.clLoyaltySupercashWidget.hide()
                        }
                        else -> {}
                    }
                }
        }
    }

    private fun observeWalletState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            walletViewModel.state.collect { state ->
                when (state) {
                    is WalletState.Initial -> {}

                    is WalletState.Error -> {
                        renderWalletState(state)
                    }

                    is WalletState.Loading -> {
                        // Loading shows the spinner and the content and hides the full error, but
                        // leaves any inline transactions error as it is.
                        binding.pbIncenter.show()
                        binding.successLayout.show()
                        binding.layoutError.root.hide()

                    }

                    is WalletState.WalletTransactionsDataState -> {
                        // Recording TRANSACTION here means a later failure keeps the balance and
                        // list on screen.
                        loadState = LOAD_STATE_TRANSACTION
                        binding.pbIncenter.hide()
                        binding.layoutTransactionsError.root.hide()
                        transactionsModel = state.data
                        showTransactions(transactionsModel)
                    }

                    is WalletState.WalletDetailsDataState -> {
                        // The order matters: loadState becomes DETAILS before transactions are
                        // requested. If that first transactions request fails, loadState is still
                        // DETAILS and the full error view replaces the content.
                        loadState = LOAD_STATE_DETAILS
                        showWalletDetails(state.data)
                        refreshTransactions()
                    }
                }
            }
        }
    }

    /**
     * Hides the spinner in both branches. With loadState NONE or DETAILS the balance is hidden as
     * well, because no transaction data has yet been shown.
     */
    private fun renderWalletState(error: WalletState.Error) {
        binding.pbIncenter.hide()
        // Once transactions are shown, keep the content and show the inline error; otherwise show the full error view
        if (loadState != LOAD_STATE_NONE && loadState != LOAD_STATE_DETAILS) {
            binding.successLayout.show()
            binding.layoutTransactionsError.root.show()
            binding.layoutError.root.hide()
        } else {
            binding.successLayout.hide()
            binding.layoutTransactionsError.root.hide()
            binding.layoutError.root.show()
        }
    }

    private fun showLoyaltyWidget(data: LoyaltyModel.ActiveOffer) {
        binding.clLoyaltySupercashWidget.show()
        // The trailing lambda switches the bottom tab to brandsFragment only when the host is a
        // HomeTabsActivity; on other hosts the tap does nothing. It uses the fragment's
        // lifecycleScope, not the view's.
        binding.morePaymentText.bind(data, getDateInfoUseCase, animateProgressBarUseCase, childFragmentManager,
        lifecycleScope) {
            val currentActivity = activity
            if (currentActivity != null && currentActivity is HomeTabsActivity) {
                currentActivity.setSelectedTab(R.id.brandsFragment)
            }
        }
        binding.btnSuperCashDetails.setOnClickListener {
            openSuperCashScreen()
        }
    }

    private fun openSuperCashScreen() {
        // The supercash balance extra is added only for the two known host activities; any other
        // host gets the intent without it. isClickedFromHOME is always false from this screen.
        val intent: Intent = NKUtils.getLoyaltyIntent(activity)
        if (activity is HomeActivity) {
            val homeActivity = activity as HomeActivity
            intent.putExtra("SUPER_CASH_BALANCE", homeActivity.superCashBalance)
        } else if (activity is HomeTabsActivity) {
            val homeActivity = activity as HomeTabsActivity
            intent.putExtra("SUPER_CASH_BALANCE", homeActivity.superCashBalance)
        }
        intent.putExtra("isClickedFromHOME", false)
        startActivity(intent)
    }

    private fun loadLoyaltyOffers() {
        if (LoyaltyViewModel.filteredStateFlow.value !is LoyaltyInfoState) {
                // Uses the fragment's lifecycleScope, so a send that suspends is not cancelled
                // when the view is destroyed.
                lifecycleScope.launch {
                    loyaltyViewModel.eventChannel.send(GetLoyaltyInfoIntent)
                }
        }
    }

    private fun fetchWalletDetails(userRequestDataMap: HashMap<String, String>) {
        lifecycleScope.launch {
            walletViewModel.requestChannel.send(WalletRequest.GetWalletDetails(userRequestDataMap))
        }
    }

    private fun refreshTransactions() {
        lifecycleScope.launch {
            // Always requests with an empty string and true, whether it is triggered by details
            // arriving or by the inline retry.
            walletViewModel.requestChannel.send(WalletRequest.GetTransactionsDetails("", true))
        }
    }

    private fun setupTimelineView(recyclerView: RecyclerView) {
        // Turns off vertical scrolling of the RecyclerView itself, so its rows never scroll
        // independently of the rest of the screen.
        timelineLayoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        recyclerView.layoutManager = timelineLayoutManager
        transactionsAdapter = WalletTransactionAdapter()
        recyclerView.adapter = transactionsAdapter
    }

    private fun showTransactions(model: WalletTransactionsModel) {
        // The flag chooses which list is read and which adapter list is filled: transactionDTOList
        // goes to getTransactions, dataList goes to getDataList. Both paths give every row to the
        // adapter; the limit only controls the view-more group.
        val migrateToNewApi =
            RemoteConfigHelper.isEnabled("ss_wallet_transaction_api_switch")

        if (migrateToNewApi) {


            if (model.transactionDTOList.isNotEmpty()) {
                binding.pbIncenter.hide()
                // The new path always uses 4. For example, 5 items show view more and 4 do not.
                val limit = 4
                if (model.transactionDTOList.size > limit) {
                    binding.groupViewMore.show()
                } else {
                    binding.groupViewMore.hide()
                }

                binding.rvTransactions.show()
                binding.groupNoTransaction.hide()
                addPendingTransactions(model.transactionDTOList)
            }
            else {
                binding.rvTransactions.hide()
                binding.groupNoTransaction.show()
            }
        }
        else {

            if (model.dataList.isNotEmpty()) {
                binding.pbIncenter.hide()
                // With the widget flag on, the old path shows view more above 2 items; for
                // example, 3 items show it. With the flag off, 3 items do not show it.
                val limit = if (RemoteConfigHelper.isEnabled(
                        "ss_loyalty_supercash_widget_on_wallet_screen")) {
                    2
                } else {
                    4
                }
                if (model.dataList.size > limit) {
                    binding.groupViewMore.show()
                } else {
                    binding.groupViewMore.hide()
                }

                binding.rvTransactions.show()
                binding.groupNoTransaction.hide()
                addTransactions(model.dataList)
            } else {
                binding.rvTransactions.hide()
                binding.groupNoTransaction.show()
            }
        }
    }

    private fun showWalletDetails(data: WalletDetailsModel) {
        val amount = data.userDetailsDTO?.totalBalance.toString()
        binding.ssAmount.text = TextStyleUtils.formatAmountTrimmed(amount.toDoubleOrNull() ?: 0.0)
        // The tooltip is shown only when the expiring-amount message is non-null and non-empty. It
        // is anchored to the balance text.
        if (data.userDetailsDTO?.expiringAmountMessage != null && data.userDetailsDTO?.expiringAmountMessage.toString().isNotEmpty()) {
            buildTooltip(requireContext(), binding.ssAmount, data.userDetailsDTO?.expiringAmountMessage.toString(), 48, 3).show()
        }
        // The listener is replaced each time details arrive, so it always carries the amount from
        // the latest details.
        binding.btnViewMore.setOnClickListener {
            MixPanelEventHelper.trackWalletLedgerViewMore(requireContext())
            val action =
                WalletInfoFragmentDirections.toWalletTransactions(amount)
            findNavController().navigate(action)
        }
    }

    /**
     * Items replace the adapter's current list and all rows are rebound.
     */
    private fun addTransactions(transactions: ArrayList<DataList>) {
        transactionsAdapter?.getDataList()?.clear()
        transactionsAdapter?.getDataList()?.addAll(transactions)
        transactionsAdapter?.notifyDataSetChanged()
    }

    /**
     * Same replace-and-rebind as addTransactions, but on the adapter's second list, used by the
     * new-API path.
     */
    private fun addPendingTransactions(transactions: ArrayList<TransactionDTOList>) {
        transactionsAdapter?.getTransactions()?.clear()
        transactionsAdapter?.getTransactions()?.addAll(transactions)
        transactionsAdapter?.notifyDataSetChanged()
    }

    private fun configureToolbar() {
        // Hosts other than WalletActivity and HomeTabsActivity get no toolbar changes.
        if (requireActivity() is WalletActivity) {
            val walletActivity = requireActivity() as WalletActivity
            walletActivity.setToolbarTitle(walletActivity.getString(R.string.wallet))
            walletActivity.hideWalletButton()
            walletActivity.showFaqButton()
        } else if (requireActivity() is HomeTabsActivity) {
            val homeTabsActivity = requireActivity() as HomeTabsActivity
            homeTabsActivity.disableHomeUp()
            homeTabsActivity.showBottomNav()
            homeTabsActivity.hideSearchBar()
            homeTabsActivity.hideActionBarItems()
            homeTabsActivity.hideWalletButton()
            homeTabsActivity.showFaqButton()
            homeTabsActivity.hideOfferNudges()
            homeTabsActivity.showHomeActionBar()
            val currentActivity = activity
            // Loyalty-button logic runs only for a logged-in user with APPROVED registration and
            // the ss_loyalty flag on. The button is hidden when the wallet-screen widget flag is
            // on and shown otherwise. In all other cases it is left unchanged.
            if (currentActivity != null && User.getUserStatus(currentActivity) == User.UserStatus.LoggedIn && User.getInstance(
                    homeTabsActivity
                ).nykaaDRegistrationStatus == User.NykaaDRegistrationStatus.APPROVED
            ) {
                if (RemoteConfigHelper.isEnabled("ss_loyalty")) {
                    if (RemoteConfigHelper.isEnabled(
                            "ss_loyalty_supercash_widget_on_wallet_screen"
                        )
                    ) {
                        homeTabsActivity.hideLoyaltyButton()
                    } else {
                        homeTabsActivity.showLoyaltyButton()
                    }
                }
            }
            homeTabsActivity.setActionBarTitle(homeTabsActivity.getString(R.string.wallet))
            homeTabsActivity.hideMyAccountButton()
        }
    }

}
