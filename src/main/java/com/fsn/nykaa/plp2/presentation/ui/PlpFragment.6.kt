package com.fsn.nykaa.plp2.presentation.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.bestprice.presentation.BestPriceState
import com.fsn.nykaa.events.DataEvent
import com.fsn.nykaa.firebase.CrashlyticsLogger
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper2
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.nykaa_networking.extensions.isNull
import com.fsn.nykaa.offernudges.presentation.ui.fragment.OfferNudgesFragment
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper
import com.fsn.nykaa.pdp.utils.enums.VariantOption
import com.fsn.nykaa.plp.configurable.callbacks.ConfigurableDialogDismissCallback
import com.fsn.nykaa.plp.model.GuidedSearchItem
import com.fsn.nykaa.plp2.domain.model.PlpListState
import com.fsn.nykaa.plp2.presentation.CartActionListener
import com.fsn.nykaa.plp2.presentation.PlpState
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemVisibilityFilter
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationView
import com.fsn.nykaa.recommendation.product.presentation.widget.ProductRecommendationWidgetFragment
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.findProductById
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import com.google.android.material.appbar.AppBarLayout

class PlpFragment : PlpFragmentHilt(),
    ConfigurableDialogDismissCallback,
    ProductListListener,
    ProductRecommendationView,
    ItemVisibilityFilter,
    CartActionListener {

    private var alternateListSource: PlpAdapter2? = null
    private var isEndOfResults = false
    private var currentCategoryName: String? = null
    private var entityLastValue: String? = null
    private var isAppBarCollapsed = false
    private var isFilterDrawerVisible = false
    private var filterChipAdapter: FilterChipAdapter? = null
    private var isGridMode = false
    private var hasEntityValue = false
    private val appliedFilters = ArrayList<GuidedSearchItem>()
    private var filterChipSelectedCount = 0
    private var isFilterBarSticky = false
    private val logTag3 = ""
    private var filterRequestPending = false
    private var currentPageIndex = 0
    private var productAdapter2: PlpAdapter? = null
    private lateinit var guidedSearchItems: ArrayList<GuidedSearchItem>
    private lateinit var plpResponseWrapper: PlpListState
    private var isFilterVisible = false
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var isFirstBestPriceOpen = true
    private val visibleChipRect = Rect()

    private fun scheduleItemRefresh(position: Int) {
        // A null listSize gives lastIndex 0, so no position passes the check below. With listSize
        // 10, lastIndex is 9 and only positions 1 to 9 are refreshed; position 0 is never
        // refreshed here.
        val lastIndex = listSize?.let { it - 1 } ?: 0
        if (position > 0 && position <= lastIndex) {
            // Posting runs the notify after the RecyclerView's current layout or scroll pass
            // instead of during it.
            binding.recyclerView.post { notifyItemChangedSafely(this, position) }
        }
    }

    private fun isFilterValueSelected(key: String, value: String): Boolean {
        if (filtersMap.hasKey(key)) {
            val selectedValues = filtersMap.getValues(key)
            for (id in selectedValues.indices) {
                if (value == selectedValues[id]) {
                    return true
                }
            }
        }
        return false
    }

    private fun canLoadNextPage(): Boolean {
        // While a filter request is in flight, no further page is requested.
        if (filterRequestPending) return false

        if (!isEndOfResults) {
            // Only a positive total that the current page has reached stops paging
            if (this::plpResponseWrapper.isInitialized && plpResponseWrapper.totalFound > 0 &&
                plpResponseWrapper.totalFound != 0 && currentPageIndex >= plpResponseWrapper.totalFound
            ) {
                // With totalFound 40 and currentPageIndex 40 or more, paging stops. With
                // totalFound 0, paging continues.
                return false
            }
            return true
        }

        // Reached only when isEndOfResults is true. Flipping it back to false means the next call
        // takes the total-count check again, while the footer set below stays in place.
        isEndOfResults = !isEndOfResults
        if (isGridMode) {
            alternateListSource?.setFooterText(getString(com.fsn.nykaa.superstore.R.string.no_more_products), Color.TRANSPARENT, View.GONE)
        } else {
            productAdapter2?.setFooter(getString(com.fsn.nykaa.superstore.R.string.no_more_products), Color.TRANSPARENT, View.GONE)
        }
        return false
    }

    companion object {
        private fun onAppBarOffsetChanged(fragment: PlpFragment, appBarLayout: AppBarLayout, offset: Int) {
            // getLocalVisibleRect returns true when any part of the list is on screen.
            if (fragment.binding.recyclerView.getLocalVisibleRect(Rect())) {
                fragment.filterQuery?.isFirstPage
                if (fragment.requireActivity() is PlpActivity) fragment.binding.plpNewFilterLayout.llFilterbarParent.visibility =
                    View.GONE
            } else fragment.binding.plpNewFilterLayout.llFilterbarParent.hide()
            if (fragment.binding.plpHeader.tvPlpTitle.getLocalVisibleRect(fragment.visibleChipRect)) {
                if (fragment.requireActivity() is PlpActivity) {
                    // The flag makes the toolbar calls run once per change between the sticky and
                    // non-sticky states, not on every offset event.
                    if (!fragment.isFilterBarSticky) {
                        fragment.isFilterBarSticky = true
                        (fragment.requireActivity() as PlpActivity).hideToolbarTitle()
                    }
                }
            } else if (fragment.activity != null && fragment.isAdded && !fragment.requireActivity().isFinishing) {
                if (fragment.requireActivity() is PlpActivity) {
                    if (fragment.isFilterBarSticky) {
                        fragment.isFilterBarSticky = false
                        (fragment.requireActivity() as PlpActivity).clearActionBarIcon()
                        (fragment.requireActivity() as PlpActivity).showToolbarTitle(fragment.currentCategoryName)
                    }
                }
            }
        }


        private fun onAppBarExpandedChanged(fragment: PlpFragment, appBarLayout: AppBarLayout, offset: Int) {
            // An offset of 0 means the app bar is fully expanded.
            if (offset == 0 && fragment.isAppBarCollapsed) {
                fragment.isAppBarCollapsed = false
            }
        }

        private fun notifyItemChangedSafely(fragment: PlpFragment, position: Int) {
            // The adapter in use is chosen by isGridMode, as in the footer and result handling.
            if (fragment.isGridMode) fragment.alternateListSource?.notifyItemChanged(position)
            else fragment.productAdapter2?.notifyItemChanged(position)
        }

        private fun onBestPriceResult(fragment: PlpFragment, result: ActivityResult) {
            // The whole list is refreshed only on RESULT_OK. Cancelled results leave the list
            // untouched.
            if (result.resultCode == Activity.RESULT_OK) {
                Logger.d(fragment.logTag3, "BottomSheetLauncher: data received")
                if (fragment.isGridMode) fragment.alternateListSource?.notifyDataSetChanged()
                else fragment.productAdapter2?.notifyDataSetChanged()
            }
        }
    }

    private fun setupRecyclerView() {
        filterChipAdapter = FilterChipAdapter(guidedSearchItems) { item: GuidedSearchItem ->
            if (item.name == "Filter") {
                if (binding.recyclerView.visibility == View.VISIBLE) scrollToTopAction(this) else showSnackbar(
                    getString(com.fsn.nykaa.superstore.R.string.no_products),
                    "snackbar.success",
                    "snackbar.success"
                )
            } else if (item.name == "Sort by") openSortBy()
            else {
                // The end flag is cleared so that results for the new selection can page again.
                isEndOfResults = false
                filterQuery?.category?.let { category ->
                    category.name
                    category.categoryId.toString()
                }
                filterQuery?.brands?.let { brands ->
                    if (brands.isNotEmpty()) {
                        brands.first().name
                        brands.first().brandId.toString()
                    }
                }
                onGuidedSearchSelected(this, item)
            }
        }
        binding.filterRecycler.show()
        binding.filterRecycler.layoutManager = layoutManager
        binding.filterRecycler.addItemDecoration(PlpFragmentItemDecoration())
        binding.filterRecycler.adapter = filterChipAdapter
    }

    private fun updateOfferNudges() {
        binding.fragmentOfferNudges.show()
        // Nudges are configured only when there is no entity value. The container is shown in
        // either case.
        if (!hasEntityValue) {
            // Set brand ID in offer nudges fragment
            val offerNudgesFragment =
                childFragmentManager.findFragmentById(com.fsn.nykaa.superstore.R.id.fragment_offer_nudges) as OfferNudgesFragment?
            offerNudgesFragment?.setBrandId(entityLastValue)
            val user = User.getInstance(
                this@PlpFragment.requireContext()
            )
            // A null user is treated as an empty cart.
            if (user != null && user.itemQuantity > 0) offerNudgesFragment?.setCartEmpty(false)
            else offerNudgesFragment?.setCartEmpty(true)
        }
    }

    private fun showBestPriceSheet(state: BestPriceState.BestPriceDataState) {
        // Nothing is shown or tracked if the fragment is detached or the activity is finishing.
        if (activity == null || requireActivity().isFinishing) return

        // For size variants, tracking uses the child product matching variantId. Other products
        // are tracked with the parent product.
        if (ProductModelHelper.getInstance(requireContext()).getOptionType(
                state.bestPriceProduct
            ) == VariantOption.SizeOption
        ) {
            val product = findProductById(
                state.bestPriceProduct.childProductList, state.variantId
            )
            val bestPrice = product?.bestPrice
            if (bestPrice != null && !isNull(bestPrice.bestOffers) && product != null
            )
                MixPanelEventHelper3.trackBestPriceBottomSheetLoad(
                    requireContext(), product, filterQuery,
                    state.calledFromPage
                )
        } else state.bestPriceProduct.let { plpProduct ->
            if (filterQuery != null) {
                // The title is overwritten with the calling page's name before tracking and before
                // it is passed to the sheet.
                filterQuery!!.title = state.calledFromPage.name
            }
            val bestPrice = plpProduct.bestPrice
            if (bestPrice != null && !isNull(bestPrice.bestOffers)) MixPanelEventHelper3.trackBestPriceBottomSheetLoad(
                requireContext(), plpProduct, filterQuery, state.calledFromPage
            )
        }

        // This requires filterQuery to be non-null. A null value throws here, after tracking has
        // already run.
        val bestPriceBottomSheetFragment: BestPriceBottomSheet = BestPriceBottomSheet.newInstance(
            state.bestPriceProduct, state.position, state.variantId,
            isFirstBestPriceOpen, this, filterQuery!!
        )
        // commitAllowingStateLoss does not throw after onSaveInstanceState. The sheet may then be
        // lost if state is restored.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(bestPriceBottomSheetFragment, "BestPriceBottomSheet").commitAllowingStateLoss()

        // Only the first sheet opened in this fragment receives true.
        if (isFirstBestPriceOpen) isFirstBestPriceOpen = false
    }

    private fun launchBestPriceActivity(state: BestPriceState.BestPriceWithProductDetailsState) {
        if (activity != null && !requireActivity().isFinishing) {
            if (!state.isFromShade) state.bestPriceProduct.let { plpProduct ->
                val bestPrice = plpProduct.bestPrice
                if (bestPrice != null && !isNull(bestPrice.bestOffers)) MixPanelEventHelper3.trackBestPriceBottomSheetLoad(
                    requireContext(), plpProduct, filterQuery, state.calledFromPage
                )
            }

            val intent: Intent = BestPriceBottomSheetActivity.createIntent(
                requireActivity(), state.bestPriceProduct, state.position,
                state.isFromShade, isFirstBestPriceOpen, filterQuery
            )

            SelectedProduct.setSelectedProduct(state.shadesProduct)
            activityResultLauncher.launch(intent)
            // This is called right after launch so the slide animation applies to this activity
            // transition.
            requireActivity().overridePendingTransition(
                com.fsn.nykaa.superstore.R.anim.slide_in_up,
                com.fsn.nykaa.superstore.R.anim.slide_out_up
            )
        }
    }

    private fun navigateToOfferLanding(fragment: Fragment) {
        // The current entry is popped first, so the offer landing screen replaces it on the back
        // stack. The action must resolve from the destination left after the pop.
        NavHostFragment.findNavController(fragment).popBackStack()
        NavHostFragment.findNavController(fragment)
            .navigate(com.fsn.nykaa.superstore.R.id.action_plpFragment_to_plpOfferLandingFragment)
    }

    private fun showPlpLoading() {
        setLoading(true)
        onLoadingStarted()
    }

    private fun logPlpErrorState(errorState: PlpState.ErrorState) {
        CrashlyticsLogger.recordException(
            Exception(
                this@PlpFragment.logTag3 + " " + filterQuery?.queryType + "-" + errorState.error.refreshCode + "-" + errorState.error.refreshMessage
            )
        )
    }

    private fun refreshRecommendationWidget() {
        // The fragment list is checked for being non-empty before first() is used, since first()
        // throws on an empty list.
        if (childFragmentManager.fragments.isNotEmpty() && childFragmentManager.fragments.first() != null) {
            val fragment = childFragmentManager.fragments.filterIsInstance<ProductRecommendationWidgetFragment>().firstOrNull()
            if (fragment != null) {
                childFragmentManager.fragments.filterIsInstance<ProductRecommendationWidgetFragment>().firstOrNull()
                    ?.notifyAdapter()
            }
        }
    }

    private fun updateProceedToPayBar(grandTotal: Double) {
        // Only exactly 0.00 hides the bar; any other total shows it.
        if (grandTotal == 0.00) binding.isCartBottomBarVisible = false
        else {
            binding.isCartBottomBarVisible = true
            binding.cartBottomBar.clProceedToPay.show()
            val totalAmountString: String =
                TextStyleUtils.formatRupeesTwoDecimals(grandTotal)
            binding.cartBottomBar.tvViewCartBarAmount.text = totalAmountString
            binding.cartBottomBar.clProceedToPay.background = ContextCompat.getDrawable(
                binding.cartBottomBar.clProceedToPay.context,
                com.fsn.nykaa.superstore.R.drawable.cart_proceed_to_pay_bg
            )
            binding.cartBottomBar.clTxtAddMoreToProceed.hide()
            binding.cartBottomBar.viewCartBarLabel.text =
                getString(com.fsn.nykaa.superstore.R.string.cart_bottom_bar_plp_button_text)
        }
    }

    private fun toggleFilterChip(item: GuidedSearchItem) {
        binding.pbIncenter.show()
        // The index is read before the list of applied filters changes. It feeds the tracked
        // position: with index 5 and filterChipSelectedCount 2, the position is 4.
        val index = guidedSearchItems.indexOf(item)

        if (appliedFilters.contains(item)) {
            appliedFilters.remove(item)
        } else {
            item.isSelected = true
            appliedFilters.add(item)
            MixPanelEventHelper2.trackGuideClickDetails(
                item.key + ":" + item.id + ":" + item.name,
                index - filterChipSelectedCount + 1,
                filterChipSelectedCount + 1, filterQuery, searchTracker, requireContext()
            )
        }

        // After the toggle, a key with no values left is removed, so filtersMap never holds an
        // empty entry.
        filtersMap.toggleValue(item.key, item.id)
        if (filtersMap.getValues(item.key).isEmpty()) filtersMap.removeKey(item.key)

        // The snapshot is taken after the key cleanup above, so it matches the map that is
        // applied.
        applyFilter(DataEvent(collectFilterParams(), filtersMap, filtersMap.snapshot()))
    }
}
