package com.fsn.nykaa.plp2.presentation.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.databinding.PlpFragmentBinding
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper3
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.analytics.PlpAnalytics
import com.fsn.nykaa.plp.configurable.callbacks.ConfigurableProductCallback
import com.fsn.nykaa.plp2.domain.model.PlpListState
import com.fsn.nykaa.plp2.presentation.CartActionListener
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemVisibilityFilter
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationView
import com.fsn.nykaa.recommendation.product.presentation.WidgetParams
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.show
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class PlpFragment : PlpFragmentHilt<PlpFragmentBinding>(), ConfigurableProductCallback,
    ProductListListener, ProductRecommendationView, ItemVisibilityFilter, CartActionListener {


    private var productAdapter2: PlpAdapter2? = null

    private var alternateListSource: ListPlpAdapter? = null
    private var isGridMode: Boolean = false
    /**
     * Recomputed on every read from the current context, so it must not be read while detached.
     */
    private val columnCount: Int get() = PlpSpacingHelper.getColumnCount(requireContext())
    private lateinit var plpResponseWrapper: PlpListState
    private var isFirstResponse: Boolean = true
    private var loadTimeTrace: Trace? = null
    private var hasPendingRefresh: Boolean = false
    private val logTag3 = "PLPFragment"
    private var resultLauncher: ActivityResultLauncher<*>? = null
    private var apiFailureCount = 0L

    override fun onProductAdded(product: Product, position: Int) {
        // Recommendations are requested only when the remote flag is on; a product added with the
        // flag off does nothing here.
        if (product.isNotNull() && RemoteConfigHelper.reader.isEnabled("ss_item_item_reco")) {
            if (plpResponseWrapper.category.level.isNotNull()) {
                // Level-3 categories never request an item-to-item recommendation.
                if (plpResponseWrapper.category.level == 3) {
                    return
                }
                val categoryDepthMap = NKUtils.getCategoryDepthMap(context)
                val pincode = User.getInstance(context)?.pinCode ?: ""
                // A missing user or a blank pincode gives an empty string, and no recommendation
                // is requested without a pincode.
                if (pincode.isEmpty()) {
                    return
                }
                // Levels 1 and 2 always send; level 0 sends only when the applied category_filter
                // is a key of the depth map; any other level sends nothing.
                when (plpResponseWrapper.category.level) {
                    1, 2 -> {
                        Logger.logDebug(logTag3, "sendGetItemItemProductsIntent product-ID-" + product.id + " position-" + position)
                        // send suspends, so it runs in lifecycleScope and is cancelled with the
                        // fragment's lifecycle.
                        lifecycleScope.launch {
                            recommendationPresenter.intentChannel.send(
                                WidgetParams.ProductWidgetParams(product, position, pincode)
                            )
                        }
                    }
                    0 -> {
                        getFilterQuery()?.filters?.get("category_filter")?.let { categoryName ->
                            if (categoryName.isNotEmpty()) {
                                if (categoryDepthMap.containsKey((categoryName) as Any)) {
                                    Logger.logDebug(logTag3, "sendGetItemItemProductsIntent product-ID-" + product.id + " position-" + position)
                                    lifecycleScope.launch {
                                        recommendationPresenter.intentChannel.send(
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
        Logger.logDebug(logTag3, "RefreshUiForOptions Received")
        if (isGridMode) {
            alternateListSource?.notifyItemChanged(position)
        } else {
            productAdapter2?.notifyItemChanged(position)
        }
    }

    override fun onProductCountReceived(productCount: Int, anyProductAlreadyInCart: Boolean) {
        if (productCount == 0) {
            if (isGridMode) {
                alternateListSource?.hideBuyAgain()
            } else {
                productAdapter2?.showBuyAgainHeader()
            }
        }
        setHeaderTitle(plpResponseWrapper.title)
    }

    override fun onViewReady(view: View) {
        // Offline, the trace from onAttach keeps running and hasPendingRefresh stays as it was.
        if (NKUtils.isNetworkConnected(requireActivity())) {
            loadTimeTrace = FirebasePerformance.startTrace("$logTag3-LoadTime")
            hasPendingRefresh = false
            updateFooterVisibility(false, false)
            getBinding().pbIncenter.show()
            showPlpLoading()
        }
    }

    override fun onProductFilterApplied(product: Product?, filterQuery: FilterQuery?) {
        Logger.logDebug("PLPViewModel", "openPdpPage called")
        // A null product opens nothing; without a filter query the PDP gets neither FILTER_QUERY
        // nor viewed_from.
        product?.let {
            val extras = Bundle().apply {
                putString("product_id", it.id)
                putString("parent_product_id", it.parentId)
                if (filterQuery != null) {
                    putParcelable("FILTER_QUERY", filterQuery)
                    putSerializable("viewed_from", getViewedFromScreen(filterQuery))
                }
                putParcelable("PRICE_DROP_NUDGE", it.priceDropNudge)
                putInt("selected_option_position", it.selectedPosition)
                putInt("position-in-list", it.positionInList)
            }
            navigateToScreen("pdp_activity", extras)
        }
    }

    /**
     * The range is inclusive of both visible ends; a layout manager that is not a
     * LinearLayoutManager (or subclass) counts nothing as visible.
     */
    override fun isItemVisible(position: Int): Boolean {
        (getBinding().rvProductList.layoutManager as? LinearLayoutManager)?.let {
            val first = it.findFirstVisibleItemPosition()
            val last = it.findLastVisibleItemPosition()
            return position in first..last
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHostContext(context)
        // The load-time trace starts at attach and a refresh is marked pending until onViewReady
        // runs with a network connection.
        loadTimeTrace = FirebasePerformance.startTrace("$logTag3-LoadTime")
        hasPendingRefresh = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPageState()
        // Read once per fragment instance, so a flag change only takes effect on a new fragment;
        // every adapter call branches on it so only one of the two adapters is driven.
        isGridMode = RemoteConfigHelper.reader.isEnabled("ss_plp_new_card_revamp")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        val binding = PlpFragmentBinding.inflate(inflater, container, false)
        setBinding(binding)

        with(getBinding()) {
            plpFragment = this@PlpFragment
            showFilters = false
            showTabs = true
            plpHeader.setListener(this@PlpFragment)
            snackbarAnchor = snackbarContainer
            setupRecyclerView(rvProductList)
            observePlpState()
            observeFilterState()
            pbIncenter.show()
            updateCartBar(false)
            resetActivityState()
            registerAppBarListener()

            setClickListeners()
            setupListLayout()
            setupLayout()
            if(isGridMode){
                alternateListSource?.setFooterText(getString(R.string.load_more), 0, 0)
            }else {
                productAdapter2?.setFooter(getString(R.string.load_more), 0, 0)
            }
            setupPagination()
            setupFooter()
            setupActionBar()
            showPlpLoading()
            observeOfferNudges()
            observeLoyaltyState()
            setFilterButtonListener()

            applyCart(null)

            appBarLayout.apply {
                addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                    onAppBarExpandedChanged(
                        this@PlpFragment,
                        layout,
                        verticalOffset
                    )
                })
            }
        }
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.logDebug(logTag3, "onDestroyView called")
        // A view recreated on this instance no longer sees itself as handling the first response.
        isFirstResponse = false
    }

    override fun onDetach() {
        super.onDetach()
        // Subscriptions are released at detach, not at onDestroyView, so they can outlive a
        // destroyed view until then.
        compositeDisposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        Logger.logDebug(logTag3, "onPause called")
    }

    override fun onResume() {
        super.onResume()
        // The first value of the pair is the grand total, widened to Double for the bar.
        updateProceedToPayBar(User.getCartGrandAndBagTotal(context).first.toDouble())
        Logger.logDebug(logTag3, "onResume called")
        refreshVisibleItems(0)
        try {
            val prefs = NKUtils.getUserPrefs(activity?.applicationContext)
            // The deeplink source is removed before tracking so it is reported on one resume only;
            // later resumes send a plain screen view.
            if ((prefs.getString("deeplink_Source", "")?.length ?: 0) > 0) {
                val trackingData = JSONObject()
                trackingData.put("Source", prefs.getString("deeplink_Source", ""))
                prefs.edit().remove("deeplink_Source").apply()
                PlpAnalytics.getInstance2(hostContext).trackUiEventWithData(
                    AnalyticsManager.ScreenName.ProductList, AnalyticsManager.UiEvent.ProductListViewed, trackingData
                )
            } else {
                PlpAnalytics.getInstance2(hostContext).trackScreenView(
                    AnalyticsManager.ScreenName.ProductList
                )
            }
        } catch (e: JSONException) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as PlpActivity).removeActionBarElevation()
    }

    override fun onSizeClicked(product: Product?) {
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
        // The new move duration stays on the animator for all later moves, not just this toggle.
        getBinding().rvProductList.itemAnimator?.moveDuration = duration
    }

    override fun onProductChosen(product: Product) {
        Logger.logDebug(logTag3, "onV2DialogDismiss called")
        if(isGridMode){
            alternateListSource?.notifyDataSetChanged()
        }else {
            productAdapter2?.notifyDataSetChanged()
        }
        refreshRecommendationWidget()
    }
    /**
     * The page item is redrawn before the page-change handling runs.
     */
    override fun onPageSelected(position: Int?) {
        notifyItemChanged(position)
        onPageChanged(position)
    }
    fun scrollToTop() {
        getBinding().rvProductList.smoothScrollToPosition(0)
    }

    override fun hideProgress() {
        if (isGridMode) {
            alternateListSource?.hideBuyAgain()
        } else {
            productAdapter2?.showBuyAgainHeader()
        }
        setHeaderTitle(plpResponseWrapper.title)
    }

    /**
     * With the flag off this always returns false; in grid mode it is true only when buy-again is
     * shown but not yet attached.
     */
    fun handleBuyAgain(): Boolean {
        if (RemoteConfigHelper.reader.isEnabled("ss_buy_again")) {
            if (isGridMode) {
                return alternateListSource?.buyAgainShown == true && alternateListSource?.buyAgainAttached == false
            }
            if (productAdapter2?.isBuyAgainEnabled == true) {
                productAdapter2?.isBuyAgainHeaderShown()
            }
        }
        return false
    }

    override fun showCart(
        itemAddedCallback: Boolean,
        cart: Cart,
        anyItemAlreadyInCart: Boolean,
        widgetSource: RecommendationWidgetType
    ) {
    }


}
