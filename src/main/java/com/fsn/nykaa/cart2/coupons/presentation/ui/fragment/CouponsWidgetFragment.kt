/*
 * Shows the cart's coupon widget, a horizontal list fed by the class-level
 * CouponsViewModel.stateFlow. onCreateView sets up the views and one of two adapters, then
 * loadCouponsState starts collecting states and sends a fetch intent on the shared view model's
 * event channel. Each state switches the shimmer, progress bar and visibility; a loaded list is
 * trimmed by remote config limits and submitted. Applying or removing a coupon triggers another
 * fetch, and two flags make a later load send one analytics event. Tapping the widget refreshes
 * the cart and opens CouponsActivityV2, whose result may ask the host to retry.
 */
package com.fsn.nykaa.cart2.coupons.presentation.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.cart2.coupons.domain.model.CouponLists
import com.fsn.nykaa.cart2.coupons.domain.usecase.CouponsWidgetUseCase
import com.fsn.nykaa.cart2.coupons.presentation.CartType
import com.fsn.nykaa.cart2.coupons.presentation.CouponIntent
import com.fsn.nykaa.cart2.coupons.presentation.CouponState
import com.fsn.nykaa.cart2.coupons.presentation.CouponsActivityCallbacks
import com.fsn.nykaa.cart2.coupons.presentation.CouponsActivityV2
import com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel
import com.fsn.nykaa.cart2.coupons.presentation.ui.adapter.CouponsAdapter
import com.fsn.nykaa.cart2.coupons.presentation.ui.adapter.CouponsAdapter2
import com.fsn.nykaa.cart2.main.presentation.CartRefreshListener
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.checkout_v2.views.activities.CartActivity
import com.fsn.nykaa.clevertap.CleverTapEvent
import com.fsn.nykaa.clevertap.CleverTapEvents
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.databinding.CouponsWidgetBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.helper.CartMixpanelTracker
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import com.fsn.nykaa.utils.showToast
import com.fsn.payments.infrastructure.util.PaymentUtils
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class CouponsWidgetFragment : CouponsFragmentBase(R.layout.fragment_coupons_widget), CartRefreshListener {

    /**
     * Turns state.coupons into the ordered list the widget shows; it must be injected before the
     * first CouponsLoaded state arrives.
     */
    @Inject
    lateinit var sortCouponsUseCase: CouponsWidgetUseCase

    private lateinit var binding: CouponsWidgetBinding

    /**
     * Only one of the two adapters is built, chosen by a remote config flag; the other stays null,
     * so safe calls on it do nothing.
     */
    private var couponsWidgetAdapter: CouponsAdapter? = null

    private var couponsWidgetAdapterV2: CouponsAdapter2? = null

    /**
     * Holds the running collector so observeCouponsState can skip starting a second one and
     * cancelCouponsStateJob can stop it.
     */
    private var couponsWidgetStateJob: Job? = null

    /**
     * Kept so updateCoupons can tell the listener to skip the scroll it starts itself.
     */
    private var couponsScrollListener: CouponsScrollListener? = null

    /**
     * Set only by newInstance; while null, every callback call here is skipped.
     */
    private var couponsWidgetCallbacks: CouponsActivityCallbacks? = null

    /**
     * Set after a coupon is applied; the next non-empty CouponsLoaded sends one click event and
     * clears it.
     */
    private var shouldSendCouponEvent = false

    /**
     * Position taken from the last CouponApplied state and reported by trackCouponClick.
     */
    private var cartPosition: Int = 0

    /**
     * Scoped to the activity, so the host and its other fragments share this instance and its
     * event channel.
     */
    private val couponsViewModel by activityViewModels<CouponsViewModel>()

    private val logTag = CouponsWidgetFragment::class.java.simpleName

    /**
     * Cart shows the header and sends errors to the callbacks; any other source hides the whole
     * widget on error.
     */
    private var couponsWidgetSource: CartType = CartType.Cart

    /**
     * Cleared after the first shown event, so each fragment instance sends it at most once.
     */
    private var shouldSendCouponsShownEvent: Boolean = true

    private val clevertapViewModel by activityViewModels<PushClevertapEventViewModel>()

    /**
     * Registered as a property initializer, which runs before the fragment is created, as the
     * Activity Result API requires.
     */
    private val couponsActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onActivityResult)

    private fun setupCouponsAdapter() {
        // When this flag is on, the list gets CouponsAdapter2 and a 20dp end margin; otherwise it
        // gets CouponsAdapter with no margin change.
        if (RemoteConfigHelper.reader.isEnabled("ss_cart_coupons_widget_show_1_coupon_only")) {
            couponsWidgetAdapterV2 =
                CouponsAdapter2(couponsViewModel, this) { notifyHostActivity() }
            binding.rvCoupons.apply {
                // dpToPx returns a fractional value that is rounded below, e.g. 20dp at density
                // 2.75 gives 55 px.
                val marginDp = PaymentUtils.dpToPx(requireContext(), 20)
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.marginEnd = marginDp.roundToInt()
                layoutParams = params
                adapter = couponsWidgetAdapterV2
                // A listener is added on each call, so this setup should run once per view.
                addOnScrollListener(CouponsScrollListener(requireContext()).also { couponsScrollListener = it })
            }
        } else {
            couponsWidgetAdapter =
                CouponsAdapter(couponsViewModel, this) { notifyHostActivity() }
            binding.rvCoupons.apply {
                adapter = couponsWidgetAdapter
                addOnScrollListener(CouponsScrollListener(requireContext()).also { couponsScrollListener = it })
            }
        }
    }

    private fun openCouponsActivity() {
        // The attached bundle is empty, so the coupons screen gets no extras from here.
        val intent = Intent(context, CouponsActivityV2::class.java)
        val bundle = Bundle()
        intent.putExtras(bundle)
        couponsActivityLauncher.launch(intent)
        // Overrides the transition right after launch so the coupons screen enters from the right.
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    /**
     * Only a CartActivity host is refreshed; under any other host the adapters' callback does
     * nothing.
     */
    private fun notifyHostActivity() {
        (activity as? CartActivity)?.refreshCouponsWidget()
    }

    private fun trackCouponClick(couponData: CouponData) {
        // Joins id and code with a colon, e.g. couponId 12 and code SAVE10 give "12:SAVE10".
        val couponIdentifier = "${couponData.couponId}:${couponData.couponCode}"
        CartMixpanelTracker.trackCouponCollected(
            pageViewLocation = "cart",
            interactionLocation = "CartPage",
            couponCode = couponIdentifier,
            couponType = couponData.fundingType,
            isCouponAutoApplied = false,
            position = cartPosition,
            context = requireContext()
        )
    }

    /**
     * isCartWidget marks the event as coming from this widget; both locations use the cart page
     * name.
     */
    private fun trackCouponsShown(coupons: CouponLists, couponsToShow: List<CouponData>) {
        val pageLocation = PageLocation.CART_PAGE
        CartMixpanelTracker.trackCouponsLoaded(
            pageViewLocation = pageLocation.page,
            interactionLocation = pageLocation.page,
            coupons = coupons,
            couponDetails = couponsToShow,
            isCartWidget = true,
            context = requireContext()
        )
    }

    /**
     * The flag is read again here to reach the same adapter that setupCouponsAdapter built.
     */
    private fun updateCoupons(couponsToShow: List<CouponData>): Boolean {
        Logger.logDebug(logTag, "updateCoupons called")
        if (RemoteConfigHelper.reader.isEnabled("ss_cart_coupons_widget_show_1_coupon_only")) {
            couponsWidgetAdapterV2?.submitList(couponsToShow)
        } else {
            couponsWidgetAdapter?.submitList(couponsToShow)
        }
        // The smooth scroll below settles the list; the listener swallows that one settle so it is
        // not logged as a user scroll.
        couponsScrollListener?.apply {
            setIgnoreScroll(true)
        }
        binding.rvCoupons.smoothScrollToPosition(0)
        // True only when at least one coupon was submitted; the collector does not use the result.
        return couponsToShow.isNotNull() && couponsToShow.isNotEmpty()
    }


    private fun setupViews() {
        // The header shows only for the Cart source.
        if (couponsWidgetSource == CartType.Cart) binding.tvHeader.show()
        binding.recommendationShimmer.leftContainer.show()
        // A tap first asks the host cart to refresh, then opens the full coupons screen.
        binding.clRootLayout.setOnClickListener {
            onCartRefresh()
            openCouponsActivity()
        }
    }

    private fun onActivityResult(activityResult: ActivityResult) {
        // Only result code 104 asks the host to retry; any other result, including a plain back,
        // does nothing.
        if (activityResult.resultCode == 104) couponsWidgetCallbacks?.onRetry()
    }

    private fun observeCouponsState() {
        // Stops onResume and loadCouponsState from starting a second collector; once the job is
        // cancelled or done, a new one may start.
        if (couponsWidgetStateJob?.isActive == true) return
        // Collection pauses while the fragment is below STARTED and resumes when it is started
        // again.
        couponsWidgetStateJob = lifecycleScope.launchWhenStarted {
            CouponsViewModel.stateFlow.collect { state ->
                when (state) {
                    is CouponState.IdleState -> {}
                    is CouponState.LoadingState -> {
                        Logger.logDebug(logTag, "CouponsState Loading...")
                        // A negative position takes the full shimmer path with the widget hidden;
                        // a position of 0 or more keeps the list and shows only the progress bar.
                        if (state.position < 0) {
                            binding.clWidgetLayout.hide()
                            binding.shimmerFrameLayout.show()
                            binding.shimmerFrameLayout.startShimmer()
                        } else {
                            binding.progressBar.show()
                        }
                    }

                    is CouponState.CouponsLoaded -> {
                        Logger.logDebug(logTag, "CouponsDataListState: $state")
                        binding.shimmerFrameLayout.stopShimmer()
                        binding.shimmerFrameLayout.hide()
                        if (state.coupons.isNotNull()) {
                            // Defaults are 5 at most and 1 at least when remote config has no
                            // values.
                            val couponsToShow = RemoteConfigHelper.reader.getIntConfig(
                                "ss_cart_widget_coupons",
                                "max_num_coupons",
                                5
                            )
                            val minNumCoupons = RemoteConfigHelper.reader.getIntConfig(
                                "ss_cart_widget_coupons",
                                "min_num_coupons",
                                1
                            )
                            var couponsWidgetSortedCoupons: List<CouponData> =
                                sortCouponsUseCase.buildWidgetCoupons(state.coupons)
                            //control coupon size to be shown on widget from RemoteConfig
                            if (couponsWidgetSortedCoupons.size < minNumCoupons) {
                                binding.clRootLayout.show()
                                binding.clWidgetLayout.show()
                                binding.rvCoupons.hide()
                                return@collect
                            }
                            binding.clRootLayout.show()
                            binding.clWidgetLayout.show()
                            binding.rvCoupons.show()
                            // E.g. 8 sorted coupons with a maximum of 5 keep the first five; a
                            // list of 3 stays whole.
                            if (couponsWidgetSortedCoupons.size > couponsToShow) {
                                couponsWidgetSortedCoupons =
                                    couponsWidgetSortedCoupons.subList(0, couponsToShow)
                            }
                            updateCoupons(couponsWidgetSortedCoupons)
                            // A pending click event wins over the shown event, which then waits
                            // for a later load; the click event uses the first available coupon,
                            // not the widget list.
                            if (shouldSendCouponEvent) {
                                shouldSendCouponEvent = false
                                if (state.coupons.isNotNull() && state.coupons.availableCoupons.isNotEmpty()) {
                                    with(state.coupons.availableCoupons[0]) {
                                        trackCouponClick(this)
                                    }
                                }
                            } else if (shouldSendCouponsShownEvent) {
                                shouldSendCouponsShownEvent = false
                                trackCouponsShown(
                                    coupons = state.coupons,
                                    couponsToShow = couponsWidgetSortedCoupons
                                )
                            }
                            // Passes the count actually shown, e.g. 5 in the example above.
                            couponsWidgetCallbacks?.onItemSelected(couponsWidgetSortedCoupons.size)
                        } else {
                            // Null coupons leave the frame visible with the list hidden, and no
                            // event or callback runs.
                            binding.clRootLayout.show()
                            binding.clWidgetLayout.show()
                            binding.rvCoupons.hide()
                        }
                    }

                    is CouponState.CouponApplied -> {
                        Logger.logDebug(logTag, "CouponAppliedState: $state")
                        // The CleverTap cart-changed event is sent only for impersonated users
                        // with this flag on, in its own coroutine so the collector does not wait
                        // on it.
                        val isUserImpersonated = NKUtils.isImpersonatedUser(context)
                        when {
                            isUserImpersonated && RemoteConfigHelper.reader.isEnabled("ss_disha_transactional_notification") ->{
                                val eventAttributes = CleverTapEvents
                                    .cartUpdated(context, state.cart)
                                lifecycleScope.launch {
                                    clevertapViewModel.trackEvent(CleverTapEvent.CART_CHANGED.eventString, eventAttributes)
                                }
                            }
                        }
                        // The steps after this run for every applied coupon, whatever the
                        // impersonation check found.
                        binding.progressBar.hide()
                        couponsWidgetCallbacks?.onRetry()
                        cartPosition = state.position
                        // Set before the reload so the CouponsLoaded that follows sends the click
                        // event.
                        shouldSendCouponEvent = true
                        // The collector is still active here, so this only sends a new fetch
                        // intent.
                        loadCouponsState()
                    }

                    is CouponState.BaseState -> {
                        // BaseState arrives after a coupon is removed and only triggers a reload.
                        Logger.logDebug(logTag, "CouponRemovedState: $state")
                        binding.progressBar.hide()
                        //coupon removed, refresh coupons to update the coupon lists
                        loadCouponsState()
                    }

                    is CouponState.CouponError -> {
                        binding.progressBar.hide()
                        val error = state.error
                        val binding = binding
                        Logger.logDebug(logTag, "CouponsState.Error!!: $state")
                        // For Cart, apply or remove errors become a toast and other errors go to
                        // the callbacks' showMessage; with no callbacks nothing shows.
                        when (couponsWidgetSource) {
                            CartType.Cart -> {
                                couponsWidgetCallbacks?.let {
                                    if (state.couponApplyRemoveError) {
                                        activity?.showToast(
                                            error.refreshMessage()
                                        )
                                    } else {
                                        it.showMessage(
                                            error.refreshCode().toString(),
                                            error.refreshMessage(),
                                            error.getTitle()
                                        )
                                    }
                                }
                            }

                            else -> binding.clRootLayout.hide()
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onCreateView, after each apply or remove, and by the host.
     */
    fun loadCouponsState() {
        // A host that cancelled the state job before reloading gets the collection back here.
        observeCouponsState()
        // Sent in its own coroutine because a channel send may suspend; the answer comes back
        // through stateFlow.
        lifecycleScope.launch {
            couponsViewModel.eventChannel.send(CouponIntent.FetchCouponsIntent())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before setupViews, setupCouponsAdapter and loadCouponsState,
        // which all read it; the adapter is set before loading so the first loaded list has
        // somewhere to go.
        binding = CouponsWidgetBinding.inflate(inflater, container, false)
        Logger.logDebug(logTag, "onCreateView called")
        setupViews()
        setupCouponsAdapter()
        loadCouponsState()
        return binding.root
    }

    override fun onResume() {
        Logger.logDebug(logTag, "onResume called")
        super.onResume()
        // Restarts collection if it was cancelled; does nothing while the job is still active.
        observeCouponsState()
    }

    /**
     * Forwards to a CartActivity host; under any other host it does nothing.
     */
    override fun onCartRefresh() {
        (activity as? CartActivity)?.onCartRefresh()
    }

    /**
     * Collection stays stopped until loadCouponsState or onResume starts it again.
     */
    fun cancelCouponsStateJob() {
        couponsWidgetStateJob?.cancel()
    }

    /**
     * Logs a widget scroll event for each settle, except the first settle after ignoreScroll is
     * set; it starts true, so the first settle after attaching is also skipped.
     */
    class CouponsScrollListener(private val context: Context) : RecyclerView.OnScrollListener() {
        private var ignoreScroll = true

        fun setIgnoreScroll(value: Boolean) {
            ignoreScroll = value
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Settling comes from flings and smooth scrolls; a drag released without a fling goes
            // straight to idle and is not logged.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                if (ignoreScroll) ignoreScroll = false
                else CartMixpanelTracker.trackCartCouponsWidgetScroll(context)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
    }

    companion object {
        /**
         * Assigns source and callbacks straight onto the new instance; the arguments bundle
         * carries nothing.
         */
        fun newInstance(
            couponsWidgetCallbacks: CouponsActivityCallbacks,
            couponsWidgetSource: CartType
        ) = CouponsWidgetFragment().apply {
            arguments = bundleOf()
            this.couponsWidgetSource = couponsWidgetSource
            this.couponsWidgetCallbacks = couponsWidgetCallbacks
        }
    }
}
