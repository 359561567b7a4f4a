/*
 * Shows a horizontal strip of recommended products, picking its layout, data request and tracking
 * from a widget source that is read out of the fragment arguments. onViewCreated styles the
 * layout, builds the adapter and starts three collectors: recommendation state, listing (PLP)
 * state and the cart state shared across the activity. Requests go out as intents on view-model
 * channels, some once in onViewCreated and some on every onResume, depending on the source.
 * Results return through the collectors, which submit the list and may ask the host to show the
 * cart. Cart add and update results update the stored user cart, show toasts and refresh the
 * tapped row.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.activities.HomeActivity
import com.fsn.nykaa.analytics.AnalyticsTracker
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.bestprice.presentation.BestPriceViewModel
import com.fsn.nykaa.cart2.main.presentation.CartAction
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.cart2.main.presentation.CartIntent
import com.fsn.nykaa.cart2.main.presentation.CartState
import com.fsn.nykaa.cart2.main.presentation.CartRefreshListener
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.checkout_v2.views.activities.CartActivity
import com.fsn.nykaa.clevertap.CleverTapEvents
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.common.presentation.utils.PacksConfigUtils
import com.fsn.nykaa.databinding.ProductRecommendationWidgetBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity
import com.fsn.nykaa.listeners.EndlessRecyclerViewScrollListener
import com.fsn.nykaa.mixpanel.constants.CartEvent
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.constants.SourceType
import com.fsn.nykaa.mixpanel.helper.AppEventTracker
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.model.objects.Brand
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp2.presentation.PlpRequest
import com.fsn.nykaa.plp2.presentation.PlpState
import com.fsn.nykaa.plp2.presentation.PlpViewModel
import com.fsn.nykaa.plp2.presentation.ui.PlpFragment
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationClickListener
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationDismissListener
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationView
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationViewModel
import com.fsn.nykaa.recommendation.product.presentation.WidgetParams
import com.fsn.nykaa.recommendation.product.presentation.WidgetState
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.tracker.provider.TrackerProvider
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.formatSafely
import com.fsn.nykaa.utils.getFragmentColor
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.showToast
import com.fsn.nykaa.utils.show
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

/**
 * Serves as both the cart action listener and the product click listener for its own adapter,
 * which is why setupAdapter passes this twice. The host callbacks, filter query and best price
 * view model live only in fields set by newInstance, not in the arguments bundle, so they are not
 * restored when the system recreates the fragment.
 */
