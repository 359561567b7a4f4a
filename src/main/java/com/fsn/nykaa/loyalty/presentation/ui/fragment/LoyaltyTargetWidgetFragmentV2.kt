package com.fsn.nykaa.loyalty.presentation.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.activities.HomeActivity
import com.fsn.nykaa.checkout_v2.models.data.OrderDetailData
import com.fsn.nykaa.checkout_v2.views.activities.OrderSummaryActivity
import com.fsn.nykaa.common.domain.usecase.DateInfoFormatter
import com.fsn.nykaa.databinding.LoyaltyTargetWidgetV2Binding
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase
import com.fsn.nykaa.loyalty.presentation.LoyaltyBottomSheetFragment
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoIntent
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoUiState
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel
import com.fsn.nykaa.loyalty.presentation.ui.LoyaltyActivity
import com.fsn.nykaa.loyalty.presentation.ui.adapters.BrandImageAdapter
import com.fsn.nykaa.loyalty.presentation.ui.adapters.OfferAdapter
import com.fsn.nykaa.mixpanel.helper.LoyaltyMixpanelTracker
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.getDistinctBrandIds
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.openHomeTab
import com.fsn.nykaa.utils.show
import kotlinx.coroutines.launch

class LoyaltyTargetWidgetFragmentV2 : LoyaltyTargetV2HiltBase(R.layout.fragment_loyalty_target_widget_v2) {

    private lateinit var binding: LoyaltyTargetWidgetV2Binding

    /**
     * Shared with the host activity.
     */
    private val viewModel: LoyaltyViewModel by activityViewModels()

    private val allOffers = ArrayList<LoyaltyModel.ActiveOffer>()
    private val source: LoyaltyBottomSheetFragment.SheetSource
        get() = arguments?.getSerializable("source") as? LoyaltyBottomSheetFragment.SheetSource
            ?: LoyaltyBottomSheetFragment.SheetSource.Home
    private val activeOffers by lazy { getDistinctBrandIds(orderDetailData) }
    private val orderDetailData by lazy { arguments?.getParcelable<OrderDetailData>("orderDetailData") ?: OrderDetailData() }
    /**
     * This first adapter is built with the default Home source, because initializers run before
     * create sets the arguments; bindBrands replaces it.
     */
    private var brandsAdapter = BrandImageAdapter(this, source)

    private var scrollTimer: CountDownTimer? = null
    private var offersScrollListener: RecyclerView.OnScrollListener? = null
    private var isOrderTracked = false

    lateinit var getDateInfoUseCase: DateInfoFormatter

    lateinit var animateProgressBarUseCase: ProgressBarUseCase

    companion object {
        private val TAG = LoyaltyTargetWidgetFragmentV2::class.java.simpleName

        /**
         * Values travel in the arguments, so a fragment the system re-creates keeps them, and
         * activeOffers is derived from orderDetailData for the filtered request.
         */
        fun create(
            source: LoyaltyBottomSheetFragment.SheetSource,
            orderDetailData: OrderDetailData,
        ): LoyaltyTargetWidgetFragmentV2 {
            return LoyaltyTargetWidgetFragmentV2().apply {
                arguments = Bundle().apply {
                    putSerializable("source", source)
                    putParcelable("orderDetailData", orderDetailData)
                }
            }
        }
    }

