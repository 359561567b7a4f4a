/*
 * Runs a product listing screen. It sends page requests as PlpRequest intents to PlpViewModel and
 * renders each PlpState it collects, mostly through handleSearchResponse, into one of two adapters
 * chosen once in onCreate from the ss_plp_new_card_revamp flag. Filter chips, the sort screen and
 * the filter screen change filterQuery or the filters map and then call resetPage, which runs
 * updateListState and canLoadNextPage into sendFilterTrackingByType to pick the request for the
 * query type. Cart, best-price, offer-nudge and loyalty flows are collected alongside and update
 * the cart bar, rows and widgets. A performance trace runs from attach until the first handled
 * response or error stops it.
 */
package com.fsn.nykaa.plp2.presentation.ui

import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.util.TypedValue
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.bestprice.presentation.BestPriceViewModel
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.CleverTapEvents
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.common.presentation.utils.PacksConfigUtils
import com.fsn.nykaa.databinding.PlpFragmentBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.listeners.EndlessRecyclerViewScrollListener
import com.fsn.nykaa.mixpanel.helper.PageMixpanelTracker
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager
import com.fsn.nykaa.offernudges.presentation.OfferNudgesViewModel
import com.fsn.nykaa.plp.configurable.callbacks.ConfigurableProductCallback
import com.fsn.nykaa.plp.model.GuidedSearchItem
import com.fsn.nykaa.plp.model.PLPListModel
import com.fsn.nykaa.plp2.domain.model.PlpListState
import com.fsn.nykaa.plp2.presentation.CartActionListener
import com.fsn.nykaa.plp2.presentation.PlpRequest
import com.fsn.nykaa.plp2.presentation.PlpViewModel
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemVisibilityFilter
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationView
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationViewModel
import com.fsn.nykaa.utils.hide
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.perf.metrics.Trace
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.cart2.main.presentation.CartIntent
import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.loyalty.presentation.LoyaltyInfoUiState
import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyProgressWidgetView
import com.fsn.nykaa.offernudges.presentation.OfferNudgesState
import com.fsn.nykaa.offernudges.data.model.OfferCouponDetails
import com.fsn.nykaa.utils.show
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nykaa.common.network.errorhandling.ErrorPageLoader
import com.fsn.nykaa.events.DataEvent
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel
import com.fsn.nykaa.mixpanel.helper.AppEventTracker
import com.fsn.nykaa.plp2.presentation.PlpState
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.widget.DividerItemDecoration2
import androidx.fragment.app.Fragment
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper
import com.fsn.nykaa.model.objects.SearchTracker
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.analytics.PlpAnalytics
import com.fsn.nykaa.plp.offerlanding.views.PLPOfferLandingFragment
import com.fsn.nykaa.util.AppPreferences
import android.app.Activity
import com.fsn.nykaa.activities.SortByActivity
import com.fsn.nykaa.bestprice.presentation.BestPriceState
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.formatSafely
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.firebase.CrashlyticsLogger
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.nykaa_networking.extensions.isNull
import com.fsn.nykaa.offernudges.presentation.ui.fragment.OfferNudgesFragment
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper
import com.fsn.nykaa.pdp.utils.enums.VariantOption
import com.fsn.nykaa.recommendation.product.presentation.widget.ProductRecommendationWidgetFragment
import com.fsn.nykaa.utils.findProductById
import com.fsn.nykaa.AppConfig
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.model.objects.Brand
import com.fsn.nykaa.plp.filters.view.DynamicFiltersActivity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.recommendation.product.presentation.WidgetParams
import com.google.firebase.perf.FirebasePerformance
import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is the callback target for both list adapters, the buy-again recommendation widget
 * and the best-price sheet: setupRecyclerView, onLoadMore and showBestPriceSheet hand `this` to
 * them, so the overrides near the end run when rows change quantity, open a product or toggle
 * buy-again. Nearly all list work branches on isGridMode, calling PlpAdapter2 in grid mode and
 * PlpAdapter otherwise.
 */