open class ProductRecommendationWidgetFragment :
    ProductRecommendationWidgetHiltBase(R.layout.fragment_product_recommendation_widget),
    CartActionListener, ProductRecommendationClickListener {
    /**
     * Created in setupAdapter during onViewCreated. updateList, notifyWidgetDataChanged and the
     * cart handlers throw UninitializedPropertyAccessException if they run before that.
     */
    lateinit var productRecommendationsWidgetAdapter: RecommendationWidgetAdapter
    /**
     * Read from the arguments in onCreateView. Nothing else in this class reads it.
     */
    private var progressBarNeeded: Boolean = false
    /**
     * Set only when newInstance receives a non-null bottom sheet listener. onSkipClicked checks
     * isInitialized first, but the back arrow set up for the cart health source calls it directly.
     */
    private lateinit var bsRecommendationWidgetCallbacks: ProductRecommendationDismissListener
    /**
     * Passed to the adapter, to the add and remove analytics events and to the PDP extras. The
     * openListing method builds its own local query instead of using this one.
     */
    private var filterQuery: FilterQuery? = null
    /**
     * Assigned by the recommendation and listing collectors after each load. openListing and
     * onCartUpdated read it, so they need at least one load to have completed.
     */
    internal lateinit var products: ArrayList<Product>
    private val recommendationViewModel: ProductRecommendationViewModel by viewModels()
    /**
     * Kept so that cancelJobs can stop this collector. The listing collector launched in
     * observePlpState is not stored, so cancelJobs leaves it running.
     */
    private var recommendationWidgetStateJob: Job? = null
    private var cartStateJob: Job? = null
    private val plpViewModel by viewModels<PlpViewModel>()
    /**
     * Optional. When it is null, returning from the listing screen refreshes nothing.
     */
    internal var cartUpdateCallback: CartRefreshListener? = null
    /**
     * The state collectors and onCartUpdated call this without an initialization check.
     * onCartAdded and getWidgetCallbacks check it first.
     */
    internal lateinit var productRecommendationWidgetCallbacks: ProductRecommendationView
    /**
     * A non-null value, together with the buy-again remote flag, selects the animated adapter
     * branch in setupAdapter.
     */
    private var bestPriceViewModel: BestPriceViewModel? = null
    /**
     * Replaced on every recommendation load by bindScrollListener.
     */
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    lateinit var binding: ProductRecommendationWidgetBinding
    val logTag = "*" + ProductRecommendationWidgetFragment::class.java.getSimpleName()
    /**
     * Stays Home until onCreateView reads the arguments. Layout, requests, toasts, row refreshes
     * and analytics all branch on this value.
     */
    var widgetSource = RecommendationWidgetType.Home
    /**
     * Used only by the UniqueLineCutsWidget source in onResume. brandId and brandName must both be
     * non-empty, and brandId must parse as an Int.
     */
    private var brandId: String = ""
    private var brandName: String = ""
    /**
     * Starts true and is cleared by the first onCartAdded call of this fragment instance.
     */
    private var buyAgainFirstLoad: Boolean = true
    /**
     * Scoped to the activity, so this collector reacts to any add, update or error state that the
     * shared cart model emits.
     */
    private val cartViewModel: CartViewModel by activityViewModels()
    /**
     * The product's quantity in the stored cart right after a CART_UPDATE action. It is compared
     * against the product's trade scheme quantity.
     */
    private var selectedQuantity: Int = 0
    /**
     * Set on each cart action so that onCartAdded knows which product's quantity to put in the
     * toast.
     */
    private var recentProduct: Product? = null
    private val clevertapViewModel: PushClevertapEventViewModel by viewModels()

    /**
     * Removes the previous listener before adding the new one, so repeated loads do not stack
     * listeners on the RecyclerView. Each new listener is built with the product count of the
     * current state; for example, a reload with 8 products replaces the listener built for the
     * earlier count.
     */
    private fun bindScrollListener(productRecommendationDataState: WidgetState.RecommendationDataState) {
        val totalProductCount = productRecommendationDataState.products.size
        val layoutManager = binding.recyclerView.layoutManager
        if (::scrollListener.isInitialized) {
            binding.recyclerView.removeOnScrollListener(scrollListener)
        }
        scrollListener = MarginScrollListener(this, totalProductCount, layoutManager)

        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    companion object {
        /**
         * Only plain values go into the arguments: the widget source is stored as its int value,
         * which onCreateView maps back with findByValue. Callbacks and view models are assigned
         * directly. Passing null for the bottom sheet listener, cart callback or best price view
         * model leaves that field unset.
         */
        fun newInstance(
            progressBarNeeded: Boolean,
            productRecommendationWidgetCallbacks: ProductRecommendationView,
            bottomSheetCallbacks: ProductRecommendationDismissListener?,
            cartUpdateCallback: CartRefreshListener?,
            widgetSource: RecommendationWidgetType,
            bestPriceViewModel: BestPriceViewModel?,
            brandId: String,
            brandName: String,
            filterQuery: FilterQuery?,
        ): ProductRecommendationWidgetFragment {
            val productRecommendationWidgetFragment = ProductRecommendationWidgetFragment()
            productRecommendationWidgetFragment.arguments = bundleOf(
                Pair("progress_bar_needed", progressBarNeeded),
                Pair("widget_source", widgetSource.value),
                Pair("brand_id", brandId),
                Pair("brand_name", brandName)
            )
            productRecommendationWidgetFragment.filterQuery = filterQuery
            productRecommendationWidgetFragment.productRecommendationWidgetCallbacks = productRecommendationWidgetCallbacks
            bottomSheetCallbacks?.let {
                productRecommendationWidgetFragment.bsRecommendationWidgetCallbacks = it
            }
            cartUpdateCallback?.let {
                productRecommendationWidgetFragment.cartUpdateCallback = it
            }
            bestPriceViewModel?.let {
                productRecommendationWidgetFragment.bestPriceViewModel = it
            }
            return productRecommendationWidgetFragment
        }

        // Accessors the widget state collector reaches the fragment through
        internal fun getLogTag(f: ProductRecommendationWidgetFragment) = f.logTag
        internal fun getBinding(f: ProductRecommendationWidgetFragment) = f.binding
        internal fun getProducts(f: ProductRecommendationWidgetFragment) = f.products
        internal fun setProducts(f: ProductRecommendationWidgetFragment, products: ArrayList<Product>) { f.products = products }
        internal fun updateListStatic(f: ProductRecommendationWidgetFragment, products: ArrayList<Product>) = f.updateList(products)
        /**
         * Forwards to isAnyProductInCart with the given list.
         */
        internal fun hasWishlistItems(f: ProductRecommendationWidgetFragment, products: ArrayList<Product>) = f.isAnyProductInCart(products)
        /**
         * Returns null instead of throwing when newInstance never set the host callbacks.
         */
        internal fun getWidgetCallbacks(f: ProductRecommendationWidgetFragment): ProductRecommendationView? =
            if (f::productRecommendationWidgetCallbacks.isInitialized) f.productRecommendationWidgetCallbacks else null
        internal fun logRecommendationsLoaded(f: ProductRecommendationWidgetFragment, state: WidgetState.RecommendationDataState) =
            Logger.logDebug(f.logTag, "Recommendations loaded for ${f.widgetSource}: count-${state.products.size} algo-${f.getRecoAlgo()}")
    }

    /**
     * Reads the keys of the stored cart map and returns true at the first product whose id is one
     * of them. An empty list returns false. Example: cart {A: 2} and products [B, A] gives false
     * for B, then true for A.
     */
    internal fun isAnyProductInCart(products: ArrayList<Product>): Boolean {
        val currentCartProductIds = User.getCartItemWithQty(this.requireContext()).keys
        products.forEach {
            if (currentCartProductIds.contains(it.id)) {
                return true
            }
        }
        return false
    }

    /**
     * Each source checks only its own remote-config key. When the source's flag is off, or the
     * source has no key, it falls through and returns the empty string. Example: Cart with
     * ss_cart_reco_widget_reco_algo disabled skips both checks and returns "". The cart health
     * branch does not return early, but it ends at the same return.
     */
    private fun getRecoAlgo(): String {
        val remoteConfigHelper = RemoteConfigHelper
        var recoAlgo = ""
        if (widgetSource == RecommendationWidgetType.Home) {
            if (remoteConfigHelper.isEnabled("ss_product_home_widget_reco_algo")) {
                recoAlgo =
                    remoteConfigHelper.getStringConfigOrDefault("ss_product_home_widget_reco_algo", "reco_algo", "")
                return recoAlgo
            }
        }
        if (widgetSource == RecommendationWidgetType.Cart) {
            if (remoteConfigHelper.isEnabled("ss_cart_reco_widget_reco_algo")) {
                recoAlgo =
                    remoteConfigHelper.getStringConfigOrDefault("ss_cart_reco_widget_reco_algo", "reco_algo", "")
                return recoAlgo
            }
        }
        if (widgetSource == RecommendationWidgetType.CartHealthFeatureProductsBottomSheet) {
            if (remoteConfigHelper.isEnabled("ss_cart_featured_reco_widget_reco_algo")) {
                recoAlgo =
                    remoteConfigHelper.getStringConfigOrDefault("ss_cart_featured_reco_widget_reco_algo", "reco_algo", "")
            }
        }
        return recoAlgo
    }

    private fun observeRecommendationState() {
        // launchWhenStarted on the view lifecycle suspends collection while the view is stopped
        // and ends it when the view is destroyed.
        recommendationWidgetStateJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            recommendationViewModel.state.collect { state ->

                when (state) {
                    is WidgetState.RecommendationDataState -> {
                        // The list is submitted before the field is assigned. Both use the same
                        // state list, so later reads of products see what the adapter shows.
                        updateList(state.products)
                        products = state.products

                        bindScrollListener(state)
                        // The cart health source skips this check here. observePlpState runs the
                        // same check only for that source.
                        if (widgetSource != RecommendationWidgetType.CartHealthFeatureProductsBottomSheet) {
                            if (isAnyProductInCart(state.products)) {
                                // Asks the host to show the cart with no cart object when a
                                // recommended product is already in the stored cart.
                                productRecommendationWidgetCallbacks.showCart(false, null, true, widgetSource)
                            }
                        }
                    }
                    is WidgetState.Error -> {
                        // Any error hides the whole widget, including its header.
                        hide(binding.clRootLayout)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * An add maps to onCartAdded with isAdded true. An update maps to onCartUpdated. An error
     * sends an empty-cart intent through observeCartUpdates.
     */
    private fun observeCartState() {
        cartStateJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            cartViewModel.state.collect { state ->
                when (state) {
                    is CartState.ProductAddedCartState -> {
                        onCartAdded(true, state.cart, state.position)
                    }
                    is CartState.Error -> {
                        observeCartUpdates()
                    }
                    is CartState.ProductUpdatedCartState -> {
                        onCartUpdated(state.cart, state.position)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observePlpState() {
        // Same handling as the recommendation collector, minus the scroll listener. Its job is not
        // stored.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            plpViewModel.state.collect { state ->
                when (state) {
                    is PlpState.InStockProductsState -> {
                        updateList((state.products as ArrayList<Product>))
                        products = (state.products as ArrayList<Product>)
                        if (widgetSource == RecommendationWidgetType.CartHealthFeatureProductsBottomSheet) {
                            if (isAnyProductInCart((state.products as ArrayList<Product>))) {
                                productRecommendationWidgetCallbacks.showCart(false, null, true, widgetSource)
                            }
                        }
                    }
                    is PlpState.ErrorState -> {
                        hide(binding.clRootLayout)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun setupAdapter() {
        // The slide-in animation and the best price view model are used only when the ss_buy_again
        // flag is on and newInstance supplied a best price view model. Otherwise the same adapter
        // type gets null in that slot.
        val buyAgain = RemoteConfigHelper.isEnabled("ss_buy_again")
        if (buyAgain && bestPriceViewModel != null) {
            productRecommendationsWidgetAdapter = RecommendationWidgetAdapter(
                widgetSource,
                cartViewModel,
                this,
                this,
                bestPriceViewModel,
                filterQuery,
                clevertapViewModel
            )
            binding.recyclerView.startAnimation(
                AnimationUtils.loadAnimation(requireContext(), R.anim.from_right_buy_again)
            )
            binding.recyclerView.adapter = productRecommendationsWidgetAdapter
        } else {
            productRecommendationsWidgetAdapter =
                RecommendationWidgetAdapter(
                    widgetSource,
                    cartViewModel,
                    this,
                    this,
                    null,
                    filterQuery,
                    clevertapViewModel
                )
            binding.recyclerView.adapter = productRecommendationsWidgetAdapter
        }
    }

    private fun onSkipClicked() {
        // The skip event is sent with an empty JSON properties object.
        var json = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            CartEvent.SKIP_RECOMMENDATION_CTA.getEventString(),
            json,
            MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE,
            requireContext()
        )
        // Hides the widget only if a bottom sheet listener was supplied. The event is tracked
        // either way.
        if (::bsRecommendationWidgetCallbacks.isInitialized) {
            bsRecommendationWidgetCallbacks.hideWidget()
        }
    }

    /**
     * Builds a fresh query of type RecommendationsForYou, with the current reco algorithm as its
     * search key. Title, page key and view-all tracking are set only for the cart or home host
     * activities, so in other hosts the query goes out without them. Paging is reset to 0 before
     * launch. Because the listing is launched through cartResultLauncher, returning from it
     * triggers the cart refresh callback. This method needs products to be loaded, since the
     * tracking reads its size and contents.
     */
    private fun openListing() {
        val filterQuery = FilterQuery()
        filterQuery.queryType = FilterQuery.FilterType.RecommendationsForYou
        filterQuery.searchKey = getRecoAlgo()

        if (activity is CartActivity) {
            filterQuery.title = FilterQuery.FilterSource.Cart.toString()
            filterQuery.pageKey = getString(R.string.recommendation_widget_title)
            MixPanelEventHelper.trackRecoViewAllLoad(
                widgetSource.name,
                FilterQuery.FilterSource.Cart.toString(),
                products.size,
                products,
                PageLocation.CART_PAGE.getPage() + ":" + SourceType.WIDGET.getValue(),
                PageLocation.CART_PAGE.getPage() + ":" + SourceType.WIDGET.getValue() + widgetSource.name,
                requireContext()
            )
        } else if (activity is HomeActivity || activity is HomeTabsActivity) {
            filterQuery.title = FilterQuery.FilterSource.HomePageBanners.toString()
            filterQuery.pageKey = getString(R.string.recommendation_home_products_widget_title)
            MixPanelEventHelper.trackRecoViewAllLoad(
                widgetSource.name,
                FilterQuery.FilterSource.HomePageBanners.toString(),
                products.size, products,
                PageLocation.HOMEPAGE.getPage() + ":" + SourceType.WIDGET.getValue(),
                PageLocation.HOMEPAGE.getPage() + ":" + SourceType.WIDGET.getValue() + widgetSource.name,
                requireContext()
            )
        }

        filterQuery.setPageNo(0)
        filterQuery.setPageCounter(0)

        val bundle = Bundle()
        bundle.putParcelable("FILTER_QUERY", filterQuery)
        bundle.putString("LIST_TITLE", filterQuery.pageKey)

        val intent = NKUtils.getPlpIntent(context)
        intent.putExtras(bundle)
        cartResultLauncher.launch(intent)
    }

    /**
     * Registered during field initialization, as the activity result API requires registration
     * before the fragment reaches STARTED. The callback runs whatever the result code.
     */
    private val cartResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Logger.logDebug(logTag, "plpResultLauncher ActivityResultCallback")
            cartUpdateCallback?.onCartRefresh()
        }

    /**
     * Opens the product page. The result is ignored.
     */
    private val pdpResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Sends a notification event only for impersonated users while
     * ss_disha_transactional_notification is on. The payload is built from the given cart, and the
     * event runs in the fragment's lifecycle scope.
     */
    internal fun sendTransactionalNotification(cart: Cart, eventName: String) {
        if (NKUtils.isImpersonatedUser(context) &&
            RemoteConfigHelper.isEnabled("ss_disha_transactional_notification")
        ) {
            val data = CleverTapEvents.cartUpdated(context, cart)
            lifecycleScope.launch {
                clevertapViewModel.trackEvent(eventName, data)
            }
        }
    }

    /**
     * The product count stays a string, defaulting to "8", and the price-drop flag is passed as
     * enabled. For PlpBuyAgain this runs from both onViewCreated and onResume, so a newly created
     * view sends it twice.
     */
    private fun sendBuyAgainIntent() {
        val remoteConfigHelper = RemoteConfigHelper

        val numProducts = remoteConfigHelper.getStringConfigOrDefault("ss_product_plp_buy_again_num_products", "num_products", "8")

        val isPriceDrop = remoteConfigHelper.isEnabled("ss_plp_buy_again_price_drop")
        lifecycleScope.launch {

            // send suspends until the view model's channel accepts the params. It runs in the
            // fragment's lifecycleScope, so it is dropped if the fragment is destroyed first.
            recommendationViewModel.intentChannel.send(
                WidgetParams.BrandWidgetParams(
                    brandId = brandId,
                    numberOfProducts = numProducts,
                    enabled = isPriceDrop
                )
            )
        }
    }

    private fun sendMustSellIntent() {
        val remoteConfigHelper = RemoteConfigHelper

        val skuList = remoteConfigHelper.getStringConfigOrDefault("ss_must_sell_skus", "ss_must_sell_skus_list", "")

        val user = User.getInstance(requireContext())
        val pinCode = user?.pinCode
        Logger.logDebug(logTag, "sendGetMustSellProductsIntent pincode-$pinCode skuList-$skuList")
        // Requests must-sell products only when the user has a pincode, the SKU list config is
        // non-empty, the ss_must_sell_skus flag is on and the user is impersonated. If any of
        // these fails, the must-sell widget is hidden.
        if (!pinCode.isNullOrEmpty() && skuList.isNotEmpty() && remoteConfigHelper.isEnabled("ss_must_sell_skus") && NKUtils.isImpersonatedUser(requireContext())) {
            lifecycleScope.launch {
                recommendationViewModel.intentChannel.send(
                    WidgetParams.SkuListWidgetParams(
                        pinCode = pinCode,
                        skuList = skuList
                    )
                )
            }
        } else {
            if (widgetSource == RecommendationWidgetType.MustSellSku) {
                hide(binding.clRootLayout)
            }
        }
    }

    /**
     * Runs in the cart view model's own scope, so the empty-cart intent is still sent even if this
     * fragment's lifecycle has ended.
     */
    internal fun observeCartUpdates() {
        cartViewModel.viewModelScope.launch {
             cartViewModel.eventChannel.send(CartIntent.EmptyCartIntent)
        }
    }

    /**
     * Sends an in-stock listing request for the brand through the PLP view model. observePlpState
     * then receives the result. With the flag off, the unique line cuts widget is hidden instead.
     */
    private fun sendUniqueLineCutsIntent(brand: Brand) {
        val remoteConfigHelper = RemoteConfigHelper

        val isEnabled = remoteConfigHelper.isEnabled("ss_unique_line_cuts_widget")
        if (isEnabled) {
            val filterQuery = FilterQuery(brand, FilterQuery.FilterSource.UniqueLineCutsWidget)
            // If this returns null, no request is sent and the widget is not hidden either.
            val productFilterQuery = filterQuery.toParams(1, false)
            // Remote config defaults are 2 pages and 5 products when the keys are absent.
            var maxPages: Int = remoteConfigHelper.getIntConfig("ss_unique_line_cuts_widget", "max_pages", 2)

            val numProducts: Int = remoteConfigHelper.getIntConfig("ss_unique_line_cuts_widget", "num_products", 5)

            productFilterQuery?.let {
                lifecycleScope.launch {
                    plpViewModel.intents.send(
                        PlpRequest.InStockProductsRequest(
                            queryParams = productFilterQuery as HashMap<String, String>,
                            forceUpdate = true,
                            enableBulkQty = activity?.let { PacksConfigUtils.isPacksConfigEnabled(it) } ?: false,
                            minProductNeeded = numProducts,
                            maxPages = maxPages,
                            context = requireContext()
                        )
                    )
                }
            }
        } else {
            if (widgetSource == RecommendationWidgetType.UniqueLineCutsWidget) {
                hide(binding.clRootLayout)
            }
        }
    }

    /**
     * Records a load event with the list size and hands the list to the adapter. Five sources also
     * force a full rebind, while Cart relies on the adapter's own list handling. Returns true when
     * the list is non-empty.
     */
    internal fun updateList(products: ArrayList<Product>): Boolean {
        val items = products
        Logger.logDebug(logTag, "updateList called products size ${products.size}")
        AppEventTracker.trackProductRecommendationLoad(requireContext(), items.size, widgetSource)
        productRecommendationsWidgetAdapter.submitList(items)
        if (widgetSource == RecommendationWidgetType.Home ||
            widgetSource == RecommendationWidgetType.PlpBuyAgain ||
            widgetSource == RecommendationWidgetType.MustSellSku ||
            widgetSource == RecommendationWidgetType.CartHealthFeatureProductsBottomSheet || widgetSource == RecommendationWidgetType.UniqueLineCutsWidget
        ) {
            productRecommendationsWidgetAdapter.notifyDataSetChanged()
        }
        return items.size > 0
    }

    /**
     * Refreshes a parent PLP's adapter, writes the new item count and cart into the stored user,
     * shows an update toast and rebinds only the changed row. For the cart health and unique line
     * cuts sources, it then recomputes from the stored cart whether any shown product is still in
     * the cart and reports that to the host. products must already be loaded for that step.
     */
    internal fun onCartUpdated(cart: Cart, position: Int) {
        if (parentFragment is PlpFragment) {
            (parentFragment as PlpFragment).notifyAdapterChanged()
        }
        User.getInstance(requireContext()).updateCart(requireContext(), cart.itemQuantity)
        User.setCartItem(cart, requireContext(), true)
        showToast(requireContext(), getString(R.string.cart_update))
        if (widgetSource == RecommendationWidgetType.Home ||
            widgetSource == RecommendationWidgetType.CartHealthFeatureProductsBottomSheet || widgetSource == RecommendationWidgetType.PlpBuyAgain ||
            widgetSource == RecommendationWidgetType.MustSellSku || widgetSource == RecommendationWidgetType.UniqueLineCutsWidget
        ) {
            productRecommendationsWidgetAdapter.notifyItemChanged(position)
        }
        if (widgetSource == RecommendationWidgetType.CartHealthFeatureProductsBottomSheet || widgetSource == RecommendationWidgetType.UniqueLineCutsWidget) {
            val isAnyProductInCart = isAnyProductInCart(this.products)

            productRecommendationWidgetCallbacks.showCart(
                false,
                cart, isAnyProductInCart, widgetSource
            )
        }
    }

    /**
     * Same storage steps as onCartUpdated, but setCartItem gets false. Trace for PlpBuyAgain:
     * first add, buyAgainFirstLoad is true, so the toast shows; the flag is then cleared, and a
     * second add shows no toast. Other sources show the toast on every add. The host is told about
     * the cart after a delay, 500 ms for cart health and 1000 ms otherwise. That delayed call runs
     * in lifecycleScope and is dropped if the fragment is destroyed first. The row refresh below
     * runs at once, before the delayed call.
     */
    internal fun onCartAdded(isAdded: Boolean, cart: Cart, position: Int) {
        if (parentFragment is PlpFragment) {
            (parentFragment as PlpFragment).notifyAdapterChanged()
        }
        User.getInstance(requireContext()).updateCart(requireContext(), cart.itemQuantity)
        User.setCartItem(cart, requireContext(), false)
        recentProduct?.let { product ->
            val cartItemsWithQty = User.getCartItemWithQty(requireContext())
            // Null when the product id is not a key of the stored cart, in which case no toast is
            // shown.
            val addedQty = cartItemsWithQty[product.id]

            // The buy again strip shows the "Added to cart" toast only on its first add
            if (addedQty != null && !(widgetSource == RecommendationWidgetType.PlpBuyAgain && !buyAgainFirstLoad)) {
                activity?.let {
                    showToast(
                        it,
                        formatSafely(getString(R.string.added_to_cart), addedQty)
                    )
                }
            }
        }
        buyAgainFirstLoad = false //Changing to false here so that further "Added to cart" toast are not shown for buy again strip.
        lifecycleScope.launch {
            if (widgetSource == RecommendationWidgetType.CartHealthFeatureProductsBottomSheet) {
                delay(500)
            } else {
                delay(1000)
            }
            if (::productRecommendationWidgetCallbacks.isInitialized) {
                productRecommendationWidgetCallbacks.showCart(isAdded, cart, true, widgetSource)
            }
        }

        if (widgetSource == RecommendationWidgetType.Home ||
            widgetSource == RecommendationWidgetType.CartHealthFeatureProductsBottomSheet || widgetSource == RecommendationWidgetType.PlpBuyAgain ||
            widgetSource == RecommendationWidgetType.MustSellSku || widgetSource == RecommendationWidgetType.UniqueLineCutsWidget
        ) {
            productRecommendationsWidgetAdapter.notifyItemChanged(position)
        }
    }

    private fun applyWidgetLayout() {
        // Sets visibility and styling for each source. Cart keeps the layout's default visibility
        // and only changes the background and header selection. Every source not listed here only
        // shows the header's left container.
        when (widgetSource) {
            RecommendationWidgetType.Home -> {
                binding.headerView.rightContainer.show()
                binding.clWidgetLayout.setBackgroundColor(getFragmentColor(R.color.white))
                binding.clWidgetLayout.setPadding(
                    binding.clWidgetLayout.paddingLeft,
                    0, 0, 0
                )
                hide(binding.llSeekBarBg)
                hide(binding.tvHeader)
                binding.tvHeaderHome.show()
                binding.tvHeaderHome.text = getString(R.string.recommendation_home_products_widget_title)
                binding.tvHeaderHome.setSelected(true)
            }
            RecommendationWidgetType.Cart -> {
                binding.clWidgetLayout.setBackgroundColor(getFragmentColor(R.color.widget_background))
                binding.tvHeader.setSelected(true)
            }
            RecommendationWidgetType.CartHealthFeatureProductsBottomSheet -> {
                binding.headerView.rightContainer.show()
                binding.clWidgetLayout.setPadding(
                    binding.clWidgetLayout.paddingLeft,
                    0, 0, 0
                )
                hide(binding.llSeekBarBg)
                hide(binding.tvViewAll)
                hide(binding.tvHeader)
                hide(binding.tvHeaderHome)

                binding.rlHeader.show()
                // Requires that newInstance received a bottom sheet listener for this source,
                // since the lateinit field is used without an initialization check.
                binding.ivBack.setOnClickListener {
                    bsRecommendationWidgetCallbacks.onDismiss()
                }
            }

            RecommendationWidgetType.PlpBuyAgain -> {
                binding.headerView.rightContainer.show()
                binding.recyclerView.setBackgroundResource(R.drawable.bg_gradient_buy_again)
                binding.clWidgetLayout.setPadding(
                    binding.clWidgetLayout.paddingLeft,
                    0, 0, 0
                )
                hide(binding.llSeekBarBg)
                hide(binding.tvViewAll)
                hide(binding.tvHeader)
                hide(binding.tvHeaderHome)
                hide(binding.rlHeader)
            }

            RecommendationWidgetType.MustSellSku -> {
                binding.headerView.rightContainer.show()
                binding.clWidgetLayout.setBackgroundColor(getFragmentColor(R.color.white))
                binding.clWidgetLayout.setPadding(
                    binding.clWidgetLayout.paddingLeft,
                    0, 0, 0
                )
                hide(binding.llSeekBarBg)
                hide(binding.tvHeader)
                hide(binding.tvViewAll)
                binding.tvHeaderHome.show()
                binding.tvHeaderHome.text = getString(R.string.must_sell_sku)
                binding.tvHeaderHome.setSelected(true)
            }

            RecommendationWidgetType.UniqueLineCutsWidget -> {
                binding.headerView.leftContainer.show()
                hide(binding.clWidgetLayout)
                binding.clWidgetLayout.setBackgroundColor(getFragmentColor(R.color.white))
                binding.clWidgetLayout.setPadding(
                    binding.clWidgetLayout.paddingLeft,
                    0, 0, 0
                )
                hide(binding.llSeekBarBg)
                hide(binding.tvHeader)
                hide(binding.tvHeaderHome)
                hide(binding.tvViewAll)
                hide(binding.rlHeader)
            }

            else -> {
                binding.headerView.leftContainer.show()
            }
        }
    }

    /**
     * Public so the host can stop the recommendation and cart collectors early. Both are also tied
     * to the view lifecycle.
     */
    fun cancelJobs() {
        recommendationWidgetStateJob?.cancel()
        cartStateJob?.cancel()
    }

    /**
     * Forces a full rebind. It requires the adapter to exist, that is, onViewCreated must have
     * run.
     */
    fun notifyWidgetDataChanged() {
        productRecommendationsWidgetAdapter.notifyDataSetChanged()
    }

    /**
     * Sources other than Home and cart health send the stored cart's product ids, with landing
     * page "Cart" and isLoaded false, so recommendations are based on what is in the cart. Home
     * and cart health instead send an empty id string with a product count, page name, reco
     * algorithm, packs flag, price-drop flag and source.
     */
    fun sendRecommendationIntent() {
        lifecycleScope.launch {
            val params: WidgetParams
            if (widgetSource != RecommendationWidgetType.Home &&
                widgetSource != RecommendationWidgetType.CartHealthFeatureProductsBottomSheet
            ) {
                val cartProductIds: String = User.getCartProductIds(context)
                params = WidgetParams.ProductIdsWidgetParams(
                    productIds = cartProductIds,
                    landingPage = "Cart",
                    recommendationAlgo = getRecoAlgo(),
                    isVisible = activity?.let { PacksConfigUtils.isPacksConfigEnabled(it) } ?: false,
                    isLoaded = false,
                    widgetSource = widgetSource
                )
            } else {
                // Only the home and cart health widgets read a product count from remote config
                var numProductsKey = "ss_product_home_num_products"
                val isPriceDrop: Boolean
                // Only Home reads the price-drop flag. In this branch the only other source is
                // cart health, which gets false and keeps the home count key.
                if (widgetSource == RecommendationWidgetType.Home) {
                    isPriceDrop = RemoteConfigHelper.isEnabled("ss_home_rfy_price_drop")
                } else {
                    isPriceDrop = false
                    if (widgetSource != RecommendationWidgetType.CartHealthFeatureProductsBottomSheet) {
                        numProductsKey = ""
                    }
                }
                val configuredNumProducts = RemoteConfigHelper.getStringConfigOrDefault(numProductsKey, "num_products", "")
                // An empty or missing config value falls back to "8". Example: Home with
                // num_products unset gets "8".
                val numProducts = if (configuredNumProducts.isEmpty()) "8" else configuredNumProducts
                val page = if (widgetSource == RecommendationWidgetType.Home) "Home" else "Cart"
                params = WidgetParams.ProductIdsWidgetParams(
                    "",
                    numProducts,
                    page,
                    getRecoAlgo(),
                    activity?.let { PacksConfigUtils.isPacksConfigEnabled(it) } ?: false,
                    isPriceDrop,
                    widgetSource
                )
            }
            recommendationViewModel.intentChannel.send(params)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is inflated here and returned as the root, rather than using the layout id
        // given to the base class.
        binding = ProductRecommendationWidgetBinding.inflate(inflater, container, false)
        Logger.logDebug(logTag, "ProductRecommendationWidgetFragment onCreateView called")
        // Without arguments, the defaults stay: Home source, empty brand and no progress bar.
        arguments?.let {
            brandId = it.getString("brand_id") ?: ""
            brandName = it.getString("brand_name") ?: ""
            progressBarNeeded = it.getBoolean("progress_bar_needed")
            widgetSource = RecommendationWidgetType.Unknown
            widgetSource = RecommendationWidgetType.findByValue(it.getInt("widget_source"))
        }
        Logger.logDebug(logTag, "ProductRecommendationWidgetFragment onCreateView called widgetSource-$widgetSource")
        return binding.root
    }

    /**
     * Home, MustSellSku, PlpBuyAgain and UniqueLineCutsWidget request fresh data on every resume.
     * Cart and cart health request it only once, in onViewCreated. An invalid session shows a
     * session-expired dialog instead of sending any request.
     */
    override fun onResume() {
        Logger.logDebug(logTag, "onResume called")
        super.onResume()
        if (!NKUtils.isSessionInvalid(context)) {
            if (widgetSource == RecommendationWidgetType.Home) {
                Logger.logDebug(logTag, "onResume called sendGetRecommendationProductsIntent()")
                sendRecommendationIntent()
            }
            if (widgetSource == RecommendationWidgetType.MustSellSku) {
                Logger.logDebug(logTag, "onResume called for MustSellSku - sendGetRecommendationProductsIntent()")
                sendMustSellIntent()
            }
            if (widgetSource == RecommendationWidgetType.PlpBuyAgain) {
                Logger.logDebug(logTag, "onResume called for PlpBuyAgain - sendGetBuyAgainProductsIntent()")
                sendBuyAgainIntent()
            }
            if (widgetSource == RecommendationWidgetType.UniqueLineCutsWidget) {
                if (brandId.isNotEmpty() && brandName.isNotEmpty()) {
                    Logger.logDebug(logTag, "onResume called for UniqueLineCutsWidget - sendUniqueLineCutsProductsIntent()")
                    // Throws NumberFormatException if brandId is not numeric, because only
                    // emptiness is checked above.
                    val brand = Brand.generateBrand(brandId.toInt(), brandName)
                    sendUniqueLineCutsIntent(brand)
                } else {
                    // With a missing brand id or name, the host's showDialog is called with empty
                    // strings and no request is sent.
                    productRecommendationWidgetCallbacks.showDialog("","","")
                }
            }
        } else {
            val error = NykaaNetworkRequest.ApiError2("Your session has expired. Please re-login", 1003)
            NKUtils.showDialogWithIcon(context, error.title, error.message2, error.getCode())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.logDebug(logTag, "ProductRecommendationWidgetFragment onViewCreated called widgetSource-$widgetSource")
        // The layout is applied and the adapter created before the collectors start, because their
        // handlers call updateList on the adapter.
        applyWidgetLayout()
        setupAdapter()
        if (!NKUtils.isSessionInvalid(context)) {
            // PlpBuyAgain, plus every source that onResume does not request, sends its request
            // here. Home, MustSellSku and UniqueLineCutsWidget are left to onResume.
            if (widgetSource == RecommendationWidgetType.PlpBuyAgain) {
                sendBuyAgainIntent()
            } else if ((widgetSource != RecommendationWidgetType.Home && widgetSource != RecommendationWidgetType.MustSellSku && widgetSource != RecommendationWidgetType.UniqueLineCutsWidget)) {
                sendRecommendationIntent()
            }
        }

        observeRecommendationState()
        observePlpState()
        observeCartState()
        binding.tvViewAll.setOnClickListener {
            openListing()
        }
        // For cart health, the price text view becomes a Cancel button that tracks the skip and
        // hides the bottom sheet.
        if (widgetSource == RecommendationWidgetType.CartHealthFeatureProductsBottomSheet) {
            binding.tvPrice.setText(getString(R.string.cancel))
            binding.tvPrice.setOnClickListener {
                this.onSkipClicked()
            }
        }
    }

    /**
     * recentProduct is recorded first so that the later onCartAdded can toast this product's
     * quantity. The source string for analytics depends on the widget; every unlisted source is
     * reported as the cart-health page.
     */
    override fun onCartItemAction(product: Product, position: Int, requestType: CartAction) {
        recentProduct = product
        val source = when (widgetSource) {
            RecommendationWidgetType.Home ->
                PageLocation.HOMEPAGE.getPage()

            RecommendationWidgetType.Cart ->
                PageLocation.CART_PAGE.getPage()

            RecommendationWidgetType.PlpBuyAgain ->
                "plp_buy_again"

            RecommendationWidgetType.MustSellSku ->
                PageLocation.MUST_SELL_WIDGET.getPage()

            RecommendationWidgetType.UniqueLineCutsWidget ->
                "UniqueLineCutsWidget"

            else -> PageLocation.IMPROVE_CART_HEALTH_WIDGET.getPage()
        }
        when (requestType) {
            CartAction.CART_ADD -> {
                // A product counts as featured when any of its tags has the title "Featured",
                // compared case-insensitively. A null tag list counts as not featured.
                val isFeatured = product.pdtTagList != null && run {
                    val featuredTags = product.pdtTagList.filter {
                        it.title.uppercase(Locale.ROOT) == "Featured".uppercase(Locale.ROOT)
                    }
                    featuredTags.isNotNull() && !featuredTags.isEmpty()
                }
                MixPanelEventHelper3.trackAddToCart(
                    requireContext(), product, source, filterQuery,
                    SourceType.NA.getValue(), position,
                    isFeatured
                )
                if (widgetSource == RecommendationWidgetType.PlpBuyAgain) {
                    if (TrackerProvider.INSTANCE.tracker != null) {
                       TrackerProvider.INSTANCE.tracker?.trackProductCompare(requireContext(), product, filterQuery)
                    }
                }
            }
            CartAction.CART_REMOVE -> {
                MixPanelEventHelper3.trackRemoveFromCart(requireContext(), product, source, filterQuery)
            }
            CartAction.CART_UPDATE -> {
                MixPanelEventHelper3.trackCartQuantityUpdated(requireContext(), product, filterQuery, source)
                // Requires the product to be in the stored cart, since the !! throws on a missing
                // key. Example with a trade scheme quantity of 6: a new quantity of 4 tracks an
                // add, 8 tracks a remove, and exactly 6 tracks only the quantity update above.
                selectedQuantity = User.getCartItemWithQty(requireContext())[product.id]!!
                if (selectedQuantity < product.tradeSchemeOrderQty) {
                    val isFeatured = product.pdtTagList != null && run {
                        val featuredTags = product.pdtTagList.filter {
                            it.title.uppercase(Locale.ROOT) == "Featured".uppercase(Locale.ROOT)
                        }
                        featuredTags.isNotNull() && !featuredTags.isEmpty()
                    }
                    MixPanelEventHelper3.trackAddToCart(
                        requireContext(), product, source, filterQuery,
                        SourceType.NA.getValue(), position,
                        isFeatured
                    )
                }
                if (selectedQuantity > product.tradeSchemeOrderQty) {
                    MixPanelEventHelper3.trackRemoveFromCart(requireContext(), product, source, filterQuery)
                }
            }
            else -> {}
        }
    }

    /**
     * Resolves the ids before opening the product page. Example: parentId "P9" with id "null"
     * opens P9 for both ids. An empty or "null" parentId with id "123" sets parentId to "123".
     * When both are empty, neither changes.
     */
    override fun onProductClicked(position: Int, product: Product) {
        val bundle = Bundle()
        var parentId = product.parentId
        var id = product.id

        if (!TextUtils.isEmpty(parentId) && !parentId.equals("null", ignoreCase = true) || TextUtils.isEmpty(id)) {
            if (!TextUtils.isEmpty(parentId) && (TextUtils.isEmpty(id) || id.equals("null", ignoreCase = true))) {
                id = parentId
            }
        } else {
            parentId = id
        }

        // A parent id of "Free", or a price of 1 or less, opens nothing.
        if ("Free".equals(parentId, ignoreCase = true) || product.price <= 1) {
            return
        } else {
            bundle.putString("product_id", id)
            bundle.putString("parent_product_id", parentId)
            val nudge = product.priceDropNudge
            bundle.putParcelable("PRICE_DROP_NUDGE", nudge)
            bundle.putParcelable("FILTER_QUERY", filterQuery)

            // viewed_from is set only for Home, Cart, cart health and PlpBuyAgain. Other sources
            // leave it out of the extras.
            when (widgetSource) {
                RecommendationWidgetType.Home ->
                    bundle.putSerializable("viewed_from", AnalyticsTracker.ScreenName.ProductWidget)
                RecommendationWidgetType.Cart ->
                    bundle.putSerializable("viewed_from", AnalyticsTracker.ScreenName.CartRecommendationWidget)
                RecommendationWidgetType.CartHealthFeatureProductsBottomSheet ->
                    bundle.putSerializable("viewed_from", AnalyticsTracker.ScreenName.CartRecommendationBottomSheetWidget)

                RecommendationWidgetType.PlpBuyAgain ->
                    bundle.putSerializable("viewed_from", AnalyticsTracker.ScreenName.PlpBuyAgain)
                else -> {}
            }
            val intent = NKUtils.getPdpIntent(context)
            intent.putExtras(bundle)
            pdpResultLauncher.launch(intent)
            activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }
}
