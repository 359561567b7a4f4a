/*
 * Shows a cart-level offers list filled from the shared coupon state flow. newInstance stores the
 * offer communication and a refresh listener. onCreateView inflates the binding and starts
 * collecting CouponsViewModel.stateFlow while the fragment is started. A loading state shows a
 * shimmer; a loaded state stops it, builds a fresh adapter and submits the offers filtered by the
 * use case, hiding the root layout when none remain. CartViewListener callbacks are forwarded to
 * the hosting CartActivity when there is one.
 */
package com.fsn.nykaa.cart2.cartleveloffers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.fsn.nykaa.cart.CartViewListener
import com.fsn.nykaa.cart2.cartleveloffers.adapter.CartLevelOffersAdapter
import com.fsn.nykaa.cart2.cartleveloffers.usecase.CartLevelOffersUseCase
import com.fsn.nykaa.cart2.coupons.domain.model.CouponLists
import com.fsn.nykaa.cart2.coupons.presentation.CouponState
import com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel
import com.fsn.nykaa.cart2.domain.model.OfferCommunication2
import com.fsn.nykaa.cart2.main.presentation.CartRefreshListener
import com.fsn.nykaa.checkout_v2.views.activities.CartActivity
import com.fsn.nykaa.databinding.CartLevelOffersBinding
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

@AndroidEntryPoint
class CartLevelOffersFragment : CartLevelOffersHiltFragment(R.layout.fragment_cart_level_offers), CartViewListener {
    private lateinit var cartOfferCommunication: OfferCommunication2
    private lateinit var cartLevelOffersWidgetAdapter: CartLevelOffersAdapter
    private lateinit var binding: CartLevelOffersBinding
    private lateinit var cartUpdateCallback: CartRefreshListener
    private var couponsCollectJob: Job? = null
    
    @Inject
    lateinit var sortCartAndFilterCartLevelOffersUseCase: CartLevelOffersUseCase

    override fun onRefresh() {
        (activity as? CartActivity)?.refreshCartLevelOffers()
    }

    /**
     * The list is set up only when cartUpdateCallback was assigned, which happens only through
     * newInstance; otherwise the loaded coupons are ignored.
     */
    private fun setupCouponsList(coupons: CouponLists) {
        if (::cartUpdateCallback.isInitialized) {
            // A new adapter is created on every CouponsLoaded emission, so each load replaces the
            // previous adapter and its list.
            cartLevelOffersWidgetAdapter = CartLevelOffersAdapter(requireContext(), cartUpdateCallback, this)
            binding.offersList.adapter = cartLevelOffersWidgetAdapter
            renderOffers(coupons)
        }
    }

    private fun renderOffers(coupons: CouponLists) {
        // cartOfferCommunication must be set through newInstance or setCartOfferCommunication
        // before coupons load, because reading an uninitialized lateinit throws.
        val listOfOffers =
            sortCartAndFilterCartLevelOffersUseCase.filterOffers(cartOfferCommunication, coupons)
        if (listOfOffers.isEmpty()) {
            binding.clRootLayout.hide()
        } else {
            binding.clRootLayout.show()
            cartLevelOffersWidgetAdapter.submitList(listOfOffers)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.logDebug(TAG, "onCreateView called")
        binding = CartLevelOffersBinding.inflate(inflater, container, false)
        // Collection starts here, so each newly created view cancels and replaces the previous
        // collector.
        observeCoupons()
        return binding.root
    }

    fun cancelCouponsCollection() {
        couponsCollectJob?.cancel()
    }

    fun observeCoupons() {
        // Cancelling first keeps at most one collector per fragment; calling this again after
        // cancelCouponsCollection resumes updates.
        couponsCollectJob?.cancel()
        // launchWhenStarted suspends the collector while the fragment is below STARTED, so the
        // binding is not touched while stopped, and the job ends when lifecycleScope is destroyed.
        couponsCollectJob = lifecycleScope.launchWhenStarted {
            CouponsViewModel.stateFlow.collect(CouponsStateCollector(this@CartLevelOffersFragment))
        }
    }

    /**
     * Holds the fragment so each emission can reach its private binding and setupCouponsList.
     */
    private class CouponsStateCollector(private val fragment: CartLevelOffersFragment) :
        FlowCollector<CouponState> {
        override suspend fun emit(value: CouponState) {
            handleCouponsState(value)
        }

        private suspend fun handleCouponsState(couponViewState: CouponState) {
            // States other than loading and loaded are ignored, leaving the shimmer and list as
            // they were.
            when (couponViewState) {
                is CouponState.LoadingState -> {
                    fragment.binding.shimmerFrameLayout.let {
                        it.show()
                        it.startShimmer()
                    }
                }
                is CouponState.CouponsLoaded -> {
                    Logger.logDebug(
                        TAG,
                        "CouponsDataListState: $couponViewState"
                    )
                    fragment.binding.shimmerFrameLayout.let {
                        it.stopShimmer()
                        it.hide()
                    }
                    fragment.setupCouponsList(couponViewState.coupons)
                }
                else -> {}
            }
        }
    }

    fun setCartOfferCommunication(cartOfferCommunication: OfferCommunication2) {
        this.cartOfferCommunication = cartOfferCommunication
    }

    override fun bindView(cartOfferView: View) {
        (activity as? CartActivity)?.setCartOfferViewForCoachMark(cartOfferView)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            cartOfferCommunication: OfferCommunication2,
            cartUpdateCallback: CartRefreshListener
        ) =
            CartLevelOffersFragment().apply {
                // Fields are set directly on the instance rather than through arguments, so they
                // are not restored if the system recreates the fragment.
                this.cartOfferCommunication = cartOfferCommunication
                this.cartUpdateCallback = cartUpdateCallback
            }
        private val TAG: String = CartLevelOffersFragment::class.java.simpleName
    }
}
