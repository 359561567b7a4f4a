package com.fsn.nykaa.plp2.presentation.ui

import android.content.Intent
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nykaa.AppConfig
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.listeners.EndlessRecyclerViewScrollListener
import com.fsn.nykaa.model.objects.Brand
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager
import com.fsn.nykaa.plp.analytics.PlpAnalytics
import com.fsn.nykaa.plp.configurable.callbacks.ConfigurableProductCallback
import com.fsn.nykaa.plp.filters.view.DynamicFiltersActivity
import com.fsn.nykaa.plp.model.PLPListModel
import com.fsn.nykaa.plp2.domain.model.PlpListState
import com.fsn.nykaa.plp2.presentation.CartActionListener
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemVisibilityFilter
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationView
import com.fsn.nykaa.recommendation.product.presentation.widget.ProductRecommendationWidgetFragment
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.formatSafely
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show

class PlpFragment : PlpFragmentHilt(),
    ConfigurableProductCallback,
    ProductListListener, ProductRecommendationView,
    ItemVisibilityFilter, CartActionListener {

    private var hasResponse = false
    private var isLoading = false
    private var currentPageIndex = 0
    private var productAdapter2: PlpAdapter? = null
    private var alternateListSource: PlpAdapter2? = null
    private var isGridMode = false
    private var filterChipAdapter: FilterChipAdapter? = null

    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    private var isHeaderExpanded = false
    private var isFilterVisible = false

    private var filtersApplied = false
    private lateinit var plpResponseWrapper: PlpListState

    private var forceFilterSync = false
    private var isFirstResponse = true
    private val searchViewModel by lazy {
    }
    private lateinit var pageType: AnalyticsManager.ScreenName
    private var entityLastValue: String? = null
    private val logTag = "PlpFragment"

    /**
     * Registration happens at field initialization because the Activity Result API requires
     * registering before the fragment is created.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFilterResult(result)
        }

    private fun markFiltersApplied() {
        filtersApplied = true
        updateAppliedFiltersLabel()
    }

    // Requests the next page for the current filter type; skipped when the last page was not full unless forced
    private fun sendFilterTrackingByType(forceUpdate: Boolean) {
        // An uninitialized response never blocks the request, so the first load always goes out;
        // afterwards a page smaller than AppConfig.PAGE_SIZE is treated as the last one.
        if (this::plpResponseWrapper.isInitialized &&
            plpResponseWrapper.products.size < AppConfig.PAGE_SIZE && !forceUpdate
        ) {
            return
        }
        val filtersHashMap = getCurrentFilterQuery()?.getParamsMap(1, false)
        if (filtersHashMap != null) {
            when (getCurrentFilterQuery()?.filterType) {
                FilterQuery.FilterType.TrendingCategory -> {
                    forceFilterSync = true
                    if (getCurrentFilterQuery()?.brands != null) {
                        // Only the first brand is used; its id becomes entityLastValue, which is
                        // later passed to the buy-again widget.
                        val brand: Brand? = getCurrentFilterQuery()?.brands?.get(0)
                        if (brand != null) {
                            entityLastValue =
                                getCurrentFilterQuery()?.brands?.get(0)?.brandId.toString()
                            updateOfferNudges()
                        }
                    }

                    sendFilterEvent(filtersHashMap, forceUpdate)
                }

                FilterQuery.FilterType.DealsByCategory -> {
                    sendFilterEvent(filtersHashMap, forceUpdate)
                    if (getCurrentFilterQuery()?.loyaltyInfo != null) {
                        RemoteConfigHelper.isEnabled("ss_loyalty_widget_revamp")
                    }
                }

                FilterQuery.FilterType.SearchQuery -> {
                    sendTrackingEvent(filtersHashMap, forceUpdate)
                }

                FilterQuery.FilterType.SearchQueryOfferId -> {
                    sendEventWithFlag(filtersHashMap, getCurrentFilterQuery()?.searchOfferId != null, forceUpdate)
                }

                FilterQuery.FilterType.CartOffers -> {
                    if (getCurrentFilterQuery()?.bestPriceOffer != null) {
                        filtersHashMap["products_offer_id"] =
                            getCurrentFilterQuery()?.bestPriceOffer?.offerId.toString()
                    }
                    // When both offers are present this runs second, so offer.id overwrites the
                    // bestPriceOffer id under the same key.
                    if (getCurrentFilterQuery()?.offer != null) {
                        filtersHashMap["products_offer_id"] = getCurrentFilterQuery()?.offer?.id.toString()
                        // type_offer is only sent alongside an offer id and only when offerType is
                        // non-empty.
                        if (!getCurrentFilterQuery()?.offerType.isNullOrEmpty()) {
                            filtersHashMap["type_offer"] = getCurrentFilterQuery()?.offerType.toString()
                        }
                    }
                    sendCartOffersEvent(filtersHashMap, forceUpdate)
                }

                FilterQuery.FilterType.DynamicEvent -> {
                    // The key is put even when notificationIdentifier is null.
                    filtersHashMap["notificationIdentifier"] = getCurrentFilterQuery()?.notificationIdentifier

                    sendFilterEventWithPageType(filtersHashMap, forceUpdate)
                }

                else -> Logger.logDebug(logTag, "NO matching filterType found")
            }
        }
    }

    private fun openFilters() {
        val filterActivity = Intent(activity, DynamicFiltersActivity::class.java)
        // The filter screen and its analytics event only run once a response with a non-empty
        // filter list exists.
        if (this::plpResponseWrapper.isInitialized && !plpResponseWrapper.filters.isNullOrEmpty()) {
            filterActivity.putExtra("FILTERS_MENU_V2", plpResponseWrapper.filters)
            filterActivity.putExtra("FILTER_QUERY", getCurrentFilterQuery())
            filterActivity.putExtra("SELECTED_FILTER_LIST", getSelectedFilterList())
            resultLauncher.launch(filterActivity)
            PlpAnalytics.getInstance(activity)
                .trackUiEvent(pageType, AnalyticsManager.UiEvent.FilterSelected)
        }
    }

    private fun updateProceedBar(cart: Cart?) {
        // A null cart falls back to the first value of the stored grand and bag total.
        if (cart == null) updateProceedToPayBar(User.getCartGrandAndBagTotal(context).first.toDouble()) else updateProceedToPayBar(cart.grandTotal)
    }

    private fun updateListState(showFooter: Boolean, forceUpdate: Boolean) {
        if (canLoadNextPage()) {
            binding.rvProductList.show()
            binding.internetErrorLayout.rlInternetErrorParentLayout.hide()
            if (showFooter) {
                if (isGridMode) alternateListSource?.updateFooter(getString(R.string.loading_more), View.GONE, View.VISIBLE)
                else productAdapter2?.updateFooter(getString(R.string.loading_more), View.GONE, View.VISIBLE)
            } else {
                if (isGridMode) alternateListSource?.updateFooter(
                    getString(R.string.loading_more), View.GONE, View.GONE
                ) else productAdapter2?.updateFooter(getString(R.string.loading_more), View.GONE, View.GONE)
            }
            setScrollListenerEnabled(true)

            // This is set before the page request so scroll callbacks do not start a second load
            // while it is pending.
            isLoading = true

            if (this::plpResponseWrapper.isInitialized) {
                if (plpResponseWrapper.totalCount > 0) {
                    // In the buy-again layout both ends shift by one, e.g. loadedCount 20 and
                    // totalCount 100 show 21 and 101 instead of 20 and 100.
                    val from = if (isBuyAgainLayout()) plpResponseWrapper.loadedCount + 1 else plpResponseWrapper.loadedCount
                    val to = if (isBuyAgainLayout()) plpResponseWrapper.totalCount + 1 else plpResponseWrapper.totalCount

                    if (isGridMode) alternateListSource?.updateFooter(getString(R.string.loading_product_count,
                        from, to),
                        View.VISIBLE,
                        View.VISIBLE) else productAdapter2?.updateFooter(getString(R.string.loading_product_count,
                        from, to),
                        View.VISIBLE,
                        View.VISIBLE)
                } else {

                    // A zero total has no count to show, so the filter indicators are hidden
                    // instead.
                    hideFilterIndicators()
                }
            } else {
                hideFilterIndicators()
            }
            sendFilterTrackingByType(forceUpdate)
        } else {
            if (isGridMode) alternateListSource?.updateFooter(getString(R.string.no_more_products),
                View.VISIBLE,
                View.GONE) else productAdapter2?.updateFooter(getString(R.string.no_more_products),
                View.VISIBLE,
                View.GONE)
        }


    }

    //Reset the default values of the filters and the page
    private fun resetFilters() {
        filtersApplied = false
        onCartUpdatedReset(null)
        getCurrentFilterQuery()?.reset()
        resetPage()
    }

    //Method to enable or disable the scroll listener
    private fun setScrollListenerEnabled(value: Boolean) {
        scrollListener.setEnabled(value)
    }

    private fun getHeaderOffsetPx(): Int {
        val heightDp = when {
            // 82 is the 32 dp filter row plus the 50 dp expanded header stacked. At density 2.0
            // this gives 164 px; toInt truncates any fraction.
            isFilterVisible && isHeaderExpanded -> 82
            isFilterVisible -> 32
            isHeaderExpanded -> 50
            else -> 0
        }
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            heightDp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }


    private fun resetPage() {
        Logger.logDebug(logTag, "resetPage called")
        hasResponse = false
        binding.layoutCategoryOverlay.hide()
        currentPageIndex = 0
        updateHeaderTitle("")
        this.isLoading = false
        // updateListState below re-enables the listener when another page can be loaded.
        setScrollListenerEnabled(false)
        // Clearing the pool keeps holders from the old list from being rebound after the adapters
        // are emptied.
        binding.rvProductList.recycledViewPool.clear()

        if (isGridMode) {
            alternateListSource?.clearItems()
            alternateListSource?.updateFooter(getString(R.string.load_more), View.VISIBLE, View.VISIBLE)
        } else {
            productAdapter2?.clearItems()
            productAdapter2?.updateFooter(getString(R.string.load_more), View.VISIBLE, View.VISIBLE)
        }
        filterChipAdapter?.clearChips()

        // forceUpdate is true here because plpResponseWrapper still holds the previous response;
        // without it a short last page from before the reset would make the paging check skip the
        // first request.
        updateListState(showFooter = false, forceUpdate = true)
        showPlpLoading()
    }


    private fun scrollToPosition(position: Int?) {
        with(binding) {
            position?.let {
                appbarLayout.setExpanded(false, true)
                // Posting defers the scroll until after the app bar collapse has been queued. The
                // offset is the list top, minus one divider height (0 if the drawable is missing),
                // plus the header offset. GridLayoutManager extends LinearLayoutManager, so the
                // cast holds in grid mode too.
                binding.rvProductList.post {
                    ((rvProductList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        it,
                        binding.rvProductList.top -
                                (ContextCompat.getDrawable(requireActivity(),
                                    R.drawable.item_divider)?.intrinsicHeight ?: 0) +
                                getHeaderOffsetPx()))
                }
            }
        }
    }


    override fun showDialog(code: String, message: String, title: String) {
        if (isGridMode) alternateListSource?.hideBuyAgain() else productAdapter2?.hideBuyAgain()
        // plpResponseWrapper must already be set; a lateinit read before assignment throws.
        updateHeaderTitle(plpResponseWrapper.title)
    }

    fun getFilterQuery(): FilterQuery? {
        return getCurrentFilterQuery()
    }

    override fun onQuantityChanged(positionInPlp: Int, position: Int, pdpOpened: Boolean) {
        if (isGridMode) alternateListSource?.updateItemQuantity(position, positionInPlp, pdpOpened)
        else productAdapter2?.updateItemQuantity(position, positionInPlp, pdpOpened)
        // When the product page was opened, only the item quantity is updated; recommendations and
        // visible rows are not refreshed.
        if (!pdpOpened) {
            refreshRecommendationWidget()
            refreshVisibleItems(positionInPlp)
        }
    }

    override fun onLoadMore() {
        val isBuyAgainFragmentAdded = childFragmentManager.fragments.any { it is ProductRecommendationWidgetFragment }

        val buyAgainFragment = if (!isBuyAgainFragmentAdded) {
            ProductRecommendationWidgetFragment.newInstance(true,
                this,
                null,
                null,
                RecommendationWidgetType.PlpBuyAgain,
                getBestPriceViewModel(),
                entityLastValue,
                "",
                getCurrentFilterQuery())
        } else null
        // This is read before the add is committed, so it matches the check above.
        val isBuyAgainFragmentDisplyed = childFragmentManager.fragments.any { it is ProductRecommendationWidgetFragment }
        buyAgainFragment?.let {
            // The synchronous commit makes the fragment present immediately. It is allowed after
            // state is saved, in which case the add may be lost on restore.
            childFragmentManager.beginTransaction().add(R.id.fl_fragment_buy_again, it, PlpFragment::class.simpleName.toString())
                .show(it).commitNowAllowingStateLoss()

        } ?: let {
            if (isBuyAgainFragmentDisplyed) if (isGridMode) alternateListSource?.showBuyAgain()
            else productAdapter2?.showBuyAgain() else if (isGridMode) alternateListSource?.hideBuyAgain() else productAdapter2?.hideBuyAgain()
        }
    }

    fun getScreenName(filterQuery: FilterQuery?): AnalyticsTracker.ScreenName? {
        return filterQuery?.filterType?.let {
            // A null query or filterType and every type other than CartOffers map to ProductList.
            return if (filterQuery.filterType == FilterQuery.FilterType.CartOffers) AnalyticsTracker.ScreenName.ProductListOfferPage
            else AnalyticsTracker.ScreenName.ProductList
        } ?: AnalyticsTracker.ScreenName.ProductList
    }

    override fun onCartUpdated(positionInPlp: Int, position: Int, cart: Cart) {
        // The bounds check runs before the cast, so an out-of-range position or a non-product row
        // does nothing.
        if ((getListSize() ?: 0) > positionInPlp &&
            getActiveList().get(positionInPlp) is PLPListModel.ProductWidgetType
        ) {
            (getActiveList().get(positionInPlp) as (PLPListModel.ProductWidgetType)).product.let {
                (if (it.type.equals("configurable", true)) it.optionSpecificProduct!! else it).let { update ->
                    var qtySum = 0
                    // qtySum holds the quantity of the last SKU that matches case-insensitively.
                    // It is not a total.
                    cart.itemList.forEach { cartItem ->
                        if (cartItem.sku.equals(update.itemItemProducts?.get(position)?.sku,
                                true)) {
                            qtySum = cartItem.qty
                        }
                    }
                    val context = context
                    // The toast is skipped when the fragment is detached or no matching quantity
                    // was found.
                    if (context != null && qtySum != 0) showShortToast(context,
                        getString(R.string.added_to_cart).formatSafely(qtySum))
                }
            }
        }
    }

}
