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

    private val searchViewModel: ProductRecommendationViewModel by viewModels()
    private val plpViewModel by viewModels<PlpViewModel>()
    private val cartViewModel by activityViewModels<CartViewModel>()
    private val offerNudgesViewModel by activityViewModels<OfferNudgesViewModel>()
    private val bestPriceViewModel: BestPriceViewModel by activityViewModels()

    // Flags & State

    private var isFilterSticky = true

    private var isTabBarVisible: Boolean = true
    private var lastQuery = ""
    private val pageType = AnalyticsManager.PageType.ProductList
    private var currentPageNumber = 1
    /**
     * Created on first use, so the set does not exist until a product id is recorded.
     */
    private val productIds by lazy { HashSet<String>() }
    private val pageSize = 20
    private val secondaryPageSize = 21
    private var initialToolbarTitle = ""
    private val clevertapPushNotificationViewModel by viewModels<PushClevertapEventViewModel>()
    private var selectedFilterNames: ArrayList<GuidedSearchItem> = ArrayList()
    private val guidedSearchItems: ArrayList<GuidedSearchItem> = ArrayList()
    private val filterItem = GuidedSearchItem("Filter", false)
    private val sortItem = GuidedSearchItem("Sort by", true)
    private val fragmentTag = PlpFragment::class.java.simpleName

    /**
     * Kept as a field so the same listener instance can be removed later.
     */
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        handleAppBarOffsetChanged(appBarLayout, verticalOffset)
    }

    /**
     * Result launchers must be registered while the fragment is being created, so they are set up
     * as property initializers and not on demand.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResult(result)
        }
    private var secondResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSecondResult(result)
        }
    private var activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    companion object {

        // Scrolls the selected item into view above the bottom offset, then hides the category overlay.
        private fun scrollToItem(plpFragmentBinding: PlpFragmentBinding, selectedPosition: Int, fragment: PlpFragment) {
            val layoutManager =
                plpFragmentBinding.plpRecycle.layoutManager as? LinearLayoutManager ?: return

            val lastVisible = layoutManager.findLastVisibleItemPosition()
            // A last visible position of -1, as with an empty list, does not return here, so the
            // scroll still starts.
            if (lastVisible > selectedPosition) return

            // Keeps a 50dp band clear at the bottom; at a density of 2 this is 100px.
            val offset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50f,
                fragment.resources.displayMetrics
            ).toInt()

            val recyclerHeight = plpFragmentBinding.plpRecycle.height - plpFragmentBinding.plpRecycle.paddingBottom - offset
            // Is 0 when the selected row has no laid-out view holder, so the offset is then taken
            // from the recycler height alone.
            val itemHeight = plpFragmentBinding.plpRecycle.findViewHolderForAdapterPosition(selectedPosition)?.itemView?.height ?: 0
            // Example: height 1000px, bottom padding 0, offset 100px and a 300px item give 600; a
            // negative result is clamped to 0.
            val calculatedOffset = (recyclerHeight - itemHeight).takeIf { it >= 0 } ?: 0

            val smoothScroller = CenterSmoothScroller(calculatedOffset, plpFragmentBinding.plpRecycle.context)
            smoothScroller.targetPosition = selectedPosition
            layoutManager.startSmoothScroll(smoothScroller)

            plpFragmentBinding.layoutCategoryOverlay.hide()
        }
    }

    private fun sendClevertapCartEvent(cart: Cart, eventName: String) {
        // The event is pushed only for impersonation users with the transactional notification
        // flag on; otherwise nothing is built or sent.
        val isImpersonation: Boolean = NKUtils.isImpersonationUser(context)
        if (isImpersonation && RemoteConfigHelper.reader.isEnabled("ss_disha_transactional_notification")) {
            val eventProperties = CleverTapEvents.buildCartProperties(context, cart)
            lifecycleScope.launch {
                clevertapPushNotificationViewModel.pushEvent(eventName, eventProperties)
            }
        }
    }

    private fun getProductList(): ArrayList<PLPListModel> {
        return if (isGridModeActive) {
            // Reads from the adapter that matches the current display mode, so switching modes
            // changes which list is returned.
            alternateAdapter?.currentItems() as ArrayList<PLPListModel>
        } else {
            productAdapter?.currentItems() as ArrayList<PLPListModel>
        }
    }

    private fun requestProducts(
        queryParams: HashMap<String, String>,
        isPrivBucket: Boolean
    ) {
        // This writes into the caller's map, so the cart product ids stay in queryParams after the
        // call.
        val cartProductIds: String = User.getCartProductIds(context)
        queryParams["cart_product_ids"] = cartProductIds
        lifecycleScope.launch {
            // Sent from lifecycleScope, so a request still waiting to be sent is cancelled once
            // the fragment is destroyed.
            plpViewModel.intents.send(
                PlpRequest.ProductsRequest(
                    queryParams,
                    isPrivBucket,
                    activity?.let { PacksConfigUtils.isPacksConfigEnabled(it) } == true,
                    sourcePage
                )
            )
        }
    }

    /**
     * Returns null when the adapter for the current mode has not been created.
     */
    private fun getProductCount(): Int? {
        return if (isGridModeActive) {
            alternateAdapter?.currentItems()?.size
        } else {
            productAdapter?.currentItems()?.size
        }
    }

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
        if (RemoteConfigHelper.reader.isEnabled("ss_plp_new_card_revamp")) {
            PageMixpanelTracker.trackPriceDropImpressions(requireContext(), responseWrapper)
        }
    }

    private fun requestFilterProducts(
        queryParams: HashMap<String, String>,
        isPrivBucket: Boolean
    ) {
        // Filter, sort and offer requests all go through the same intents channel, so the view
        // model receives them in the order they are sent.
        lifecycleScope.launch {
            plpViewModel.intents.send(
                PlpRequest.FilterRequest(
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
        // Every key is expected to be non-null; a null key throws here.
        for (key in filterStore().filterKeys()) {
            // Example: values "a" and "b" under one key become "a,b".
            appliedFilters[key!!] = TextUtils.join(",", filterStore().filterValues(key))
        }
        return appliedFilters
    }

    private fun requestSortProducts(
        queryParams: HashMap<String, String>,
        isPrivBucket: Boolean
    ) {
        lifecycleScope.launch {
            plpViewModel.intents.send(
                PlpRequest.SortRequest(
                    queryParams,
                    isPrivBucket,
                    activity?.let { PacksConfigUtils.isPacksConfigEnabled(it) } == true
                )
            )
        }
    }
}
