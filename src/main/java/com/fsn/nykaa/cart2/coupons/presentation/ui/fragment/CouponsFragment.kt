/*
 * Shows a coupons screen's lists and reacts to coupon states published on CouponsViewModel's
 * shared state flow. A remote config flag read in onViewCreated picks one of two adapter sets for
 * the three recycler views, and setupAdapters must run after that read and before any state is
 * rendered. Fetches go out as intents on the view model's event channel. The resulting states come
 * back through observeState, which drives the host activity's progress dialog, renders the lists,
 * tracks analytics and, after a coupon is applied, closes the host activity with a result. The
 * flags autoApplyPending, isInitialCouponLoad and refreshOnResume carry state across these round
 * trips.
 */
package com.fsn.nykaa.cart2.coupons.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.cart2.coupons.domain.model.CouponLists
import com.fsn.nykaa.cart2.coupons.presentation.CouponIntent
import com.fsn.nykaa.cart2.coupons.presentation.CouponState
import com.fsn.nykaa.cart2.coupons.presentation.CouponsActivityV2
import com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel
import com.fsn.nykaa.cart2.coupons.presentation.ui.adapter.AppliedCouponAdapter
import com.fsn.nykaa.cart2.coupons.presentation.ui.adapter.AppliedCouponsAdapter
import com.fsn.nykaa.cart2.coupons.presentation.ui.adapter.CouponAdapter
import com.fsn.nykaa.cart2.coupons.presentation.ui.adapter.CouponAdapter2
import com.fsn.nykaa.cart2.coupons.presentation.ui.adapter.CouponWidgetAdapter
import com.fsn.nykaa.cart2.coupons.presentation.ui.adapter.ShopMoreCouponsAdapter
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.databinding.CouponsV2FragmentBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.helper.CartMixpanelTracker
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CouponsFragment : BaseCouponsFragment(R.layout.fragment_coupons_v2) {

    companion object

    private lateinit var binding: CouponsV2FragmentBinding
    /**
     * Only the adapter set matching isNewCardLayout is ever assigned. Reading the other lateinit
     * set throws UninitializedPropertyAccessException, so every use of an adapter is branched on
     * isNewCardLayout.
     */
    private lateinit var appliedCouponsAdapter: AppliedCouponAdapter
    private lateinit var applicableCouponsAdapter: CouponAdapter
    private lateinit var shopMoreAdapter: ShopMoreCouponsAdapter

    // New-layout adapters (active when ss_cart_coupons_new_card = true)
    private lateinit var appliedCouponsAdapterV2: AppliedCouponsAdapter
    private lateinit var applicableCouponsAdapterV2: CouponWidgetAdapter
    private lateinit var shopMoreAdapterV2: CouponAdapter2
    /**
     * Set by the shop-more adapters' callback. onResume then refetches once and clears it.
     */
    private var refreshOnResume = false
    /**
     * Set when a coupon is applied, so the next CouponsLoaded is tracked as an applied coupon
     * instead of as a coupons-shown event.
     */
    private var autoApplyPending = false
    /**
     * Position from the last CouponApplied state, reported later by trackCouponApplied.
     */
    private var couponPosition = 0
    private var isNewCardLayout = false

    /**
     * Scoped to the host activity, so this fragment shares the instance with the activity and any
     * sibling fragments.
     */
    private val viewModel by activityViewModels<CouponsViewModel>()

    /**
     * Limits trackCouponsShown to the first CouponsLoaded that does not follow an apply.
     */
    private var isInitialCouponLoad = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CouponsV2FragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Cleared right after the fetch is launched, so returning from another screen triggers at
        // most one refetch per callback.
        if (refreshOnResume) {
            fetchCoupons()
            refreshOnResume = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be read before setupAdapters, which branches on it to choose the adapters.
        isNewCardLayout = RemoteConfigHelper.reader.isEnabled("ss_cart_coupons_new_card")

        if (isNewCardLayout) {
            binding.couponsRoot.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
        }

        setupAdapters()
        observeState()
    }

    private fun observeState() {
        // The collecting coroutine is paused while the fragment is below STARTED and is cancelled
        // when the lifecycle is destroyed.
        lifecycleScope.launchWhenStarted {
            // The flow is read through the class's companion, not through the viewModel instance.
            CouponsViewModel.stateFlow.collect(object : FlowCollector<CouponState> {
               override suspend fun emit(value: CouponState) {
                   handleState(value)
                }

                private suspend fun handleState(state: CouponState) {
                    when (state) {
                        is CouponState.IdleState -> {

                        }
                        is CouponState.BaseState -> {
                        }
                        is CouponState.LoadingState -> {
                            Logger.logDebug("CouponsFragment", "CouponsState Loading...")
                            // The progress dialog belongs to CouponsActivityV2, so no dialog is
                            // shown in any other host.
                            if (activity != null)
                            {
                                if (activity is CouponsActivityV2)
                                {
                                    showDialog()
                                }
                            }
                        }

                        is CouponState.CouponsLoaded -> {
                            Logger.logDebug("CouponsFragment", "CouponsDataListState: $state")

                            dismissDialog()
                            renderState(state)

                            // autoApplyPending is checked first. If an apply happens before any
                            // plain load, isInitialCouponLoad stays true, and the next load
                            // without a pending apply is the one tracked as shown.
                            if (autoApplyPending) {
                                autoApplyPending = false
                                if (state.coupons.isNotNull() && state.coupons.availableCoupons.isNotEmpty()) {
                                    trackCouponApplied(state.coupons.availableCoupons[0])
                                }
                            } else if (isInitialCouponLoad) {
                                isInitialCouponLoad = false
                                trackCouponsShown(state.coupons)
                            }
                        }

                        is CouponState.CouponApplied -> {
                            Logger.logDebug("CouponsFragment", "CouponAppliedState: $state")

                            // Set before fetchCoupons so that the CouponsLoaded produced by this
                            // fetch sees it.
                            autoApplyPending = true
                            couponPosition = state.position

                            fetchCoupons()

                            // A null couponData or discount gives an empty string, and so does a
                            // discount of 0.0. Any other value is formatted with formatRupees.
                            val amountSaved = state.couponData?.discount?.let {
                                if (it != 0.0) TextStyleUtils.formatRupees(it.toDouble()) else ""
                            } ?: ""

                            val congratelationsDialog = CongratulationsDialogFragment(amountSaved)
                            // This cast throws ClassCastException if the host is not an
                            // AppCompatActivity.
                            val appCompatActivity = requireActivity() as AppCompatActivity
                            congratelationsDialog.show(appCompatActivity.supportFragmentManager, "couponAppliedDialog")

                            // Closes the coupons screen with a result once the dialog has been shown for a while
                            lifecycleScope.launch {
                                // Runs in lifecycleScope, so if the fragment is destroyed within
                                // the 1500 ms, the result and finish are skipped.
                                delay(1500)
                                activity?.let {
                                    if (it is CouponsActivityV2)
                                    {
                                        dismissDialog()
                                        // The activity's own launching intent is returned as the
                                        // result data.
                                        it.setResult(104, it.intent)
                                        it.finish()
                                    }
                                }
                            }
                        }

                        is CouponState.CouponError -> {
                            Logger.logDebug("CouponsFragment", "CouponsState.Error!!: $state")
                            dismissDialog()
                            state.error.refreshMessage()

                            // The error text is shown only when the host is CouponsActivityV2. The
                            // refetch below runs for every host.
                            activity?.let {
                                if (it is CouponsActivityV2)
                                    it.showCouponError(state.error.refreshMessage())
                            }
                            fetchCoupons()
                        }
                    }
                }

            })
        }
    }

    /**
     * For each of the three sections, the matching list goes to the active layout's adapter and
     * the header and recycler are shown, or both are hidden when the list is empty. A null coupons
     * value leaves every view as it was.
     */
    private fun renderState(state: CouponState.CouponsLoaded) {
        if (state.coupons.isNotNull()) {
            // Show applied coupons
            if (state.coupons.availableCoupons.isNotEmpty() && state.coupons.availableCoupons.size > 0) {
                binding.txtAppliedCoupons.show()
                binding.rvAppliedCoupons.show()
                if (isNewCardLayout) appliedCouponsAdapterV2.submitList(state.coupons.availableCoupons)
                else appliedCouponsAdapter.submitList(state.coupons.availableCoupons)
            } else {
                binding.txtAppliedCoupons.hide()
                binding.rvAppliedCoupons.hide()
            }

            // Show applicable coupons
            if (state.coupons.appliedCoupons.isNotEmpty() && state.coupons.appliedCoupons.size > 0) {
                if (isNewCardLayout) applicableCouponsAdapterV2.submitList(state.coupons.appliedCoupons)
                else applicableCouponsAdapter.submitList(state.coupons.appliedCoupons)
                binding.txtApplicableCoupons.show()
                binding.rvApplicableCoupons.show()
            } else {
                binding.txtApplicableCoupons.hide()
                binding.rvApplicableCoupons.hide()
            }

            // Show shop more coupons
            if (state.coupons.removedCoupons.isNotEmpty() && state.coupons.removedCoupons.size > 0) {
                if (isNewCardLayout) shopMoreAdapterV2.submitList(state.coupons.removedCoupons)
                else shopMoreAdapter.submitList(state.coupons.removedCoupons)
                binding.txtShopMoreToApply.show()
                binding.rvShopMoreToApply.show()
            } else {
                binding.txtShopMoreToApply.hide()
                binding.rvShopMoreToApply.hide()
            }
        }
    }

    private fun setupAdapters() {
        if (isNewCardLayout) {
            appliedCouponsAdapterV2 = AppliedCouponsAdapter()
            // Applicable-coupon adapters take the shared view model and the activity, unlike the
            // other two.
            applicableCouponsAdapterV2 = CouponWidgetAdapter(viewModel, requireActivity())
            // The lambda lets a shop-more item ask for a refetch when this screen resumes.
            shopMoreAdapterV2 = CouponAdapter2 { refreshOnResume = true }

            binding.rvAppliedCoupons.adapter = appliedCouponsAdapterV2
            binding.rvApplicableCoupons.adapter = applicableCouponsAdapterV2
            binding.rvShopMoreToApply.adapter = shopMoreAdapterV2
        } else {
            appliedCouponsAdapter = AppliedCouponAdapter()
            applicableCouponsAdapter = CouponAdapter(viewModel, requireActivity())
            shopMoreAdapter = ShopMoreCouponsAdapter { refreshOnResume = true }

            binding.rvAppliedCoupons.adapter = appliedCouponsAdapter
            binding.rvApplicableCoupons.adapter = applicableCouponsAdapter
            binding.rvShopMoreToApply.adapter = shopMoreAdapter
        }
    }

    private fun showDialog() {
        activity?.let {
            // Shows the dialog only if it exists and is not already showing, so repeated loading
            // states do not show it again.
            if (it is CouponsActivityV2
                && it.getProgressDialog() != null
                && it.getProgressDialog()?.isShowing == false
            )
                it.getProgressDialog()?.show()
        }
    }

    private fun dismissDialog() {
        activity?.let {
            // Dismisses the dialog only if it is showing, so this can be called on every loaded,
            // applied or error state.
            if (it is CouponsActivityV2
                && it.getProgressDialog() != null
                && it.getProgressDialog()?.isShowing == true
            )
                it.getProgressDialog()?.dismiss()
        }
    }

    /**
     * Tracks the coupon that was just applied, together with its stored position.
     */
    private fun trackCouponApplied(couponData: CouponData) {
        // The coupon code is sent as id and code joined by a colon, so id 12 with code SAVE10
        // gives "12:SAVE10". isCouponAutoApplied is always false here.
        CartMixpanelTracker.trackCouponCollected(
            pageViewLocation = "cart",
            interactionLocation = "CartPage",
            couponCode = "${couponData.couponId}:${couponData.couponCode}",
            couponType = couponData.fundingType,
            isCouponAutoApplied = false,
            position = couponPosition,
            context = requireContext()
        )
    }

    private fun trackCouponsShown(coupons: CouponLists) {
        // interactionLocation is the cart page value with ":couponsWidget" appended. No single
        // coupon's details are passed.
        CartMixpanelTracker.trackCouponsLoaded(
            pageViewLocation = PageLocation.CART_PAGE.page,
            interactionLocation = "${PageLocation.CART_PAGE.page}:couponsWidget",
            coupons = coupons,
            couponDetails = null,
            isCartWidget = false,
            context = requireContext()
        )
    }

    private fun fetchCoupons() {
        // send is a suspending call, so it runs in a coroutine on lifecycleScope and is cancelled
        // if the fragment is destroyed first.
        lifecycleScope.launch {
            viewModel.eventChannel.send(CouponIntent.FetchCouponsIntent())
        }
    }
}