    private val balanceClickListener = View.OnClickListener {
        onWidgetClicked(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View?{
        binding = LoyaltyTargetWidgetV2Binding.inflate(inflater, container, false)
        Logger.logDebug(TAG, "onCreateView called")

        observeLoyaltyState()
        setupClickListener()

        return binding.root
    }

    private fun observeLoyaltyState() {
        // The state flow lives on the LoyaltyViewModel companion, so every instance of this
        // fragment sees the same state; collection is suspended while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            LoyaltyViewModel.filteredStateFlow.collect { handleState(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // A fetch is triggered on every resume, not just the first.
        fetchLoyaltyInfo(source)
    }

    private suspend fun handleState(loyaltyState: LoyaltyInfoUiState) {
        when (loyaltyState) {
            is LoyaltyInfoUiState.IdleLoyaltyInfoState -> {}
            is LoyaltyInfoUiState.LoadingLoyaltyInfoState -> {
                Logger.logDebug(TAG, "LoyaltyState Loading...")
                binding.clWidgetLayout.hide()

                // The shimmer gets a different background only when hosted in LoyaltyActivity.
                if (activity is LoyaltyActivity) {
                    binding.shimmerInclude.shimmerBackground.background = ContextCompat.getDrawable(
                        binding.shimmerFrameLayout.context, R.drawable.bg_widget_loyalty_widget_on_info_shimmer
                    )
                }

                binding.shimmerFrameLayout.show()
                binding.shimmerFrameLayout.startShimmer()
                binding.txtViewAll.hide()
                binding.txtTargetSchemes.hide()
            }

            is LoyaltyInfoUiState.LoyaltyInfoState -> {
                Logger.logDebug(TAG, "LoyaltyState: $loyaltyState")

                binding.shimmerFrameLayout.stopShimmer()
                binding.shimmerFrameLayout.hide()

                binding.txtViewAll.show()
                binding.txtTargetSchemes.show()

                if (loyaltyState.data.activeOffers.isEmpty()) {
                    Logger.logDebug(
                        TAG,
                        "activeOffers list is empty, hiding LoyaltyTargetWidget: $loyaltyState"
                    )
                    // When there are no active offers, the whole widget root is hidden, not just
                    // the list.
                    binding.clRootLayout.hide()
                } else {
                    binding.clRootLayout.show()
                    binding.clWidgetLayout.show()

                    // View analytics need a Home source, and sendActiveOffersAnalytics also
                    // requires a HomeActivity or HomeTabsActivity host.
                    if (source == LoyaltyBottomSheetFragment.SheetSource.Home) {
                        sendActiveOffersAnalytics(loyaltyState.data.activeOffers as ArrayList<LoyaltyModel.ActiveOffer>)
                    }

                    allOffers.addAll(loyaltyState.data.activeOffers)
                    // Binding is skipped while the host is finishing, and also when there is no
                    // host, since null is not equal to false.
                    if (activity?.isFinishing == false) {
                        bindLoyaltyModel(loyaltyState.data)
                    }
                }
            }

            is LoyaltyInfoUiState.FilteredLoyaltyInfoState -> {
                Logger.logDebug(TAG, "LoyaltyState: $loyaltyState")

                binding.shimmerFrameLayout.stopShimmer()
                binding.shimmerFrameLayout.hide()

                binding.txtViewAll.show()
                binding.txtTargetSchemes.show()

                if (loyaltyState.data.activeOffers.isEmpty()) {
                    Logger.logDebug(
                        TAG,
                        "activeOffers list is empty, hiding LoyaltyTargetWidget: $loyaltyState"
                    )
                    binding.clRootLayout.hide()
                } else {
                    binding.clRootLayout.show()
                    binding.clWidgetLayout.show()

                    if (source == LoyaltyBottomSheetFragment.SheetSource.Home) {
                        sendActiveOffersAnalytics(loyaltyState.data.activeOffers as ArrayList<LoyaltyModel.ActiveOffer>)
                    }

                    allOffers.addAll(loyaltyState.data.activeOffers)
                    if (activity?.isFinishing == false) {
                        bindLoyaltyModel(loyaltyState.data)
                    }
                }

                val isSuperstore = loyaltyState.data.activeOffers.any {
                    it.offerLevel == "SUPERSTORE"
                }
                val isSingleOrMulti = loyaltyState.data.activeOffers.any {
                    it.offerLevel == "SINGLE_BRAND" || it.offerLevel == "MULTI_BRAND"
                }

                // Order tracking runs only for the order confirmation source; the flags report
                // whether any offer is store-wide or brand-level.
                if (source == LoyaltyBottomSheetFragment.SheetSource.OrderConfirmationScreen && !isOrderTracked) {
                    isOrderTracked = true
                    val cartDetail = NKUtils.getCartProceedData(requireContext())
                    MixPanelEventHelper.trackOrder(
                        orderDetailData,
                        cartDetail,
                        requireContext(),
                        isSuperstore,
                        isSingleOrMulti
                    )
                }
                // A reset intent is sent to the shared view model after a filtered result has been
                // handled and tracked.
                refreshWidget()
            }

            is LoyaltyInfoUiState.LoyaltyInfoErrorState -> {
                Logger.logDebug(TAG, "LoyaltyState.Error!!: $loyaltyState")
                binding.shimmerFrameLayout.stopShimmer()
                binding.shimmerFrameLayout.hide()
                binding.clRootLayout.hide()

                // On error, the order is still tracked, with both offer-level flags false.
                if (source == LoyaltyBottomSheetFragment.SheetSource.OrderConfirmationScreen && !isOrderTracked) {
                    isOrderTracked = true
                    val cartDetail = NKUtils.getCartProceedData(requireContext())
                    MixPanelEventHelper.trackOrder(
                        orderDetailData,
                        cartDetail,
                        requireContext(),
                        false,
                        false
                    )
                }
            }
        }
    }

    private fun setupClickListener() {
        binding.txtViewAll.setOnClickListener(balanceClickListener)
    }

    private fun onWidgetClicked(view: View?) {
        if (source == LoyaltyBottomSheetFragment.SheetSource.Home) {
            LoyaltyMixpanelTracker.trackLoyaltyWidgetViewAllClicked(requireContext())
        }

        val loyaltyIntent = NKUtils.getLoyaltyIntent(activity)
        when (activity) {
            is HomeActivity -> loyaltyIntent.putExtra(
                "SUPER_CASH_BALANCE",
                (activity as HomeActivity).getSuperCashBalance()
            )

            is HomeTabsActivity -> loyaltyIntent.putExtra(
                "SUPER_CASH_BALANCE",
                (activity as HomeTabsActivity).getSuperCashBalance()
            )

            else -> {
                // Outside the home hosts, an OrderSummaryActivity host is finished before the
                // loyalty screen opens, and the source extra marks it as order confirmation.
                activity?.let {
                    if (it is OrderSummaryActivity) {
                        it.finish()
                    }
                    loyaltyIntent.putExtra(
                        "source",
                        "OrderConfirmationScreen"
                    )
                }
            }
        }

        // This flag is always false from this widget, whatever the host.
        loyaltyIntent.putExtra("isClickedFromHOME", false)
        startActivity(loyaltyIntent)
    }

    private fun fetchLoyaltyInfo(source: LoyaltyBottomSheetFragment.SheetSource) {
        Logger.logDebug(TAG, "sendGetLoyaltyInfoIntent called")
        when {
            // Order confirmation is checked first, so it always sends the filtered request built
            // from this order's active offers, even inside a home host.
            source == LoyaltyBottomSheetFragment.SheetSource.OrderConfirmationScreen -> {
                lifecycleScope.launch {
                    viewModel.eventChannel.send(
                        LoyaltyInfoIntent.GetFilteredLoyaltyInfoIntent(
                            activeOffers, true
                        )
                    )
                }
            }

            // Home hosts refetch on every resume, while other hosts request only when the shared
            // state is not already a LoyaltyInfoState.
            activity is HomeActivity || activity is HomeTabsActivity ||
                LoyaltyViewModel.filteredStateFlow.value !is LoyaltyInfoUiState.LoyaltyInfoState -> {
                lifecycleScope.launch {
                    viewModel.eventChannel.send(LoyaltyInfoIntent.GetLoyaltyInfoIntent)
                }
            }
        }
    }

    private fun refreshWidget() {
        lifecycleScope.launch {
            viewModel.eventChannel.send(LoyaltyInfoIntent.SendResetLoyaltyInfoIntent)
        }
    }

    private fun bindLoyaltyModel(loyaltyModel: LoyaltyModel) {
        bindBrands(loyaltyModel)
        setupOffersRecycler(loyaltyModel)
    }

    private fun bindBrands(loyaltyModel: LoyaltyModel) {
        brandsAdapter = BrandImageAdapter(this, source)
        binding.rvBrands.adapter = brandsAdapter
        brandsAdapter.submitList(loyaltyModel.activeOffers)
        binding.rvBrands.show()
    }

    private fun setupOffersRecycler(loyaltyModel: LoyaltyModel) {
        val ctx = requireContext()

        // This opens the brands tab on the home screen.
        val onBrandTabClick = {
            openHomeTab(activity, requireContext(), R.id.brandsFragment)
        }

        // For PLP navigation, only an OrderSummaryActivity host is finished; other hosts stay
        // open.
        val onOpenPlp = {
            if (activity is OrderSummaryActivity) {
                (activity as OrderSummaryActivity).finish()
            }
        }

        val offersAdapter = OfferAdapter(
            ctx,
            getDateInfoUseCase,
            childFragmentManager,
            false,
            animateProgressBarUseCase,
            source,
            lifecycleScope,
            onBrandTabClick,
            onOpenPlp
        )
        offersAdapter.submitList(loyaltyModel.activeOffers)

        binding.targetsList.apply {
            layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
            // Change animations are off so notifyItemChanged on the brand highlight rebinds
            // without a crossfade flicker.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            setHasFixedSize(true)
            adapter = offersAdapter
        }

        val snapHelper = PagerSnapHelper()
        // Clear any existing fling listener first, because PagerSnapHelper.attachToRecyclerView
        // throws IllegalStateException if one is already set, and this setup runs again on every
        // bound state.
        binding.targetsList.onFlingListener = null
        var scrolled = false

        // Once scrolling settles, highlight the brand matching the last visible offer.
        offersScrollListener?.let { binding.targetsList.removeOnScrollListener(it) }
        binding.targetsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollTimer?.cancel()
                scrolled = true
                super.onScrolled(recyclerView, dx, dy)

                // Each scroll event cancels the pending timer and starts a fresh 300 ms one
                // (ticking every 20 ms), so onFinish runs only once 300 ms pass with no further
                // scroll events.
                scrollTimer = object : CountDownTimer(300, 20) {
                    override fun onTick(millisUntilFinished: Long) {
                        if (scrolled) {
                            cancel()
                        }
                    }

                    override fun onFinish() {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val position = layoutManager.findLastVisibleItemPosition()

                        // Both the previous and the new selected brand rows are notified so that
                        // both rebind; for example, moving from 2 to 4 rebinds items 2 and 4.
                        if (position != BrandImageAdapter.selectedPosition) {
                            BrandImageAdapter.selectedPosition.let {
                                BrandImageAdapter.selectedPosition = position
                                brandsAdapter.notifyItemChanged(it)
                            }
                            brandsAdapter.notifyItemChanged(BrandImageAdapter.selectedPosition)
                        }
                    }
                }
                if (scrolled) {
                    scrollTimer?.start()
                    scrolled = false
                }
            }
        }.also { offersScrollListener = it })
        snapHelper.attachToRecyclerView(binding.targetsList)
    }

    private fun sendActiveOffersAnalytics(activeOffers: ArrayList<LoyaltyModel.ActiveOffer>) {
        if (activity is HomeActivity || activity is HomeTabsActivity) {
            LoyaltyMixpanelTracker.trackLoyaltyWidgetView(
                activeOffers,
                requireContext()
            )
        }
    }

    /**
     * This is a no-op before onCreateView has inflated the binding. The offers list scrolls to the
     * position, and the brand row is centred on the same position.
     */
    fun scrollToPosition(position: Int) {
        if (::binding.isInitialized) {
            val layoutManager = binding.rvBrands.layoutManager as? LinearLayoutManager
            binding.targetsList.smoothScrollToPosition(position)

            val targetView = binding.rvBrands.findViewHolderForAdapterPosition(position)

            if (targetView != null) {
                centerItem(targetView, position, layoutManager)
            } else {
                binding.rvBrands.smoothScrollToPosition(position)
                binding.rvBrands.post {
                    val targetViewAfterScroll =
                        binding.rvBrands.findViewHolderForAdapterPosition(position)
                    centerItem(targetViewAfterScroll, position, layoutManager)
                }
            }
        }
    }

    private fun centerItem(
        viewHolder: RecyclerView.ViewHolder?,
        position: Int,
        layoutManager: LinearLayoutManager?,
    ) {
        viewHolder?.let {
            val itemWidth = it.itemView.width
            val screenWidth = binding.rvBrands.width
            // This offset centres the item; for example, a 1080 px row with a 200 px item gives
            // (1080 - 200) / 2 = 440.
            val padding = (screenWidth - itemWidth) / 2
            layoutManager?.scrollToPositionWithOffset(position, padding)
        }
    }
}