@AndroidEntryPoint
class PlpFragment : PlpFragmentHilt(), ConfigurableProductCallback, ProductListListener,
    ProductRecommendationView, ItemVisibilityFilter, CartActionListener {

    private var isPageLoading = false
    private var isAwsFailed = false
    private var isFilterUpdated = false
    private var totalResultsCount = 0

    private var productAdapter: PlpAdapter? = null
    private var alternateAdapter: PlpAdapter2? = null
    private var isGridModeActive: Boolean = false

    private var filterChipsAdapter: FilterChipAdapter? = null
    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null

    private var filtersApplied = false
    private var priceDrop = false
    private var isBannerSticky = false
    private var isFilterSelectorVisible = false
    private var isSearchBarVisible = false
    private var isTraceStopped = false
    private var isDataLoaded = false
    private var isViewRestored = false
    private var trace: Trace? = null
    private var hasTrackedImpression = false
    private var requestId = 0L
    private var apiStartTime = 0L
    private var filterResponse: PlpListState? = null
    private var isScrollTracked = false
    private var isCartUpdated = false
    private var footerPosition = 0

    private var isFilterAppliedToList = true
    private var isFirstBestPriceClick = true

    private val scrollRect = Rect()

    /**
     * Kept as a Lazy holder rather than a `by` delegate. The view model is created only when
     * resolveSearchViewModel reads .value, which happens when onProductAdded sends item-to-item
     * widget parameters.
     */
    private val searchViewModel: Lazy<ProductRecommendationViewModel> = viewModels()
    private val plpViewModel by viewModels<PlpViewModel>()
    /**
     * The cart, offer-nudge and best-price view models are scoped to the host activity, so other
     * fragments of that activity share their state flows. plpViewModel belongs to this fragment
     * alone.
     */
    private val cartViewModel by activityViewModels<CartViewModel>()
    private val offerNudgesViewModel by activityViewModels<OfferNudgesViewModel>()
    private val bestPriceViewModel: BestPriceViewModel by activityViewModels()

    // Flags & State

    private var isFilterSticky = true

    private var isTabBarVisible: Boolean = true
    private var lastQuery = ""
    /**
     * Screen reported with the filter-selected UI event in openFilters.
     */
    private var pageType: AnalyticsManager.ScreenName = AnalyticsManager.ScreenName.ProductList
    private var currentPageNumber = 1
    private val productIds by lazy { HashSet<String>() }
    /**
     * A response with fewer products than this counts as a short last page. In that case
     * sendFilterTrackingByType skips the next request unless it is forced.
     */
    private val pageSize = 20
    private val secondaryPageSize = 21
    private var initialToolbarTitle = ""
    private val clevertapPushNotificationViewModel by viewModels<PushClevertapEventViewModel>()
    private var selectedFilterNames: ArrayList<GuidedSearchItem> = ArrayList()
    private var guidedSearchItems = ArrayList<GuidedSearchItem>()
    /**
     * The chip click handler in setupRecyclerView() routes by these display names: "Filter" goes
     * to openFilters and "Sort by" to openSortBy. Renaming either text sends that chip to
     * toggleFilterChip instead.
     */
    private val filterItem = GuidedSearchItem("Filter", false)
    private val sortItem = GuidedSearchItem("Sort by", true)
    private val fragmentTag = PlpFragment::class.java.simpleName

    /**
     * Forwards each app bar offset to the companion's onAppBarOffsetChanged. The empty-result
     * branch of handleSearchResponse removes this listener from the app bar.
     */
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        onAppBarOffsetChanged(this@PlpFragment, appBarLayout, verticalOffset)
    }

    /**
     * Result launchers must be registered while the fragment is being created, so they are set up
     * as property initializers and not on demand.
     *
     * Registration happens at field initialization because the Activity Result API requires
     * registering before the fragment is created.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFilterResult(result)
        }
    /**
     * Receives the sort screen's answer. Only RESULT_OK is passed on, and onSortByResult then
     * reads the chosen sort name from the extras.
     */
    private var secondResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onSortByResult(result.data)
            }
        }
    /**
     * Used by launchBestPriceActivity, but its result is handled like the filter screen's. Only
     * result codes 20 and 21 have any effect; any other code is ignored.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFilterResult(result)
        }

    /**
     * setupRecyclerView creates only one of productAdapter2 (list) and alternateListSource (grid),
     * according to isGridMode. The other stays null, so calls made through it with ?. do nothing.
     */
    private var productAdapter2: PlpAdapter? = null
    private var alternateListSource: PlpAdapter2? = null
    private var isGridMode = false
    private var filterChipAdapter: FilterChipAdapter? = null
    private var isFilterVisible = false
    /**
     * Holds the latest response and is assigned in handleSearchResponse. Many readers check
     * ::plpResponseWrapper.isInitialized first because no response may have arrived yet.
     */
    private lateinit var plpResponseWrapper: PlpListState
    /**
     * Number of applied chips at the front of the chip strip. It sets the strip's scroll position
     * and the selection index sent with chip tracking.
     */
    private var filterChipSelectedCount = 0
    /**
     * Title last set through setListTitle. onAppBarOffsetChanged shows it in the toolbar once the
     * list title scrolls out of view.
     */
    private var currentCategoryName: String? = null

    /**
     * Holds all SortOrder constants in declaration order. The server's appSortingNew index and the
     * fixed defaults 0 and 1 in handleSearchResponse and openSortBy index into this array, so
     * reordering the enum changes which sort those numbers select.
     */
    private val lazyDefaultTag = lazy { FilterQuery.SortOrder.entries.toTypedArray() }
    /**
     * Chips the user has selected, kept across responses so they stay at the front of the strip.
     * removeStaleGuidedItems drops any chip whose value has left the filters map.
     */
    private val appliedFilters = ArrayList<GuidedSearchItem>()
    /**
     * apply changes filterItem in place and returns it, so filterGuide and filterItem are one
     * object; likewise sortGuide and sortItem. A change made through either name shows under both.
     */
    private val filterGuide = filterItem.apply {
        isActive = true
        selectedByUser = false
    }
    private val sortGuide = sortItem.apply {
        isActive = true
        selectedByUser = false
    }

    /**
     * Shows the swipe-refresh indicator exactly while the app bar is fully expanded (offset 0).
     * attachAppBarOffsetListener adds it and hideSearchHeader removes it.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        binding.swipeRefreshLayout.isRefreshing = verticalOffset == 0
    }
    private val sortOrders: Array<FilterQuery.SortOrder>
        get() = lazyDefaultTag.value
    /**
     * Holds the PlpScrollListener made in setupRecyclerView. onCreateView copies it into
     * scrollListener, which setScrollListenerEnabled uses.
     */
    private var clickListener: EndlessRecyclerViewScrollListener? = null
    private val visibleChipRect = Rect()
    // The filter screen's result codes: 20 with the applied filters, 21 when they were cleared.
    private val defaultPageSize: Int = 20

    private val columnCount: Int = 21
    /**
     * Set from each response's isLastPage. Callers that change the query (filter result, chip
     * toggle, sort result) reset it to false before resetPage; otherwise canLoadNextPage would
     * still report the end.
     */
    private var isEndOfResults = false
    private var isLoadingMore = false
    private var isEmptyState = false
    /**
     * True while the load-time trace is running. onAttach and onViewReady set it, and the first
     * handled response or error stops the trace and clears the flag, so the trace is stopped only
     * once.
     */
    private var hasPendingRefresh: Boolean = false
    private var apiFailureCount = 0L
    /**
     * While true, canLoadNextPage refuses at once. Handled responses and errors clear it.
     */
    private var filterRequestPending = false
    private var hasResponse: Boolean = false
    private var canLoadNextPage: Boolean = false
    /**
     * Product offset of the latest response. canLoadNextPage stops paging once it reaches the
     * total, and resetPage sets it back to 0.
     */
    private var currentPageIndex = 0
    /**
     * When true, the next response that has view models tracks the product list once and clears
     * the flag.
     */
    private var isPageEnabled: Boolean = false
    /**
     * Makes the server's sort order, or the query-type default, apply only to the first normal
     * response. A later page therefore never overrides a sort the user picked.
     */
    private var isSortInitialized: Boolean = false
    /**
     * Set when a Brand request is sent. From then on, every response enables the buy-again row, as
     * a brand search with full coverage does.
     */
    private var forceFilterSync: Boolean = false
    /**
     * hasEntityValue becomes true once a response carries an entity value. entityLastValue holds
     * the last segment of that value, or a brand id, and is handed to offer nudges and the
     * buy-again widget.
     */
    private var hasEntityValue: Boolean = false
    private var entityLastValue: String? = null
    /**
     * Only the first response does the one-time load tracking. onDestroyView sets this false, so a
     * recreated view does not repeat that tracking.
     */
    private var isFirstResponse: Boolean = true
    private var apiSuccessCount: Long = 0
    private lateinit var mOnOffsetChangedListener: AppBarLayout.OnOffsetChangedListener
    private lateinit var plpLoadTrace: Trace
    /**
     * openSortBy reads this as an index into sortOrders, not as a page number. It starts at 0.
     */
    private var currentPage = 0
    private val logTag = "PLPFragment"
    private var isAppBarCollapsed = false
    private var isFilterDrawerVisible = false
    /**
     * Remembers whether the toolbar title is hidden, so onAppBarOffsetChanged calls the activity
     * only when the state changes, not on every offset event.
     */
    private var isFilterBarSticky = false
    /**
     * Passed to the best-price sheet and activity. showBestPriceSheet clears it after the first
     * sheet is added.
     */
    private var isFirstBestPriceOpen = true
    private var isLoading = false
    /**
     * Assigned from clickListener in onCreateView. Reading it before that assignment throws, so
     * setScrollListenerEnabled must not run earlier.
     */
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * Together with isFilterVisible, picks the header height that getHeaderOffsetPx adds to scroll
     * offsets.
     */
    private var isHeaderExpanded = false
    internal val plpLogTag = "PlpFragment"
    /**
     * Started in onAttach, or in onViewReady when no load is pending, and stopped by
     * stopLoadTrace. incrementLoadMetric does nothing while it is null.
     */
    private var loadTimeTrace: Trace? = null

    /**
     * These helpers take the fragment as a parameter and reach into its private fields and
     * binding, so they must run only while its view exists.
     */
    companion object {

        // Scrolls the selected item into view above the bottom offset, then hides the category overlay.
        private fun scrollToItem(plpFragmentBinding: PlpFragmentBinding, selectedPosition: Int, fragment: PlpFragment) {
            // Only a LinearLayoutManager can find visible positions and start the smooth scroll.
            // With any other layout manager the method ends without scrolling or hiding the
            // overlay.
            val layoutManager =
                plpFragmentBinding.rvProductList.layoutManager as? LinearLayoutManager ?: return

            val lastVisible = layoutManager.findLastVisibleItemPosition()
            // An item above the last visible row needs no scroll, and the overlay is left as it
            // is.
            if (lastVisible > selectedPosition) return

            // Converts 50dp to pixels; at a density of 3 this gives 150px.
            val offset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50f,
                fragment.resources.displayMetrics
            ).toInt()

            // Worked example: a list height of 2000px, bottom padding of 100px and the 150px
            // offset leave 1750px. With a 400px item the scroller gets 1350px; a taller item
            // clamps it to 0. An item that is not laid out yet counts as 0px tall, so the whole
            // 1750px is used.
            val recyclerHeight = plpFragmentBinding.rvProductList.height - plpFragmentBinding.rvProductList.paddingBottom - offset
            val itemHeight = plpFragmentBinding.rvProductList.findViewHolderForAdapterPosition(selectedPosition)?.itemView?.height ?: 0
            val calculatedOffset = (recyclerHeight - itemHeight).takeIf { it >= 0 } ?: 0

            // CenterSmoothScroller gets the computed pixel offset and the target position. The
            // overlay is hidden right after the scroll starts, not when it ends.
            val smoothScroller = CenterSmoothScroller(calculatedOffset, plpFragmentBinding.rvProductList.context)
            smoothScroller.targetPosition = selectedPosition
            layoutManager.startSmoothScroll(smoothScroller)

            plpFragmentBinding.layoutCategoryOverlay.hide()
        }

        /**
         * Runs on each app bar move through appBarOffsetListener. It hides the filter bar and,
         * depending on whether the list title is still on screen, switches the toolbar between its
         * icons and the category title.
         */
        private fun onAppBarOffsetChanged(fragment: PlpFragment, appBarLayout: AppBarLayout, offset: Int) {
            // The filter bar ends up hidden in both branches; inside a PlpActivity it is set to
            // GONE directly.
            if (fragment.binding.rvProductList.getLocalVisibleRect(Rect())) {
                fragment.filterQuery?.isFirstPage
                if (fragment.requireActivity() is PlpActivity) fragment.binding.filterBar.llFilterbarParent.visibility =
                    View.GONE
            } else fragment.binding.filterBar.llFilterbarParent.hide()
            // getLocalVisibleRect returns true while any part of the list title is on screen, and
            // the toolbar title is then hidden once. When the title leaves the screen, the toolbar
            // gets currentCategoryName back. Only that second branch checks that the fragment is
            // added and the activity is not finishing.
            if (fragment.binding.listHeader.tvPlpTitle.getLocalVisibleRect(fragment.visibleChipRect)) {
                if (fragment.requireActivity() is PlpActivity) {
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
            // Offset 0 means the app bar is fully expanded, which clears the collapsed flag.
            // Nothing in this method sets the flag.
            if (offset == 0 && fragment.isAppBarCollapsed) {
                fragment.isAppBarCollapsed = false
            }
        }

        private fun notifyItemChangedSafely(fragment: PlpFragment, position: Int) {
            // Notifies whichever adapter the current mode uses; the other adapter is null.
            if (fragment.isGridMode) fragment.alternateListSource?.notifyItemChanged(position)
            else fragment.productAdapter2?.notifyItemChanged(position)
        }

        /**
         * A RESULT_OK rebinds every row of the active adapter; any other result code leaves the
         * list as it is.
         */
        private fun onBestPriceResult(fragment: PlpFragment, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                Logger.d(fragment.logTag, "BottomSheetLauncher: data received")
                if (fragment.isGridMode) fragment.alternateListSource?.notifyDataSetChanged()
                else fragment.productAdapter2?.notifyDataSetChanged()
            }
        }
    }

    private fun sendClevertapCartEvent(cart: Cart, eventName: String) {
        // The cart event is sent only for impersonated sessions, and only while
        // ss_disha_transactional_notification is enabled. The event properties are built before
        // the coroutine starts, from the cart as passed in.
        val isImpersonation: Boolean = NKUtils.isImpersonatedUser(context)
        if (isImpersonation && RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")) {
            val eventProperties = CleverTapEvents.cartUpdated(context, cart)
            lifecycleScope.launch {
                clevertapPushNotificationViewModel.trackEvent(eventName, eventProperties)
            }
        }
    }

    private fun getProductList(): ArrayList<PLPListModel> {
        return if (isGridMode) {
            // The active mode's adapter must exist: with a null adapter, the as-cast to a non-null
            // ArrayList throws. onCartUpdated checks getProductCount first, which returns null in
            // that case.
            alternateListSource?.items as ArrayList<PLPListModel>
        } else {
            productAdapter2?.getItems() as ArrayList<PLPListModel>
        }
    }

    private fun requestProducts(
        queryParams: HashMap<String, String>,
        isPrivBucket: Boolean
    ) {
        // Writes the cart's product ids into the caller's map under cart_product_ids, so the same
        // map passed again already carries them. The packs flag is true only when an activity is
        // attached and reports packs config as enabled.
        val cartProductIds: String = User.getCartProductIds(context)
        queryParams["cart_product_ids"] = cartProductIds
        // The intent is sent on the fragment's lifecycleScope, so a send still suspended when the
        // fragment is destroyed is cancelled.
        lifecycleScope.launch {
            plpViewModel.intents.send(
                PlpRequest.ProductsRequest(
                    queryParams,
                    isPrivBucket,
                    activity?.let { PacksConfigUtils.isPacksConfigEnabled(it) } == true
                )
            )
        }
    }

    /**
     * Returns null, not 0, when the active mode has no adapter; callers fall back with ?:.
     */
    private fun getProductCount(): Int? {
        return if (isGridMode) {
            alternateListSource?.items?.size
        } else {
            productAdapter2?.getItems()?.size
        }
    }

    /**
     * Sends an offer-products request. Unlike requestProducts it adds no cart ids, and
     * requestPrice is passed through as the request's second argument.
     */
    private fun requestOfferProducts(
        queryParams: HashMap<String, String>,
        requestPrice: Boolean
    ) {
        lifecycleScope.launch {
            plpViewModel.intents.send(
                PlpRequest.OfferProductsRequest(
                    queryParams,
                    requestPrice,
                    activity?.let { PacksConfigUtils.isPacksConfigEnabled(it) } == true
                )
            )
        }
    }

    private fun showRevampedCards(responseWrapper: PlpListState) {
        // Only track if the remote config is enabled
        if (RemoteConfigHelper.isEnabled("ss_plp_new_card_revamp")) {
            PageMixpanelTracker.trackPriceDropImpressions(requireContext(), responseWrapper)
        }
    }

    /**
     * Same request type as requestProducts, but the map is sent without cart_product_ids. Brand
     * and Category queries use this path.
     */
    private fun requestFilterProducts(
        queryParams: HashMap<String, String>,
        isPrivBucket: Boolean
    ) {
        lifecycleScope.launch {
            plpViewModel.intents.send(
                PlpRequest.ProductsRequest(
                    queryParams,
                    isPrivBucket,
                    activity?.let { PacksConfigUtils.isPacksConfigEnabled(it) } == true
                )
            )
        }
    }

    // Joins the values of each selected filter key into a comma separated string.
    private fun getAppliedFilters(): HashMap<String, String> {
        val appliedFilters = HashMap<String, String>()
        for (key in getFiltersMap().keySet()) {
            // Each key maps to its values joined by commas: a key holding ids 12 and 15 becomes
            // "12,15", and a key with no values becomes an empty string.
            appliedFilters[key as String] = TextUtils.join(",", getFiltersMap().get(key))
        }
        return appliedFilters
    }

    /**
     * Builds the same ProductsRequest as requestFilterProducts, with the caller's map unchanged.
     */
    private fun requestSortProducts(
        queryParams: HashMap<String, String>,
        isPrivBucket: Boolean
    ) {
        lifecycleScope.launch {
            plpViewModel.intents.send(
                PlpRequest.ProductsRequest(
                    queryParams,
                    isPrivBucket,
                    activity?.let { PacksConfigUtils.isPacksConfigEnabled(it) } == true
                )
            )
        }
    }

    private fun sendEmptyCartIntent() {
        // Launched on the cart view model's scope, not this fragment's, so the send runs even if
        // this fragment's lifecycle ends first.
        cartViewModel.viewModelScope.launch {
            cartViewModel.eventChannel.send(CartIntent.EmptyCartIntent)
        }
    }

    /**
     * Resolve search view model.
     */
    private fun resolveSearchViewModel(): ProductRecommendationViewModel = searchViewModel.value

    /**
     * Every parameter value is turned into a string with toString. forceUpdate is the inverse of
     * isLoadMore, and sendFilterTrackingByType passes !forceUpdate, so its own forceUpdate reaches
     * the request unchanged: true gives isLoadMore false, which gives forceUpdate true.
     */
    private fun sendSearchProductsRequest(params: HashMap<String, Any>, hasSearchSort: Boolean, isLoadMore: Boolean) {
        lifecycleScope.launch {
            plpViewModel.intents.send(
                PlpRequest.SearchProductsRequest(
                    queryParams = HashMap(params.mapValues { it.value.toString() }),
                    searchSortAvailable = hasSearchSort,
                    forceUpdate = !isLoadMore,
                    enableBulkQty = activity?.let { PacksConfigUtils.isPacksConfigEnabled(it) } == true,
                )
            )
        }
    }

    /**
     * Empty when there is no query or the query has no search key.
     */
    private fun searchKeyOrEmpty(): String = filterQuery?.searchKey ?: ""

    /**
     * Besides hiding the title and count, it stops the swipe indicator from following the app bar.
     * It also blanks currentCategoryName, so onAppBarOffsetChanged later shows an empty toolbar
     * title.
     */
    private fun hideSearchHeader() {
        binding.listHeader.viewHeaderDivider.show()
        binding.listHeader.tvPlpTitle.hide()
        binding.listHeader.tvProductCount.hide()
        binding.appBarLayout.removeOnOffsetChangedListener(offsetChangedListener)
        currentCategoryName = ""
    }

    /**
     * Rebuilds the chip strip from the latest response. On the first page, Sort and Filter come
     * first, then the applied chips, then the server chips that are not selected. For example, two
     * applied and five other chips on the first page give Sort, Filter, A1, A2 and then the five
     * others.
     */
    private fun refreshGuidedSearchItems() {
        // Pruning first also resets filterChipSelectedCount to the pruned size, so the counting
        // below starts from the chips already known.
        removeStaleGuidedItems()
        guidedSearchItems = arrayListOf()
        val guidedSearchesList = plpResponseWrapper.guidedSearch
        for (i in guidedSearchesList.indices) {
            val guidedSearchItem: GuidedSearchItem = guidedSearchesList[i]
            val mKey = guidedSearchItem.key
            val mId = guidedSearchItem.id
            // Selection is read from the filters map every time, overwriting the server's flag. A
            // selected chip joins appliedFilters and the count only once (checked with contains);
            // an unselected chip goes to the plain list.
            guidedSearchItem.isSelected = isFilterValueSelected(mKey, mId)
            if (guidedSearchItem.isSelected == true) {
                if (appliedFilters.contains(guidedSearchItem).not()) {
                    appliedFilters.add(guidedSearchItem)
                    ++filterChipSelectedCount
                }
            } else {
                guidedSearchItems.add(guidedSearchItem)
            }
        }
        guidedSearchItems.addAll(0, appliedFilters)
        if (filterQuery?.isFirstPage == true) {
            guidedSearchItems.add(0, sortGuide)
            guidedSearchItems.add(1, filterGuide)
        }
        // The adapter receives chips only while the response's pageNo is below 5; later pages
        // leave the strip as it was.
        if (guidedSearchItems.isNotEmpty() && plpResponseWrapper.pageNo < 5) {
            filterChipAdapter?.setGuidedSearchItems(guidedSearchItems)
            if (filterChipSelectedCount > 0) {
                // On the first page the scroll target is the count minus 3, on later pages the
                // count minus 1, each 120px from the start. Four selected chips give position 1 on
                // the first page and position 3 on a later page. This layoutManager is the one
                // setupRecyclerView() gives the chip strip.
                if (filterQuery?.isFirstPage == true) {
                    layoutManager.scrollToPositionWithOffset(filterChipSelectedCount - 3, 120)
                } else {
                    layoutManager.scrollToPositionWithOffset(filterChipSelectedCount - 1, 120)
                }
            } else {
                layoutManager.scrollToPosition(0)
            }
        }
    }

    /**
     * Title sources by priority: a RecommendationsForYou query with no page key uses the
     * recommendations string; PriceDropProducts uses the price-drop string; RecommendationsForYou
     * with a page key uses that key. After those come the server title, then listTitle2, then the
     * query's own text, and last "Product List". resetPage passes "", so the server title is
     * skipped then.
     */
    private fun updateListTitle(listTitleFromServer: String?) {
        var title: String?
        if (filterQuery?.queryType == FilterQuery.FilterType.RecommendationsForYou && filterQuery?.pageKey.isNullOrEmpty()) {
            title = hostContext?.getString(com.fsn.nykaa.superstore.R.string.plp_recommendations_title)
            // The !! needs hostContext, which onAttach sets before any view exists.
            setListTitle(title!!)
            return
        }
        title = if (filterQuery?.queryType == FilterQuery.FilterType.PriceDropProducts) {
            context?.getString(com.fsn.nykaa.superstore.R.string.price_drop_products)
        } else if (filterQuery?.queryType == FilterQuery.FilterType.RecommendationsForYou) {
            filterQuery?.pageKey ?: ""
        } else if (!TextUtils.isEmpty(listTitleFromServer)) {
            listTitleFromServer
        } else if (!TextUtils.isEmpty(listTitle2)) {
            listTitle2
        } else {
            filterQuery?.toString().takeIf { !it.isNullOrEmpty() } ?: "Product List"
        }
        setListTitle(title!!)
    }

    private fun observeBestPriceState() {
        // launchWhenStarted suspends collection while the fragment is below STARTED and resumes it
        // on start. Each state is handed to a BestPriceStateCollector bound to this fragment.
        lifecycleScope.launchWhenStarted {
            bestPriceViewModel.stateFlow.collect(BestPriceStateCollector(this@PlpFragment))
        }
    }

    private fun setListTitle(title: String) {
        currentCategoryName = title
        binding.listHeader.tvPlpTitle.text = title
        if (::plpResponseWrapper.isInitialized) {
            // When the buy-again row counts as an item, the shown count is one higher: a total of
            // 120 is shown as 121. The count view is hidden when the total is 0.
            binding.listHeader.tvProductCount.text = if (handleBuyAgain()) formatProductCount(
                    plpResponseWrapper.totalFound + 1
                ) else formatProductCount(
                    plpResponseWrapper.totalFound
                )
            binding.listHeader.tvProductCount.visibility = if (plpResponseWrapper.totalFound == 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Added and updated states both go to onCartChanged and differ only in its last argument. A
     * delete goes to onCartItemRemoved with isRemoved true, and a refresh only redraws the cart
     * bar. Collection runs only while the fragment is started.
     */
    private fun observeCartState() {
        lifecycleScope.launchWhenStarted {
            cartViewModel.state.collect { state ->
                when (state) {
                    is CartState.ProductAddedCartState -> onCartChanged(state.cart, state.position, state.widgetSource, true)
                    is CartState.ProductUpdatedCartState -> onCartChanged(state.cart, state.position, state.widgetSource, false)
                    is CartState.ProductDeletedCartState -> onCartItemRemoved(state.cart, state.position, true, state.widgetSource)
                    is CartState.RefreshCartState -> updateProceedBar(state.cart)
                    else -> Unit
                }
            }
        }
    }

    // Keeps the list clear of the cart bar while the bar shows.
    private fun computeBottomMargin(): Int =
        if (binding.isCartBottomBarVisible == true) binding.cartBottomBar.root.height else 0

    private fun applyBottomMargin() {
        (binding.swipeRefreshLayout.layoutParams as RelativeLayout.LayoutParams).let {
            it.bottomMargin = computeBottomMargin()
            binding.swipeRefreshLayout.layoutParams = it
            binding.swipeRefreshLayout.requestLayout()
        }
    }

    private fun showError(error: PlpState.ErrorState) {
        val plpError = error.error
        // The error page load is tracked with the error's refresh code and message before any view
        // changes.
        AppEventTracker.trackErrorPageLoad(
            plpError.refreshCode(),
            plpError.refreshMessage(),
            "plp",
            requireContext()
        )
        binding.layoutCategoryOverlay.hide()
        binding.pbIncenter.hide()
        binding.rlProductParentLayout.show()
        binding.filterBar.llFilterbarParent.hide()
        // The view changes below run only while the fragment is added. The failure metric and the
        // trace stop after this block run either way.
        if (isAdded) {
            isLoading = false
            filterRequestPending = false
            // When products are already shown, errors alternate. The first shows a snackbar and
            // sets isEmptyState; the next only hides the footer and clears the flag; the third
            // shows the snackbar again.
            if (::plpResponseWrapper.isInitialized && plpResponseWrapper.totalFound > 0) {
                if (isEmptyState) {
                    if (isGridMode) {
                        alternateListSource?.setFooterText("", View.GONE, View.GONE)
                    } else {
                        productAdapter2?.setFooter("", View.GONE, View.GONE)
                    }
                    isEmptyState = false
                } else {
                    isEmptyState = true
                    showSnackbar(plpError.refreshMessage(), "snackbar.close", "")
                }
            } else {
                // With no products yet, the list is replaced by a full-page error with a Try again
                // button that calls resetPage.
                if (isGridMode) {
                    alternateListSource?.setFooterText("", View.GONE, View.GONE)
                } else {
                    productAdapter2?.setFooter("", View.GONE, View.GONE)
                }
                binding.rvProductList.hide()
                binding.internetErrorLayout.btInternetErrorRetry.text = getString(R.string.try_again)
                binding.internetErrorLayout.btInternetErrorRetry.show()
                binding.internetErrorLayout.imgInternetError.setImageResource(R.drawable.connectionlost)
                binding.internetErrorLayout.rlInternetErrorParentLayout.show()
                binding.internetErrorLayout.headerTextNoproduct.hide()
                binding.internetErrorLayout.headerDescNoproduct.hide()
                binding.internetErrorLayout.divider2.hide()
                // When isStatusCode107 holds, the static connection image is shown. Otherwise the
                // error page loads into the web view, which needs hostContext.
                if (ErrorPageLoader.isStatusCode107(plpError.refreshCode(), plpError.apiErrorHandler)) {
                    binding.internetErrorLayout.webviewInternetError.hide()
                    binding.internetErrorLayout.imgInternetError.show()
                } else {
                    binding.internetErrorLayout.webviewInternetError.show()
                    hostContext?.let {
                        ErrorPageLoader.loadErrorPage(
                            it,
                            binding.internetErrorLayout.webviewInternetError,
                            plpError.apiErrorHandler
                        )
                    }
                    binding.internetErrorLayout.imgInternetError.hide()
                }
                // Register click listener for the retry button
                binding.internetErrorLayout.btInternetErrorRetry.setOnClickListener { view -> resetPage() }
            }
        }
        // Increment apiFailureCount and emit the failure metric
        incrementLoadMetric("plp_api_failed", ++apiFailureCount)
        // Stops the load trace only for the load that started it; later errors leave the trace
        // alone.
        if (hasPendingRefresh) {
            stopLoadTrace()
            hasPendingRefresh = false
        }
    }

    private fun attachAppBarOffsetListener() {
        val appBar = binding.appBarLayout
        // Writes the app bar's hit rectangle into visibleChipRect. onAppBarOffsetChanged later
        // reuses that same Rect for the list title's visible area and overwrites it.
        appBar.getHitRect(visibleChipRect)
        appBar.addOnOffsetChangedListener(offsetChangedListener)
    }

    private fun updateSortDetail() {
        // No label is shown before a sort order is chosen. The activity check keeps views
        // untouched once the host is finishing or the fragment is detached.
        if (filterQuery?.sortOrder != null) {
            val activity = activity
            if (activity != null && !activity.isFinishing && isAdded) {
                binding.filterBar.tvSortValue.show()
                val sortValue = binding.filterBar.tvSortValue
                sortValue.text = getString(filterQuery?.sortOrder?.resourceId!!)
            }
        }
    }

    private fun handleFilterResult(result: ActivityResult) {
        val data = result.data
        // Result code 20 needs an applied_filter extra holding a DataEvent; the as-cast throws if
        // the extra is missing or of another type. Code 21 clears every filter. Both reset
        // isEndOfResults first so the reload can page again.
        if (result.resultCode == defaultPageSize) {
            isEndOfResults = false
            val filter = data?.getSerializableExtra("applied_filter") as DataEvent
            applyFilter(filter)
        } else if (result.resultCode == columnCount) {
            isEndOfResults = false
            resetFilters()
        }
    }

    private fun setupActionBar() {
        // The host must be an AppCompatActivity or the cast throws. The up arrow is shown only if
        // the host has a support action bar.
        val actionBar = (activity as AppCompatActivity)
        actionBar.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar.supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun observeLoyaltyState() {
        // Loyalty state observation
        lifecycleScope.launchWhenStarted {
            // Collects a flow read from the LoyaltyViewModel type itself, not from an instance.
            // Both loyalty info states lead to the same widget.
            LoyaltyViewModel.filteredStateFlow.collect {
                when (it) {
                    is LoyaltyInfoUiState.LoyaltyInfoState -> addLoyaltyWidget(it.data)
                    is LoyaltyInfoUiState.FilteredLoyaltyInfoState -> {
                        addLoyaltyWidget(it.data)
                    }

                    else -> {}
                }
            }
        }
    }

    // The loyalty progress of the first active offer, above the list.
    private fun addLoyaltyWidget(loyalty: LoyaltyModel) {
        // A loyalty model with no active offers leaves the container untouched, so a widget from
        // an earlier emission stays.
        val offer = loyalty.activeOffers.firstOrNull() ?: return
        val widget = LoyaltyProgressWidgetView(requireContext())
        widget.bind(offer, null, viewLifecycleOwner.lifecycleScope, 0, false)
        // Old views are removed first, so repeated emissions replace the widget instead of
        // stacking copies.
        binding.fragmentLoyaltyNudge.removeAllViews()
        binding.fragmentLoyaltyNudge.addView(widget)
        binding.fragmentLoyaltyNudge.show()
    }

    /**
     * Needs isGridMode already set (onCreate does this) and hostContext present, since both
     * adapters take hostContext!!. The same kind of LinearLayoutManager is used in both modes.
     */
    private fun setupRecyclerView(plpRecyclerView: RecyclerView) {
        val layoutManager = LinearLayoutManager(hostContext)
        val dividerItemDecoration = DividerItemDecoration2(hostContext)

        // Setup and set layout
        plpRecyclerView.layoutManager = layoutManager
        plpRecyclerView.addItemDecoration(dividerItemDecoration)

        if (isGridMode) {
            // The grid adapter takes the fragment in five listener positions, one more than the
            // list adapter. Both also receive the shared cart and best-price view models.
            alternateListSource = PlpAdapter2(
                hostContext!!,
                this,
                filterQuery,
                plpViewModel,
                cartViewModel,
                bestPriceViewModel,
                filterQuery?.isFirstPage ?: false,
                this,
                this,
                this,
                this,
                clevertapPushNotificationViewModel
            )
        } else {
            productAdapter2 = PlpAdapter(
                hostContext!!,
                this,
                filterQuery,
                plpViewModel,
                cartViewModel,
                bestPriceViewModel,
                filterQuery?.isFirstPage ?: false,
                this,
                this,
                this,
                clevertapPushNotificationViewModel
            )
        }

        // Set adapter
        plpRecyclerView.adapter = if (!isGridMode) productAdapter2 else alternateListSource

        // Set item animator
        plpRecyclerView.itemAnimator = PlpItemAnimator()

        // Setup scroll listener and store reference
        clickListener = PlpScrollListener(layoutManager, this).also {
            plpRecyclerView.addOnScrollListener(it)
        }
    }

    private fun observeOfferNudges() {
        lifecycleScope.launchWhenStarted {
            offerNudgesViewModel.stateFlow.collect {
                // The id is the category name, else the search query, else empty. It only appears
                // in debug logs.
                val nudgeId = filterQuery?.category?.name ?: filterQuery?.searchQuery ?: ""
                when (it) {
                    is OfferNudgesState.OfferNudgesDataState -> {
                        addOfferNudgesWidget(nudgeId, it.offerNudges)
                    }

                    else -> {
                        removeOfferNudges(nudgeId)
                    }
                }
            }
        }
    }

    private fun addOfferNudgesWidget(nudgeId: String, nudges: OfferCouponDetails) {
        Logger.logDebug(plpLogTag, "offer nudges for $nudgeId")
        // Logs, then shows the nudge container through updateOfferNudges.
        updateOfferNudges()
    }

    private fun removeOfferNudges(nudgeId: String) {
        Logger.logDebug(plpLogTag, "no offer nudges for $nudgeId")
        // Any state other than data hides the nudge container.
        binding.fragmentOfferNudges.hide()
    }

    // The line above the list that explains a corrected or approximate search.
    private fun showSearchCorrectionHeader() {
        setProgressVisible(true)
        binding.topBannerLayout.tvSearchImprovement.show()
    }

    private fun handleSearchResponse(responseWrapper: PlpListState, plpSearch: Boolean) {
        // Only the first response runs load tracking: list loaded, listing page load, and coupon
        // listing when the tag is coupon. Later responses refresh the did-you-mean text instead.
        // Price-drop impressions are tracked in both cases.
        if (isFirstResponse) {
            onProductListLoaded(filterQuery, responseWrapper.products)
            AppPreferences.getTrackSearchClickAction(context)
            filterQuery?.let { filterQuerys->
                trackListingPageLoad(filterQuerys, responseWrapper.plpModel, plpSearch)
            }
            isFirstResponse = false
            filterQuery?.let {
                if (it.tag == "coupon") {
                    MixPanelEventHelper.trackCouponListingLoad(requireContext())
                }
            }
            showRevampedCards(responseWrapper)
        } else {
            showRevampedCards(responseWrapper)
            updateDidYouMean(hostContext, responseWrapper.products, filterQuery)
        }
        // Entity values are pipe-separated and only the last part is kept: "beauty|brand|123"
        // gives "123". updateOfferNudges runs before hasEntityValue becomes true, so the nudge
        // fragment gets this id from the first such response.
        if (!responseWrapper.plpModel.entityValue.isNullOrEmpty()) {
            val values = responseWrapper.plpModel.entityValue!!.split("|")
            entityLastValue = values[values.size - 1]
            updateOfferNudges()
            hasEntityValue = true
        }

        // The buy-again row is enabled once a Brand request has been sent, or when a search
        // resolves to a Brand entity with coverage 100.
        if (forceFilterSync || (plpSearch && responseWrapper.plpModel.entityType.equals(
                "Brand",
                true
            ) && responseWrapper.plpModel.entityCoverage == 100)
        ) {
            if (isGridMode) alternateListSource?.buyAgainShown = true
            else productAdapter2?.setBuyAgainEnabled(true)
        }


        // Extra params from the query seed the filters map once. Each comma-separated value whose
        // key matches a filter menu goes through addUnique, so "brand_filter" = "10,11" with a
        // matching menu passes two values. The params are cleared afterwards, so later pages skip
        // this step.
        if (filterQuery?.extraParams != null) {
            for ((key, value1) in filterQuery!!.extraParams as Map<String, String?>) {
                for (filterMenu in responseWrapper.filterMenus) {
                        if (filterMenu.key != null && filterMenu.key == key) {
                            val aValue: Array<String> =
                                value1!!.split(",").toTypedArray()
                            for (aValue1 in aValue) {
                                getFiltersMap().addUnique(
                                    key,
                                    aValue1
                                )
                            }
                        }
                }
            }

            // The filter chip's key carries the total count of selected values across all keys:
            // two brands and one price range give "3".
            if (getFiltersMap().size() > 0) {
                var totalQueuedCount = 0
                for (col in getFiltersMap().keySet()) {
                    val valueList: Collection<String> =
                        getFiltersMap().get(col) as Collection<String>
                    totalQueuedCount = totalQueuedCount + valueList.size
                }
                filterGuide.key = totalQueuedCount.toString()
                updateAppliedFiltersLabel()
            } else {
                filterGuide.isSelected = false
            }
            filterQuery!!.clearExtraParams()
        }

        hasResponse = true
        // The wrapper is replaced before the chip strip is rebuilt, because
        // refreshGuidedSearchItems reads guidedSearch and pageNo from it.
        plpResponseWrapper = responseWrapper
        binding.layoutCategoryOverlay.hide()
        binding.rlProductParentLayout.show()
        // Without server chips, one chip is made per facet of every open filter, keyed by that
        // filter's key. The finished list holds the facets of all open filters.
        if (plpResponseWrapper.guidedSearch.isEmpty()) {
            val items = ArrayList<GuidedSearchItem>()
            for (filter in plpResponseWrapper.openFilters) {
                for (facetData in filter.facets) {
                    val item = GuidedSearchItem()
                    item.id = facetData.id.toString()
                    item.key = filter.key
                    item.name = facetData.name
                    items.add(item)
                }
                plpResponseWrapper.guidedSearch = items
            }
        }
        refreshGuidedSearchItems()

        if (plpResponseWrapper.topOffers != null) {
            // Top banners are rebuilt only on page 1, so loading later pages keeps them.
            if (plpResponseWrapper.pageNo == 1) {
                binding.topBannerLayout.ndnContainer.removeAllViews()
                loadTopBanners(plpResponseWrapper.topOffers!!)
            }
        }
        // A deeplink response, or one with a productsUrl, is a redirect. Search redirection is
        // tracked unless the search type is TrendingAtNykaa, and handleDeepLink gets the
        // response's deepLinkUrl in both cases.
        if (plpResponseWrapper.type.equals("deeplink", ignoreCase = true) && plpResponseWrapper.deepLinkUrl.isNotEmpty()) {
            val value = SearchTracker.SearchType.TrendingAtNykaa.value
            if (value != searchTracker?.searchType?.value) {
                searchTracker?.setIsSearchRedirection(true)
                searchTracker?.trackEvents(context, storeId)
            }
            handleDeepLink(responseWrapper.deepLinkUrl, filterQuery, true, true)
        } else if (!TextUtils.isEmpty(responseWrapper.productsUrl)) {
            val value = SearchTracker.SearchType.TrendingAtNykaa.value
            if (value != searchTracker?.searchType?.value) {
                searchTracker?.setIsSearchRedirection(true)
                searchTracker?.trackEvents(context, storeId)
            }
            handleDeepLink(responseWrapper.deepLinkUrl, filterQuery, true, true)
            // A productsUrl that is not the text "null" also replaces this fragment with the offer
            // landing page for that URL.
            if (!TextUtils.isEmpty(responseWrapper.productsUrl) && !responseWrapper.productsUrl.equals("null", ignoreCase = true)) {
                val targetFragment = responseWrapper.productsUrl?.let { productUrl->
                    PLPOfferLandingFragment.newInstance(
                        null,
                        productUrl
                    )
                }
                navigateToOfferLanding(targetFragment as Fragment)
            }
        } else {
            // A response with no filter menus, outside RecommendationsForYou and
            // PriceDropProducts, is shown as a no-products page with the bad-request image and no
            // retry button.
            if (responseWrapper.filterMenus.isEmpty() && filterQuery?.queryType != FilterQuery.FilterType.RecommendationsForYou && filterQuery?.queryType != FilterQuery.FilterType.PriceDropProducts) {
                try {
                    binding.listHeader.tvHeaderText.hide()
                    binding.pbIncenter.hide()
                    binding.rlProductParentLayout.show()
                    binding.filterBar.llFilterbarParent.hide()
                    if (isGridMode) {
                        if (alternateListSource != null) {
                            alternateListSource!!.setFooterText(
                                getString(R.string.no_products),
                                View.GONE,
                                View.GONE
                            )
                        }
                    } else {
                        if (productAdapter2 != null) {
                            productAdapter2!!.setFooter(
                                getString(R.string.no_products),
                                View.GONE,
                                View.GONE
                            )
                        }
                    }
                    binding.rvProductList.hide()
                    binding.internetErrorLayout.btInternetErrorRetry.hide()
                    binding.internetErrorLayout.rlInternetErrorParentLayout.show()
                    binding.internetErrorLayout.imgInternetError.setImageResource(R.drawable.img_bad_request)
                    AppEventTracker.trackErrorPageLoad(null, getString(R.string.no_products), "plp", requireContext())
                } catch (npe: NullPointerException) {
                    npe.printStackTrace()
                }
            } else {
                // Normal path: the title, adapter items and paging flags all come from this
                // response.
                updateListTitle(responseWrapper.title)
                binding.rlProductParentLayout.show()
                binding.listHeader.tvHeaderText.show()
                canLoadNextPage = true
                // Returns true when the response brought any view models. The value is sent to
                // search tracking as the related-search flag.
                val isFromSearch = updateAdapterList(responseWrapper.viewModels)
                // Empty-result rule. totalFound <= 0 alone is enough for every query type except
                // RecommendationsForYou, which never lands here. PriceDropProducts also needs a
                // last page with no view models and the current mode's adapter present and holding
                // zero items.
                if (responseWrapper.totalFound <= 0 && filterQuery?.queryType != FilterQuery.FilterType.RecommendationsForYou &&
                    (filterQuery?.queryType != FilterQuery.FilterType.PriceDropProducts
                            || responseWrapper.viewModels.size <= 0 && responseWrapper.isLastPage &&
                            getProductCount() == 0)
                ) {
                    try {
                        binding.listHeader.tvHeaderText.hide()
                        binding.appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener)
                        binding.pbIncenter.hide()
                        binding.rlProductParentLayout.show()
                        binding.filterBar.llFilterbarParent.hide()
                        binding.rvProductList.hide()
                        if (isGridMode) {
                            if (alternateListSource != null) {
                                alternateListSource!!.setFooterText(
                                    getString(R.string.no_products),
                                    View.GONE,
                                    View.GONE
                                )
                            }
                        } else {
                            if (productAdapter2 != null) {
                                productAdapter2!!.setFooter(
                                    getString(R.string.no_products),
                                    View.GONE,
                                    View.GONE
                                )
                            }
                        }
                        binding.internetErrorLayout.btInternetErrorRetry.hide()
                        binding.internetErrorLayout.rlInternetErrorParentLayout.show()
                        binding.internetErrorLayout.headerTextNoproduct.hide()
                        binding.internetErrorLayout.headerDescNoproduct.hide()
                        binding.internetErrorLayout.divider2.hide()
                        // Search queries get a headline with the query in quotes and the
                        // bad_request image. Other query types get img_bad_request and no
                        // headline.
                        val queryType = filterQuery?.queryType?.name
                        if (queryType == "Search") {
                            val value =
                                if (searchTracker == null || searchTracker!!.searchType
                                    == null
                                ) null else searchTracker!!.searchType.value
                            binding.internetErrorLayout.headerTextNoproduct.show()

                            binding.internetErrorLayout.headerDescNoproduct.show()
                            binding.internetErrorLayout.headerTextNoproduct.text = String.format(
                                getString(R.string.no_search_result_for),
                                "\"" + filterQuery?.searchQuery + "\""
                            )
                            binding.internetErrorLayout.divider2.show()
                            binding.internetErrorLayout.imgInternetError.setImageResource(R.drawable.bad_request)
                            AppEventTracker.trackErrorPageLoad(null, getString(R.string.no_products), "plp", requireContext())
                        } else {
                            binding.internetErrorLayout.imgInternetError.setImageResource(R.drawable.img_bad_request)
                            AppEventTracker.trackErrorPageLoad(null, getString(R.string.no_products), "plp", requireContext())
                        }
                    } catch (npe: NullPointerException) {
                    }
                } else {
                    binding.rvProductList.show()
                    if (filterQuery != null && filterQuery!!.isFirstPage != null) filterQuery!!.isFirstPage
                    binding.filterBar.llFilterbarParent.visibility = View.GONE
                    filterRequestPending = false
                    isEndOfResults = responseWrapper.isLastPage
                    // A page with no view models that is not the last page requests the next page
                    // at once, with the loading footer shown.
                    if (responseWrapper.viewModels.size == 0 && !isEndOfResults) {
                        isLoading = false
                        updateListState(true, false)
                    }
                    // Correction headers by priority: did-you-mean shows dym_word, suggestions
                    // show suggestionWord, and approximate results show the server's uiMessage.
                    // Approximate results also mark the search as an alternate result if it is not
                    // tracked yet. Only the first matching case applies.
                    var spellingSuggestion = ""
                    if (responseWrapper.didYouMean != null) {
                        showSearchCorrectionHeader()
                        spellingSuggestion =
                            responseWrapper.didYouMean?.optString("dym_word", "")!!
                        showDidYouMeanText(
                            spellingSuggestion,
                            responseWrapper.totalFound,
                            filterQuery
                        )
                    } else if (responseWrapper.suggestions != null) {
                        showSearchCorrectionHeader()
                        spellingSuggestion = responseWrapper.suggestionWord
                        showNoResults(
                            spellingSuggestion,
                            plpResponseWrapper.totalFound,
                            filterQuery
                        )
                    } else if (responseWrapper.approxResultsShown) {
                        showSearchCorrectionHeader()
                        showMessage(responseWrapper.uiMessage)
                        if (searchTracker != null) {
                            if (!searchTracker?.isTracked!!) {
                                searchTracker?.setAlternateResult(true)
                            }
                        }
                    }
                    if (responseWrapper.viewModels.size > 0) {
                        // Product-list tracking runs once per isPageEnabled, and only on a
                        // response that has view models.
                        if (isPageEnabled) {
                            trackProductList(hostContext, responseWrapper.products)
                            isPageEnabled = false
                        }
                    }
                    isLoading = false
                    currentPageIndex = responseWrapper.productOffset
                    // Sort order is chosen only once. appSortingNew is read as a decimal index
                    // into sortOrders, so "2" selects sortOrders[2]; a non-numeric value
                    // makes toInt() throw. Without it, Search queries take index 0 and all other
                    // types take index 1.
                    if (!isSortInitialized) {
                        if (!TextUtils.isEmpty(responseWrapper.appSortingNew)) {
                            val sortOrder = responseWrapper.appSortingNew
                            if (filterQuery != null) {
                                filterQuery!!.sortOrder =
                                    FilterQuery.SortOrder.valueOf(
                                        sortOrders.get(sortOrder.toInt())
                                            .toString()
                                    )
                            }
                        } else {
                            val filterType = filterQuery?.queryType
                            if (filterQuery != null) filterQuery!!.sortOrder =
                                if (filterType == FilterQuery.FilterType.Search) FilterQuery.SortOrder.valueOf(
                                    sortOrders.get(0).toString()
                                ) else FilterQuery.SortOrder.valueOf(
                                    sortOrders.get(1).toString()
                                )
                        }
                        updateSortDetail()
                        isSortInitialized = true
                    }
                    // The end footer is shown when the page is marked last or the offset reaches
                    // the total. An offset of 120 with totalFound 120 shows "no more products"
                    // even if isLastPage is false.
                    if (isEndOfResults || currentPageIndex == plpResponseWrapper.totalFound) {
                        if (isGridMode) {
                            if (alternateListSource != null) alternateListSource!!.setFooterText(
                                getString(R.string.no_more_products), View.VISIBLE, View.GONE
                            )
                        } else {
                            if (productAdapter2 != null) {
                                productAdapter2!!.setFooter(
                                    getString(R.string.no_more_products),
                                    View.VISIBLE,
                                    View.GONE
                                )
                            }
                        }
                    }
                    val guidedSearchAvailable = responseWrapper.guidedSearch.isNotEmpty()
                    // Search tracking runs once per tracker and not for TrendingAtNykaa searches.
                    // The bulk tag is set if any product has conversion units while packs config
                    // is on both remotely and for the user.
                    if (searchTracker != null && !searchTracker?.isTracked!!) {
                        val value =
                            if (searchTracker == null || searchTracker!!.searchType == null) null else searchTracker!!.searchType.value
                        if (value != SearchTracker.SearchType.TrendingAtNykaa.value) {
                            for (product in responseWrapper.products) {
                                val context = requireContext()
                                if (product != null && RemoteConfigHelper.isEnabled("ss_packs_config") &&
                                    User.getInstance(context).isPacksConfig && product.conversionUnits != 0) {
                                    searchTracker?.setBulkTagVisible(true)
                                    break
                                }
                            }
                            val listOfProducts: ArrayList<Product> =
                                responseWrapper.products
                            // The builder chain reports the result count, spelling term, chip
                            // availability, did-you-mean and related-search flags, new impressions
                            // and entity fields, then sends the event.
                            searchTracker?.let {
                                it.setSearchResultCount(plpResponseWrapper.totalFound)
                                    ?.setSpellcheckTerm(spellingSuggestion)
                                    ?.setGuidedSearchAvailable(guidedSearchAvailable)
                                    ?.setIsDidYouMean(
                                        if (responseWrapper.didYouMean != null) 1 else 0
                                    )?.setIsRelatedSearch(if (isFromSearch) 1 else 0)
                                    ?.setNewProductImpressions(listOfProducts)
                                    ?.setEntityCoverage(
                                        responseWrapper.entityCoverage
                                    )
                                    ?.setEntityType(responseWrapper.entityType)
                                    ?.setEntityValue(responseWrapper.entityValue)
                                    ?.trackEvents(requireActivity(), storeId)
                            }
                        }
                    }
                }
            }
        }
        binding.pbIncenter.hide()
        // The search result count goes to analytics whenever a search query is stored, whichever
        // branch above ran.
        if (AppPreferences.hasSearchQuery(requireActivity())) {
            PlpAnalytics.getInstance(hostContext)
                .sendSearchResult(requireActivity(), plpResponseWrapper.totalFound)
        }
        // Counts every handled response, including empty and redirect ones, adding one to the
        // metric each time.
        apiSuccessCount += 1.toLong()

        // Every handled response adds 1 to plp_api_success before the trace is stopped.
        incrementLoadMetric("plp_api_success", 1L)

        if (hasPendingRefresh) {
            stopLoadTrace()
            hasPendingRefresh = false
        }
    }

    private fun observePlpViewModel() {
        lifecycleScope.launchWhenStarted {
            // Only SearchState is handled as a search (plpSearch true); the data, offer,
            // price-drop and recommendation states take the non-search path. All other states are
            // ignored.
            plpViewModel.state.collect { state ->
                when (state) {
                    is PlpState.ErrorState -> showError(state)
                    is PlpState.SearchState -> handleSearchResponse(state.data, true)
                    is PlpState.PlpDataState -> handleSearchResponse(state.data, false)
                    is PlpState.OfferProductsState -> handleSearchResponse(state.data, false)
                    is PlpState.PriceDropState -> handleSearchResponse(state.data, false)
                    is PlpState.RecommendationState -> handleSearchResponse(state.data, false)
                    else -> Unit
                }
            }
        }
    }

    internal fun showErrorMessage(error: ApiError2?) {
        // No toast is shown when there is no error or the error has no message.
        error?.refreshMessage()?.let { message ->
            showShortToast(context, message)
        }
    }

    /**
     * Collects the best-price view model's state: a data state opens the bottom sheet, and a state
     * with product details launches the best-price activity.
     */
    private fun observeProductRecommendationViewModel() {
        lifecycleScope.launchWhenStarted {
            bestPriceViewModel.stateFlow.collect { state ->
                when (state) {
                    is BestPriceState.BestPriceDataState -> showBestPriceSheet(state)
                    is BestPriceState.BestPriceWithProductDetailsState -> launchBestPriceActivity(state)
                    else -> Unit
                }
            }
        }
    }

    private fun openSortBy() {
        val intent = Intent(activity, SortByActivity::class.java)
        val queryType = filterQuery?.queryType
        // Popularity is disabled for search queries and relevance for every other type, so exactly
        // one of the two is always off.
        intent.putExtra(
            "com.fsn.nykaa.activities.SortByActivity.disable_sort_by_popularity",
            queryType == FilterQuery.FilterType.Search,
        )
        intent.putExtra(
            "com.fsn.nykaa.activities.SortByActivity.disable_sort_by_relevance",
            queryType != FilterQuery.FilterType.Search,
        )
        Logger.logTag(logTag, "SORT ${filterQuery?.sortOrder?.name}")
        if (filterQuery?.sortOrder == null) {
            // With no sort chosen yet, the second entry of sortOrders becomes the default.
            // valueOf throws if that name is not a SortOrder constant.
            filterQuery?.sortOrder =
                FilterQuery.SortOrder.valueOf(sortOrders[1].toString())
        }
        // The current sort name is sent to the sort screen. When filterQuery is null the name is
        // null, and "" is sent instead.
        intent.putExtra(
            "com.fsn.nykaa.activities.SortByActivity.filter_field",
            if (filterQuery?.sortOrder?.name == null) {
                ""
            } else {
                filterQuery?.sortOrder?.name
            },
        )
        intent.putExtra("com.fsn.nykaa.activities.SortByActivity.brand_count", 0)
        // Takes the server's sort index only when it differs from a non-zero current one, else resets to 0.
        if (this::plpResponseWrapper.isInitialized) {
            var sortIndex = 0
            // Examples: a currentPage of 0 stays 0 whatever the server says. A currentPage of 2
            // with appSortingNew "3" becomes 3, and with appSortingNew "2" it goes back to 0. A
            // non-numeric appSortingNew makes parseInt throw.
            if (!TextUtils.isEmpty(plpResponseWrapper.appSortingNew) && currentPage != 0) {
                if (plpResponseWrapper.appSortingNew != currentPage.toString()) {
                    sortIndex = Integer.parseInt(plpResponseWrapper.appSortingNew)
                }
            }
            currentPage = sortIndex
        }
        // currentPage is used as an index into sortOrders, so a server sort index outside that
        // list would throw here.
        intent.putExtra(
            "com.fsn.nykaa.activities.SortByActivity.filter_field_app",
            sortOrders[currentPage].name,
        )
        // The result comes back through secondResultLauncher into onSortByResult.
        secondResultLauncher.launch(intent)
        NKUtils.overrideSlideInUpAnimation(requireActivity())
    }

    private fun onSortByResult(data: Intent?) {
        val extras = data?.extras
        if (extras != null) {
            isEndOfResults = false
            val sortString = extras.getString("com.fsn.nykaa.activities.SortByActivity.filter_field")
            if (sortString != null) {
                // The returned name must be a SortOrder constant or valueOf throws. Then, in
                // order: the label updates, both analytics events are sent, and resetPage reloads
                // the list.
                filterQuery?.sortOrder = FilterQuery.SortOrder.valueOf(sortString)
                updateSortDetail()
                filterQuery?.let { query ->
                    val analyticsManager = PlpAnalytics.getInstance(hostContext)
                    analyticsManager.trackGenericEvent(
                        requireActivity(),
                        query.title,
                        "",
                        query.searchQuery,
                        if (query.category != null) query.category?.name else "",
                        if (query.brands != null) query.brands.toString() else "",
                        sortString,
                    )
                }
                filterQuery?.let {
                    MixPanelEventHelper.trackSortApplied(
                        PageLocation.DIRECT.page,
                        sortString,
                        it,
                        requireContext(),
                    )
                }
                resetPage()
            }
        }
    }

    /**
     * Requires the host to be a PlpActivity; the cast throws otherwise.
     */
    private fun resetActivityState() {
        (requireActivity() as PlpActivity).setupToolbarImageClicks()
    }

    private fun stopLoadTrace() {
        try {
            // Catching Exception also covers a load trace that was never started.
            loadTimeTrace!!.stop()
        } catch (ignored: Exception) {
        }
    }

    private fun hideFilterIndicators() {
        // Both indicators are hidden only while the host is alive and the fragment is added, and
        // each only if it is currently visible.
        if (activity != null) {
            val currentActivity = activity
            if (currentActivity != null && !currentActivity.isFinishing && isAdded) {
                if (binding.filterBar.ivFilterCheckmark.visibility == View.VISIBLE) {
                    binding.filterBar.ivFilterCheckmark.hide()
                }
                if (binding.filterBar.llFilterbarParent.visibility == View.VISIBLE) {
                    binding.filterBar.llFilterbarParent.hide()
                }
            }
        }
    }

    private fun updateAppliedFiltersLabel() {
        // filtersApplied picks the checkmark and the label: applied_filters with the checkmark,
        // apply_filters_title without it.
        if (filtersApplied) {
            binding.filterBar.ivFilterCheckmark.show()
            binding.filterBar.tvFilterValue.text =
                hostContext?.getString(R.string.applied_filters)
        } else {
            binding.filterBar.ivFilterCheckmark.hide()
            binding.filterBar.tvFilterValue.text =
                hostContext?.getString(R.string.apply_filters_title)
        }
    }

    private fun notifyItemChanged(position: Int?) {
        // Clears item animation for the row at the given position, which may be null, in whichever
        // adapter is active.
        if (isGridMode) {
            alternateListSource?.clearItemAnimation(position)
        } else {
            productAdapter2?.disableItemAnimation(position)
        }
    }

    private fun updateAdapterList(newList: ArrayList<PLPListModel>): Boolean {
        // Clears the pending-filter flag before handing the items over. The result is true when
        // the new list is not empty.
        filterRequestPending = false
        if (isGridMode) {
            alternateListSource?.setItems(newList)
        } else {
            productAdapter2?.setItems(newList)
        }
        return newList.size > 0
    }

    private fun incrementLoadMetric(metricName: String, count: Long) {
        // Nothing is counted before the load trace has started.
        loadTimeTrace?.incrementMetric(metricName, count)
    }

    private fun removeStaleGuidedItems() {
        // Removal goes through the iterator so the list can shrink while it is being walked.
        val iterator = appliedFilters.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (!isFilterValueSelected(item.key, item.id)) {
                iterator.remove()
            }
        }
        filterChipSelectedCount = appliedFilters.size
    }

    private fun setClickListeners() {
        // Scroll to top works only while the list is shown; otherwise a no-products snackbar
        // appears.
        binding.scrollToTopLayout.setOnClickListener { view: View ->
            if (binding.rvProductList.visibility == View.VISIBLE) {
                scrollToTop()
            } else {
                showSnackbar(getString(R.string.no_products), "snackbar.success", "snackbar.success")
            }
        }
        binding.filterBar.llSortBtnLayout.setOnClickListener { view: View ->
            openSortBy()
        }
    }

    private fun onCartItemRemoved(
        cart: Cart,
        position: Int,
        isRemoved: Boolean,
        source: RecommendationWidgetType,
    ) {
        // The user's stored cart count and cart item are updated first. Rows and the widget
        // refresh here only for a removal from this list (source Unknown); onCartChanged does its
        // own refresh for updates.
        User.getInstance(requireContext()).updateCart(requireContext(), cart.itemQuantity)
        User.setCartItem(cart, requireContext(), isRemoved)
        if (isRemoved && source == RecommendationWidgetType.Unknown) {
            refreshRecommendationWidget()
            scheduleItemRefresh(position)
            refreshVisibleItems(position)
        }
        updateProceedBar(cart)
    }

    private fun applyFilter(filterEvent: DataEvent) {
        Logger.logTag(logTag, "applyFilter called")
        // Order: mark the filter chip, store the new filters map, set filtersApplied from the
        // event count (0 means none applied), pass the params to the query, collapse the app bar,
        // then reload from the first page.
        filterGuide.isSelected = true
        setFiltersMap(filterEvent.helper)
        filtersApplied = filterEvent.count > 0
        filterQuery?.setSelectedFilters(filterEvent.params)
        binding.appBarLayout.setExpanded(false)
        resetPage()
    }

    private fun onCartAdded(cart: Cart, source: RecommendationWidgetType) {
        User.getInstance(requireContext()).updateCart(requireContext(), cart.itemQuantity)
        if (source == RecommendationWidgetType.Unknown) {
            var addedQuantity = 0
            // The toast shows the quantity of the last cart line whose SKU matches
            // selectedProduct, ignoring case. No match, or a quantity of 0, shows nothing.
            for (cartItem in cart.itemList) {
                if (cartItem.sku.equals(selectedProduct?.sku, ignoreCase = true)) {
                    addedQuantity = cartItem.qty
                }
            }
            hostContext?.let { context ->
                if (addedQuantity != 0) {
                    showShortToast(
                        context,
                        formatSafely(getString(R.string.added_to_cart), addedQuantity),
                    )
                }
            }
        }
        User.setCartItem(cart, requireContext(), false)
        updateProceedBar(cart)
    }

    private fun onCartChanged(
        cart: Cart,
        position: Int,
        source: RecommendationWidgetType,
        isAdded: Boolean,
    ) {
        // Neither branch refreshes rows for an update, because removals reach onCartItemRemoved
        // with isRemoved false. The refresh below therefore runs exactly once either way.
        if (isAdded) {
            onCartAdded(cart, source)
        } else {
            onCartItemRemoved(cart, position, false, source)
        }
        if (source == RecommendationWidgetType.Unknown) {
            refreshRecommendationWidget()
            scheduleItemRefresh(position)
            refreshVisibleItems(position)
        }
    }

    private fun setFilterButtonListener() {
        // The host must be a PlpActivity. In cart-recommendation mode, the header button closes
        // the screen with RESULT_OK; otherwise it calls NKUtils.openLinkedPage for the PLP page.
        if ((activity as PlpActivity).isCartRecommendations()) {
            binding.listHeader.headerButton.setOnClickListener { view: View ->
                activity?.apply {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }
        } else {
            binding.listHeader.headerButton.setOnClickListener { view: View ->
                NKUtils.openLinkedPage(context, PageLocation.PLP.page)
            }
        }
    }

    // Refreshes the visible rows, two beyond each edge, except the one at the given position.
    private fun refreshVisibleItems(position: Int) {
        with(binding) {
            // Posted so the visible positions are read after the pending layout pass.
            rvProductList.post {
                val layoutManager = rvProductList.layoutManager as LinearLayoutManager
                // Worked range: with first visible 5, last visible 9 and 30 products, positions 3
                // to 11 refresh, except the given one. The lower bound is at least 1, and
                // scheduleItemRefresh drops anything past the last index.
                val firstVisible = maxOf(1, layoutManager.findFirstVisibleItemPosition() - 2)
                val lastVisible = minOf(getProductCount() ?: 0, layoutManager.findLastVisibleItemPosition() + 2)
                for (index in firstVisible..lastVisible) {
                    if (index != position) {
                        scheduleItemRefresh(index)
                    }
                }
            }
        }
    }

    private fun scheduleItemRefresh(position: Int) {
        // Valid targets run from 1 to the count minus 1; with 10 products that is positions 1 to
        // 9. Position 0 never refreshes, and neither does anything when there is no adapter (last
        // index 0). The notify is posted to the view's message queue.
        val lastIndex = getProductCount()?.let { it - 1 } ?: 0
        if (position > 0 && position <= lastIndex) {
            binding.rvProductList.post { notifyItemChangedSafely(this, position) }
        }
    }

    private fun isFilterValueSelected(key: String, value: String): Boolean {
        // A missing key means not selected. Otherwise the value is compared for equality against
        // each selected value of that key.
        if (getFiltersMap().containsKey(key)) {
            val selectedValues = getFiltersMap().get(key)
            for (id in selectedValues.indices) {
                if (value == selectedValues[id]) {
                    return true
                }
            }
        }
        return false
    }

    private fun canLoadNextPage(): Boolean {
        // A pending filter request blocks paging outright.
        if (filterRequestPending) return false

        if (!isEndOfResults) {
            // Only a positive total that the current page has reached stops paging
            if (this::plpResponseWrapper.isInitialized && plpResponseWrapper.totalFound > 0 &&
                plpResponseWrapper.totalFound != 0 && currentPageIndex >= plpResponseWrapper.totalFound
            ) {
                return false
            }
            return true
        }

        // Reached only when the end was already reached. The end footer is shown and false is
        // returned, and the flag flips back to false, so the next call without a new response
        // decides from the product total alone.
        isEndOfResults = !isEndOfResults
        if (isGridMode) {
            alternateListSource?.setFooterText(getString(com.fsn.nykaa.superstore.R.string.no_more_products), Color.TRANSPARENT, View.GONE)
        } else {
            productAdapter2?.setFooter(getString(com.fsn.nykaa.superstore.R.string.no_more_products), Color.TRANSPARENT, View.GONE)
        }
        return false
    }

    /**
     * Builds the chip strip. A click on "Filter" opens the filter screen while the list is
     * visible, "Sort by" opens the sort screen, and any other chip is toggled and the list
     * reloaded.
     */
    private fun setupRecyclerView() {
        filterChipAdapter = FilterChipAdapter(guidedSearchItems) { item: GuidedSearchItem ->
            if (item.name == "Filter") {
                if (binding.rvProductList.visibility == View.VISIBLE) openFilters() else showSnackbar(
                    getString(com.fsn.nykaa.superstore.R.string.no_products),
                    "snackbar.success",
                    "snackbar.success"
                )
            } else if (item.name == "Sort by") openSortBy()
            else {
                // Toggling reloads from scratch, so the end-of-results flag is cleared first.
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
                toggleFilterChip(item)
            }
        }
        binding.filterRecycler.show()
        // Uses the shared layoutManager that refreshGuidedSearchItems later scrolls.
        binding.filterRecycler.layoutManager = layoutManager
        binding.filterRecycler.addItemDecoration(PlpFragmentItemDecoration())
        binding.filterRecycler.adapter = filterChipAdapter
    }

    private fun updateOfferNudges() {
        binding.fragmentOfferNudges.show()
        // The nudge fragment is set up only while hasEntityValue is false. handleSearchResponse
        // calls this before setting that flag, so the entity id still reaches the fragment; after
        // that, calls only show the container. The cart flag is false when the user has at least
        // one item.
        if (!hasEntityValue) {
            // Set brand ID in offer nudges fragment
            val offerNudgesFragment =
                childFragmentManager.findFragmentById(com.fsn.nykaa.superstore.R.id.fragment_offer_nudges) as OfferNudgesFragment?
            offerNudgesFragment?.setBrandId(entityLastValue ?: "")
            val user = User.getInstance(
                this@PlpFragment.requireContext()
            )
            if (user != null && user.itemQuantity > 0) offerNudgesFragment?.setCartEmpty(false)
            else offerNudgesFragment?.setCartEmpty(true)
        }
    }

    internal fun showBestPriceSheet(state: BestPriceState.BestPriceDataState) {
        // Does nothing without a live host.
        if (activity == null || requireActivity().isFinishing) return

        // For size variants, the sheet load is tracked on the child product that matches
        // variantId. Other products set the query title to the calling page's name and track the
        // product itself. Tracking happens only when best offers exist.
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
                filterQuery!!.title = state.calledFromPage.name
            }
            val bestPrice = plpProduct.bestPrice
            if (bestPrice != null && !isNull(bestPrice.bestOffers)) MixPanelEventHelper3.trackBestPriceBottomSheetLoad(
                requireContext(), plpProduct, filterQuery, state.calledFromPage
            )
        }

        // filterQuery!! needs a query to be present. The sheet is added to the activity's fragment
        // manager with commitAllowingStateLoss, so the commit goes through even after state is
        // saved.
        val bestPriceBottomSheetFragment: BestPriceBottomSheet = BestPriceBottomSheet.newInstance(
            state.bestPriceProduct, state.position, state.variantId,
            isFirstBestPriceOpen, this, filterQuery!!
        )
        requireActivity().supportFragmentManager.beginTransaction()
            .add(bestPriceBottomSheetFragment, "BestPriceBottomSheet").commitAllowingStateLoss()

        if (isFirstBestPriceOpen) isFirstBestPriceOpen = false
    }

    internal fun launchBestPriceActivity(state: BestPriceState.BestPriceWithProductDetailsState) {
        // Launches from a shade skip tracking. The shades product is stored for the best-price
        // activity before launch, then the slide-up transition runs.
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
            requireActivity().overridePendingTransition(
                com.fsn.nykaa.superstore.R.anim.slide_in_up,
                com.fsn.nykaa.superstore.R.anim.slide_out_up
            )
        }
    }

    private fun navigateToOfferLanding(fragment: Fragment) {
        // The offer landing screen replaces this one in its container; the listing's screen holds
        // it in a plain fragment container, with no navigation graph.
        parentFragmentManager.beginTransaction().replace(id, fragment).commit()
    }

    private fun showPlpLoading() {
        // Sets the loading flag and shows the centre spinner; handleSearchResponse and showError
        // hide it.
        isPageLoading = true
        binding.pbIncenter.show()
    }

    private fun logPlpErrorState(errorState: PlpState.ErrorState) {
        // The message joins tag, query type, code and message, for example "PLPFragment
        // Search-500-timeout".
        CrashlyticsLogger.recordException(
            Exception(
                this@PlpFragment.logTag + " " + filterQuery?.queryType + "-" + errorState.error.refreshCode() + "-" + errorState.error.refreshMessage()
            )
        )
    }

    private fun refreshRecommendationWidget() {
        // Only the first ProductRecommendationWidgetFragment among the child fragments is told its
        // data changed.
        if (childFragmentManager.fragments.isNotEmpty() && childFragmentManager.fragments.first() != null) {
            val fragment = childFragmentManager.fragments.filterIsInstance<ProductRecommendationWidgetFragment>().firstOrNull()
            if (fragment != null) {
                childFragmentManager.fragments.filterIsInstance<ProductRecommendationWidgetFragment>().firstOrNull()
                    ?.notifyWidgetDataChanged()
            }
        }
    }

    private fun updateProceedToPayBar(grandTotal: Double) {
        // A total of exactly 0.0 hides the bar. Any other total shows it with the amount formatted
        // in rupees to two decimals and the proceed-to-pay styling.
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
        // The index is read before any change, for the tracking position below.
        val index = guidedSearchItems.indexOf(item)

        // Selecting a chip tracks it with its position among unselected chips and its order among
        // selected ones: index 6 with two chips selected gives position 5 and order 3.
        if (appliedFilters.contains(item)) {
            appliedFilters.remove(item)
        } else {
            item.isSelected = true
            appliedFilters.add(item)
            MixPanelEventHelper.trackGuideSelection(
                item.key + ":" + item.id + ":" + item.name,
                index - filterChipSelectedCount + 1,
                filterChipSelectedCount + 1, filterQuery, searchTracker, requireContext()
            )
        }

        // The chip's id is toggled in the filters map under its key, and a key whose list is then
        // empty is removed. applyFilter then gets the joined filters, and the number of keys as
        // its count.
        getFiltersMap().toggle(item.key, item.id)
        if (getFiltersMap().get(item.key).isEmpty()) getFiltersMap().removeKey(item.key)

        applyFilter(DataEvent(getAppliedFilters(), getFiltersMap(), getFiltersMap().size()))
    }

    private fun markFiltersApplied() {
        filtersApplied = true
        updateAppliedFiltersLabel()
    }

    // Requests the next page for the current filter type; skipped when the last page was not full unless forced
    private fun sendFilterTrackingByType(forceUpdate: Boolean) {
        // Example: the latest response had 12 products, fewer than pageSize 20, so no request is
        // sent unless forced. resetPage always forces.
        if (this::plpResponseWrapper.isInitialized &&
            plpResponseWrapper.products.size < pageSize && !forceUpdate
        ) {
            return
        }
        // Builds page 1 parameters from the query, drops null values and turns keys and values
        // into strings. A null query sends nothing.
        val filtersHashMap = filterQuery?.toParams(1, false)?.let { params ->
            HashMap<String, String>().apply { params.forEach { (k, v) -> if (v != null) put(k.toString(), v.toString()) } }
        }
        if (filtersHashMap != null) {
            when (filterQuery?.queryType) {
                FilterQuery.FilterType.Brand -> {
                    // A Brand request also marks later responses for buy-again and takes the first
                    // brand's id as the entity value for offer nudges.
                    forceFilterSync = true
                    if (filterQuery?.brands != null) {
                        val brand: Brand? = filterQuery?.brands?.get(0)
                        if (brand != null) {
                            entityLastValue =
                                filterQuery?.brands?.get(0)?.brandId.toString()
                            updateOfferNudges()
                        }
                    }

                    requestFilterProducts(filtersHashMap, forceUpdate)
                }

                FilterQuery.FilterType.Category -> {
                    requestFilterProducts(filtersHashMap, forceUpdate)
                    if (filterQuery?.source == FilterQuery.FilterSource.LoyaltyTarget) {
                        RemoteConfigHelper.isEnabled("ss_loyalty_widget_revamp")
                    }
                }

                FilterQuery.FilterType.Search -> {
                    sendSearchProductsRequest(HashMap(filtersHashMap), filterQuery?.sortOrder != null, !forceUpdate)
                }

                FilterQuery.FilterType.Offer -> {
                    requestProducts(filtersHashMap, forceUpdate)
                }

                FilterQuery.FilterType.CartOffers -> {
                    // When both exist, the offer's id replaces the best-price offer id under
                    // products_offer_id. type_offer is sent only with a non-empty tag.
                    if (filterQuery?.bestPriceOffer != null) {
                        filtersHashMap["products_offer_id"] =
                            filterQuery?.bestPriceOffer?.offerId.toString()
                    }
                    if (filterQuery?.offer != null) {
                        filtersHashMap["products_offer_id"] = filterQuery?.offer?.id.toString()
                        if (!filterQuery?.tag.isNullOrEmpty()) {
                            filtersHashMap["type_offer"] = filterQuery?.tag.toString()
                        }
                    }
                    requestOfferProducts(filtersHashMap, forceUpdate)
                }

                FilterQuery.FilterType.PriceDropProducts -> {
                    // The key is put even when the page type is null.
                    filtersHashMap["notificationIdentifier"] = filterQuery?.pageType.toString()

                    // Price-drop lists go through their own request type.
                    sendFilterEventWithPageType(filtersHashMap, forceUpdate)
                }

                else -> Logger.logDebug(plpLogTag, "NO matching filterType found")
            }
        }
    }

    private fun sendFilterEventWithPageType(queryParams: HashMap<String, String>, forceUpdate: Boolean) {
        lifecycleScope.launch {
            plpViewModel.intents.send(
                PlpRequest.PriceDropProductsRequest(
                    queryParams,
                    forceUpdate,
                    activity?.let { PacksConfigUtils.isPacksConfigEnabled(it) } == true
                )
            )
        }
    }

    private fun openFilters() {
        val filterActivity = Intent(activity, DynamicFiltersActivity::class.java)
        // Nothing opens until a response with filter menus has arrived. The filter screen gets the
        // menus, the query and the current selection, and answers through resultLauncher into
        // handleFilterResult.
        if (this::plpResponseWrapper.isInitialized && plpResponseWrapper.filterMenus.isNotEmpty()) {
            filterActivity.putExtra("FILTERS_MENU_V2", plpResponseWrapper.filterMenus)
            filterActivity.putExtra("FILTER_QUERY", filterQuery)
            filterActivity.putExtra("SELECTED_FILTER_LIST", getFiltersMap())
            resultLauncher.launch(filterActivity)
            PlpAnalytics.getInstance(activity)
                .trackUiEvent(pageType, AnalyticsManager.UiEvent.FilterSelected)
        }
    }

    private fun updateProceedBar(cart: Cart?) {
        // A null cart reads the stored grand total instead of a cart object.
        if (cart == null) updateProceedToPayBar(User.getCartGrandAndBagTotal(context).first.toDouble()) else updateProceedToPayBar(cart.grandTotal)
    }

    internal fun updateListState(showFooter: Boolean, forceUpdate: Boolean) {
        // When paging is allowed, the list is shown, the loading footer set, the scroll listener
        // enabled and isLoading set, and then the request goes out. Otherwise only the end footer
        // is shown.
        if (canLoadNextPage()) {
            binding.rvProductList.show()
            binding.internetErrorLayout.rlInternetErrorParentLayout.hide()
            if (showFooter) {
                if (isGridMode) alternateListSource?.setFooterText(getString(R.string.loading_more), View.GONE, View.VISIBLE)
                else productAdapter2?.updateFooter(getString(R.string.loading_more), View.GONE, View.VISIBLE)
            } else {
                if (isGridMode) alternateListSource?.setFooterText(
                    getString(R.string.loading_more), View.GONE, View.GONE
                ) else productAdapter2?.updateFooter(getString(R.string.loading_more), View.GONE, View.GONE)
            }
            setScrollListenerEnabled(true)

            isLoading = true

            // The footer shows the range being loaded: offset 40 of 120 shows 40 and 120, or 41
            // and 121 when the buy-again row counts. With no response yet, or a total of 0, the
            // filter indicators are hidden instead.
            if (this::plpResponseWrapper.isInitialized) {
                if (plpResponseWrapper.totalFound > 0) {
                    val from = if (handleBuyAgain()) plpResponseWrapper.productOffset + 1 else plpResponseWrapper.productOffset
                    val to = if (handleBuyAgain()) plpResponseWrapper.totalFound + 1 else plpResponseWrapper.totalFound

                    if (isGridMode) alternateListSource?.setFooterText(getString(R.string.loading_product_count,
                        from, to),
                        View.VISIBLE,
                        View.VISIBLE) else productAdapter2?.updateFooter(getString(R.string.loading_product_count,
                        from, to),
                        View.VISIBLE,
                        View.VISIBLE)
                } else {

                    hideFilterIndicators()
                }
            } else {
                hideFilterIndicators()
            }
            sendFilterTrackingByType(forceUpdate)
        } else {
            if (isGridMode) alternateListSource?.setFooterText(getString(R.string.no_more_products),
                View.VISIBLE,
                View.GONE) else productAdapter2?.updateFooter(getString(R.string.no_more_products),
                View.VISIBLE,
                View.GONE)
        }


    }

    //Reset the default values of the filters and the page
    private fun resetFilters() {
        filtersApplied = false
        updateProceedBar(null)
        filterQuery?.clearFilters()
        resetPage()
    }

    //Method to enable or disable the scroll listener
    private fun setScrollListenerEnabled(value: Boolean) {
        // Passes the inverse to the listener: enabling calls setLoading(false) and disabling calls
        // setLoading(true).
        scrollListener.setLoading(!value)
    }

    private fun getHeaderOffsetPx(): Int {
        // Header heights in dp by state: filter and expanded header together 82, filter only 32,
        // expanded header only 50, otherwise 0. At density 2 the 82dp case gives 164px.
        val heightDp = when {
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
        // Full reload: state is cleared and the listener disabled before the adapter is emptied,
        // and updateListState is forced so the first page is requested even after a short last
        // page. It does not clear isEndOfResults, so callers that change the query clear it first.
        Logger.logDebug(plpLogTag, "resetPage called")
        hasResponse = false
        binding.layoutCategoryOverlay.hide()
        currentPageIndex = 0
        updateListTitle("")
        this.isLoading = false
        setScrollListenerEnabled(false)
        // Clearing the recycled view pool stops rows bound to the old results from being reused.
        binding.rvProductList.recycledViewPool.clear()

        if (isGridMode) {
            alternateListSource?.clearItems()
            alternateListSource?.setFooterText(getString(R.string.load_more), View.VISIBLE, View.VISIBLE)
        } else {
            productAdapter2?.clearItems()
            productAdapter2?.updateFooter(getString(R.string.load_more), View.VISIBLE, View.VISIBLE)
        }
        filterChipAdapter?.clearGuidedSearchItems()

        updateListState(showFooter = false, forceUpdate = true)
        showPlpLoading()
    }

    private fun scrollToPosition(position: Int?) {
        with(binding) {
            position?.let {
                // The app bar collapses first, and the scroll is posted so it runs after that
                // layout change.
                appBarLayout.setExpanded(false, true)
                // The offset is the list's top minus one divider height plus the header offset
                // from getHeaderOffsetPx.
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
        // Hides the buy-again row in either adapter and recounts the title. plpResponseWrapper is
        // read without a check, so a response must already be stored.
        if (isGridMode) alternateListSource?.hideBuyAgain() else productAdapter2?.hideBuyAgainHeader()
        updateListTitle(plpResponseWrapper.title)
    }

    fun getFilterQuery(): FilterQuery? {
        return filterQuery
    }

    override fun onQuantityChanged(positionInPlp: Int, position: Int, pdpOpened: Boolean) {
        // Both adapters keep the scroll position. The widget and nearby rows refresh only when no
        // PDP was opened.
        if (isGridMode) alternateListSource?.updateScrollPosition(position, positionInPlp, pdpOpened)
        else productAdapter2?.updateScrollPosition(position, positionInPlp, pdpOpened)
        if (!pdpOpened) {
            refreshRecommendationWidget()
            refreshVisibleItems(positionInPlp)
        }
    }

    override fun onLoadMore() {
        // The first call adds the buy-again widget into fl_fragment_buy_again and commits at once.
        // When a widget already exists, the header is shown or hidden through the active adapter,
        // depending on whether the widget is present.
        val isBuyAgainFragmentAdded = childFragmentManager.fragments.any { it is ProductRecommendationWidgetFragment }

        val buyAgainFragment = if (!isBuyAgainFragmentAdded) {
            ProductRecommendationWidgetFragment.newInstance(true,
                this,
                null,
                null,
                RecommendationWidgetType.PlpBuyAgain,
                bestPriceViewModel,
                entityLastValue ?: "",
                "",
                filterQuery)
        } else null
        val isBuyAgainFragmentDisplyed = childFragmentManager.fragments.any { it is ProductRecommendationWidgetFragment }
        buyAgainFragment?.let {
            childFragmentManager.beginTransaction().add(R.id.fl_fragment_buy_again, it, PlpFragment::class.simpleName.toString())
                .show(it).commitNowAllowingStateLoss()

        } ?: let {
            if (isBuyAgainFragmentDisplyed) if (isGridMode) alternateListSource?.showBuyAgain()
            else productAdapter2?.showBuyAgainHeader() else if (isGridMode) alternateListSource?.hideBuyAgain() else productAdapter2?.hideBuyAgainHeader()
        }
    }

    fun getScreenName(filterQuery: FilterQuery?): AnalyticsTracker.ScreenName? {
        // CartOffers queries report the offer screen. Every other type, as well as a null query or
        // type, reports ProductList.
        return filterQuery?.queryType?.let {
            return if (filterQuery.queryType == FilterQuery.FilterType.CartOffers) AnalyticsTracker.ScreenName.ProductListOfferPage
            else AnalyticsTracker.ScreenName.ProductList
        } ?: AnalyticsTracker.ScreenName.ProductList
    }

    override fun onCartUpdated(positionInPlp: Int, position: Int, cart: Cart) {
        // Needs a product row at positionInPlp. Configurable products use the option-specific
        // product. The toast shows the quantity of the cart line whose SKU matches that product's
        // itemItemProducts entry at position; no match shows nothing.
        if ((getProductCount() ?: 0) > positionInPlp &&
            getProductList().get(positionInPlp) is PLPListModel.ProductWidgetType
        ) {
            (getProductList().get(positionInPlp) as (PLPListModel.ProductWidgetType)).product.let {
                (if (it.type.equals("configurable", true)) it.optionSpecificProduct!! else it).let { update ->
                    var qtySum = 0
                    cart.itemList.forEach { cartItem ->
                        if (cartItem.sku.equals(update.itemItemProducts?.get(position)?.sku,
                                true)) {
                            qtySum = cartItem.qty
                        }
                    }
                    val context = context
                    if (context != null && qtySum != 0) showShortToast(context,
                        getString(R.string.added_to_cart).formatSafely(qtySum))
                }
            }
        }
    }

    override fun onProductAdded(product: Product, position: Int) {
        // Item-to-item widgets need the ss_item_item_reco flag and a stored pincode. Depth 3 sends
        // nothing and depths 1 and 2 always send. Depth 0 sends only when the query's
        // category_filter is a key of the depth map.
        if (product.isNotNull() && RemoteConfigHelper.isEnabled("ss_item_item_reco")) {
            // The listing category's depth, from the stored category depth map; 0 without one.
            val categoryLevel = (NKUtils.getCategoryDepthMap(context)[filterQuery?.category?.name] as? Int) ?: 0
            if (categoryLevel.isNotNull()) {
                if (categoryLevel == 3) {
                    return
                }
                val categoryDepthMap = NKUtils.getCategoryDepthMap(context)
                val pincode = User.getInstance(context)?.pinCode ?: ""
                if (pincode.isEmpty()) {
                    return
                }
                when (categoryLevel) {
                    1, 2 -> {
                        Logger.logDebug(logTag, "sendGetItemItemProductsIntent product-ID-" + product.id + " position-" + position)
                        lifecycleScope.launch {
                            resolveSearchViewModel().intentChannel.send(
                                WidgetParams.ProductWidgetParams(product, position, pincode)
                            )
                        }
                    }
                    0 -> {
                        getFilterQuery()?.filters?.get("category_filter")?.let { categoryName ->
                            if (categoryName.toString().isNotEmpty()) {
                                if (categoryDepthMap.containsKey((categoryName) as Any)) {
                                    Logger.logDebug(logTag, "sendGetItemItemProductsIntent product-ID-" + product.id + " position-" + position)
                                    lifecycleScope.launch {
                                        resolveSearchViewModel().intentChannel.send(
                                            WidgetParams.ProductWidgetParams(product, position, pincode)
                                        )
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPositionSelected(position: Int) {
        // Rebinds the row in whichever adapter is active.
        Logger.logDebug(logTag, "RefreshUiForOptions Received")
        if (isGridMode) {
            alternateListSource?.notifyItemChanged(position)
        } else {
            productAdapter2?.notifyItemChanged(position)
        }
    }

    override fun setWishlistState(productCount: Int, anyProductAlreadyInCart: Boolean) {
        // With no products, grid mode hides the buy-again row and list mode calls
        // showBuyAgainHeader. The title and count are then recomputed from the stored response.
        if (productCount == 0) {
            if (isGridMode) {
                alternateListSource?.hideBuyAgain()
            } else {
                productAdapter2?.showBuyAgainHeader()
            }
        }
        updateListTitle(plpResponseWrapper.title)
    }

    override fun onViewReady(view: View) {
        // When offline, nothing is requested and the spinner from onCreateView stays. A new trace
        // starts only when no load is pending, so the trace from onAttach is not replaced. The
        // first page is then requested without forcing.
        if (NKUtils.isNetworkConnected(requireActivity())) {
            if (!hasPendingRefresh) {
                loadTimeTrace = FirebasePerformance.startTrace("$logTag-LoadTime")
            }
            hasPendingRefresh = true
            updateListState(false, false)
            binding.pbIncenter.show()
            showPlpLoading()
        }
    }

    override fun onProductFilterApplied(product: Product?, filterQuery: FilterQuery?) {
        Logger.logDebug("PLPViewModel", "openPdpPage called")
        // With no product there is no navigation. The PDP gets the product and parent ids, the
        // option position and the list position, plus the query and screen name when a query is
        // present.
        product?.let {
            val extras = Bundle().apply {
                putString("product_id", it.id)
                putString("parent_product_id", it.parentId)
                if (filterQuery != null) {
                    putParcelable("FILTER_QUERY", filterQuery)
                    putSerializable("viewed_from", getScreenName(filterQuery))
                }
                putParcelable("PRICE_DROP_NUDGE", it.priceDropNudge)
                putInt("selected_option_position", it.selectedPosition)
                putInt("position-in-list", it.positionInList)
            }
            navigateToScreen("pdp_activity", extras)
        }
    }

    override fun isItemVisible(position: Int): Boolean {
        (binding.rvProductList.layoutManager as? LinearLayoutManager)?.let {
            val first = it.findFirstVisibleItemPosition()
            val last = it.findLastVisibleItemPosition()
            return position in first..last
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // hostContext must be set here, before any view work, because the adapters and the title
        // code read it with !!.
        hostContext = context
        // The load-time trace starts at attach and a refresh is marked pending until a response
        // or an error stops the trace.
        loadTimeTrace = FirebasePerformance.startTrace("$logTag-LoadTime")
        hasPendingRefresh = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isGridMode is fixed here, before onCreateView builds the adapters, and keeps that value
        // for the fragment's life.
        initPageState()
        isGridMode = RemoteConfigHelper.isEnabled("ss_plp_new_card_revamp")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PlpFragmentBinding.inflate(inflater, container, false)
        // binding is stored before the helpers below run, since they read it through the property.
        this.binding = binding

        with(binding) {
            plpFragment = this@PlpFragment
            showFilters = false
            showTabs = true
            listHeader.setListener(this@PlpFragment)
            snackbarAnchor = snackbarContainer
            // The product list setup must come before scrollListener = clickListener!!, which
            // throws if no listener was stored.
            setupRecyclerView(rvProductList)
            observePlpViewModel()
            observeBestPriceState()
            observeCartState()
            pbIncenter.show()
            isCartBottomBarVisible = false
            resetActivityState()
            attachAppBarOffsetListener()

            setClickListeners()
            // This no-argument overload sets up the filter chip strip, not the product list.
            setupRecyclerView()
            setupLayout()
            // Visibility 0 is View.VISIBLE, so both parts of the footer start shown with the
            // load_more text.
            if(isGridMode){
                alternateListSource?.setFooterText(getString(R.string.load_more), 0, 0)
            }else {
                productAdapter2?.setFooter(getString(R.string.load_more), 0, 0)
            }
            scrollListener = clickListener!!
            // Runs after isCartBottomBarVisible is set to false, so the margin starts at 0.
            applyBottomMargin()
            setupActionBar()
            showPlpLoading()
            observeOfferNudges()
            observeLoyaltyState()
            setFilterButtonListener()

            updateProceedBar(null)

            appBarLayout.apply {
                // A third app bar listener, which only resets isAppBarCollapsed when the bar is
                // fully expanded.
                addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                    onAppBarExpandedChanged(
                        this@PlpFragment,
                        layout,
                        verticalOffset
                    )
                })
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.logDebug(logTag, "onDestroyView called")
        // A view recreated in the same fragment skips the first-response tracking.
        isFirstResponse = false
    }

    override fun onDetach() {
        super.onDetach()
        compositeDisposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        Logger.logDebug(logTag, "onPause called")
    }

    override fun onResume() {
        super.onResume()
        // The cart bar is redrawn from stored totals and the visible rows rebound on each resume.
        // Passing 0 to refreshVisibleItems excludes nothing extra, since position 0 is already
        // below its lower bound.
        updateProceedToPayBar(User.getCartGrandAndBagTotal(context).first.toDouble())
        Logger.logDebug(logTag, "onResume called")
        refreshVisibleItems(0)
        try {
            val prefs = NKUtils.getUserPrefs(activity?.applicationContext)
            // A stored deeplink source is reported once with the list-viewed event and then
            // removed. Without one, a plain screen view is tracked.
            if ((prefs.getString("deeplink_Source", "")?.length ?: 0) > 0) {
                val trackingData = JSONObject()
                trackingData.put("Source", prefs.getString("deeplink_Source", ""))
                prefs.edit().remove("deeplink_Source").apply()
                PlpAnalytics.getInstance(hostContext).trackUiEventWithData(
                    AnalyticsManager.ScreenName.ProductList, AnalyticsManager.UiEvent.ProductListViewed, trackingData
                )
            } else {
                PlpAnalytics.getInstance(hostContext).trackScreenView(
                    AnalyticsManager.ScreenName.ProductList
                )
            }
        } catch (e: JSONException) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as PlpActivity).removeActionBarElevation()
        // Removes elevation from the host's action bar, which requires a PlpActivity host, before
        // the first load starts.
        onViewReady(view)
    }

    override fun onSizeClicked(product: Product?) {
        // Size clicks are tracked only for a non-null product.
        if (product != null) {
            val context = requireContext()
            MixPanelEventHelper3.trackViewShadeSizeClicked(
                context,
                product,
                PageLocation.PLP.page,
                "size",
                getFilterQuery()
            )
        }
    }

    fun notifyAdapterChanged() {
        if(isGridMode){
            alternateListSource?.notifyDataSetChanged()
        } else {
            productAdapter2?.notifyDataSetChanged()
        }
    }

    override fun onWishlistToggled(duration: Long) {
        // Sets how long moved rows animate when a wishlist toggle rearranges the list.
        binding.rvProductList.itemAnimator?.moveDuration = duration
    }

    override fun onProductChosen(product: Product) {
        Logger.logDebug(logTag, "onV2DialogDismiss called")
        // Rebinds all rows and the first recommendation widget after the chooser closes.
        if(isGridMode){
            alternateListSource?.notifyDataSetChanged()
        }else {
            productAdapter2?.notifyDataSetChanged()
        }
        refreshRecommendationWidget()
    }

    override fun onPageSelected(position: Int?) {
        // Clears the row's animation, then scrolls it into view below the collapsed app bar.
        notifyItemChanged(position)
        scrollToPosition(position)
    }

    fun scrollToTop() {
        binding.rvProductList.smoothScrollToPosition(0)
    }

    override fun hideProgress() {
        // Same as setWishlistState with zero products: grid mode hides buy-again, list mode calls
        // showBuyAgainHeader, and then the title is recomputed. A stored response is required.
        if (isGridMode) {
            alternateListSource?.hideBuyAgain()
        } else {
            productAdapter2?.showBuyAgainHeader()
        }
        updateListTitle(plpResponseWrapper.title)
    }

    fun handleBuyAgain(): Boolean {
        // The buy-again row counts as an item only while ss_buy_again is on. In grid mode it
        // counts when shown but not attached; in list mode, when buy-again is enabled and the
        // header flag is unset.
        if (RemoteConfigHelper.isEnabled("ss_buy_again")) {
            if (isGridMode) {
                return alternateListSource?.buyAgainShown == true && alternateListSource?.buyAgainAttached == false
            }
            if (productAdapter2?.isBuyAgainEnabled() == true) {
                // showBuyAgainHeader hides the row and sets this flag, so the row counts while it
                // is unset.
                return productAdapter2?.isBuyAgainHeaderShown() == false
            }
        }
        return false
    }

    /**
     * The body is empty, so calls through this listener change nothing here; the list follows cart
     * changes through observeCartState.
     */
    override fun showCart(
        itemAddedCallback: Boolean,
        cart: Cart,
        anyItemAlreadyInCart: Boolean,
        widgetSource: RecommendationWidgetType
    ) {
    }
}
