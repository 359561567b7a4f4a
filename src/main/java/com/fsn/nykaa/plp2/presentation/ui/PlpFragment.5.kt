package com.fsn.nykaa.plp2.presentation.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.activities.SortByActivity
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.bestprice.presentation.BestPriceState
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.events.DataEvent
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper2
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.plp.analytics.PlpAnalytics
import com.fsn.nykaa.plp.configurable.callbacks.ConfigurableProductCallback
import com.fsn.nykaa.plp.model.GuidedSearchItem
import com.fsn.nykaa.plp2.domain.model.PlpListState
import com.fsn.nykaa.plp2.presentation.CartActionListener
import com.fsn.nykaa.plp2.presentation.PlpState
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemVisibilityFilter
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationView
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.formatSafely
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import com.google.firebase.perf.metrics.Trace

class PlpFragment :
    PlpFragmentHilt(),
    ConfigurableProductCallback,
    ProductListListener,
    ProductRecommendationView,
    ItemVisibilityFilter,
    CartActionListener {
    private var filterRequestPending = false
    private var productAdapter2: PlpAdapter? = null
    private var alternateListSource: PlpAdapter2? = null
    private var isGridMode = false
    private var isEndOfResults = false
    private var filtersApplied = false
    private lateinit var plpLoadTrace: Trace
    private lateinit var plpResponseWrapper: PlpListState
    private var filterChipSelectedCount = 0
    private var currentPage = 0
    private val appliedFilters = ArrayList<GuidedSearchItem>()
    private val filterGuide = GuidedSearchItem()
    private val logTag3: String = PlpFragment::class.java.simpleName
    /**
     * Registration happens in the property initializer, before the fragment is created, as the
     * result API requires. Cancelled or failed results are ignored.
     */
    private var secondResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onSortByResult(result.data)
            }
        }

    private fun observePlpViewModel() {
        // Collection pauses while the lifecycle is below STARTED. Only error states are handled
        // here.
        lifecycleScope.launchWhenStarted {
            plpViewModel.state.collect { state ->
                when (state) {
                    is PlpState.ErrorState -> showError(state)
                    else -> Unit
                }
            }
        }
    }

    private fun showErrorMessage(error: ApiError2?) {
        // No toast appears when the error or its message is null.
        error?.refreshMessage?.let { message ->
            showShortToast(context, message)
        }
    }

    private fun observeProductRecommendationViewModel() {
        lifecycleScope.launchWhenStarted {
            recommendationPresenter.state.collect { state ->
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
        // The two flags are complementary: search results hide popularity sorting and every other
        // query hides relevance. A null query counts as non-search.
        intent.putExtra(
            "com.fsn.nykaa.activities.SortByActivity.disable_sort_by_popularity",
            queryType == FilterQuery.FilterType.Search,
        )
        intent.putExtra(
            "com.fsn.nykaa.activities.SortByActivity.disable_sort_by_relevance",
            queryType != FilterQuery.FilterType.Search,
        )
        Logger.logTag(logTag3, "SORT ${filterQuery?.sortOrder?.name}")
        if (filterQuery?.sortOrder == null) {
            // With no sort chosen yet, the second entry of sortOrders() becomes the default.
            // valueOf throws if that name is not a SortOrder constant.
            filterQuery?.sortOrder =
                FilterQuery.SortOrder.valueOf(sortOrders()[1].toString())
        }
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
            if (!TextUtils.isEmpty(plpResponseWrapper.appSortingNew) && currentPage != 0) {
                if (plpResponseWrapper.appSortingNew != currentPage.toString()) {
                    // parseInt throws NumberFormatException if appSortingNew is not numeric.
                    sortIndex = Integer.parseInt(plpResponseWrapper.appSortingNew)
                }
            }
            currentPage = sortIndex
        }
        // currentPage is used as an index into sortOrders(), so a server sort index outside that
        // list would throw here.
        intent.putExtra(
            "com.fsn.nykaa.activities.SortByActivity.filter_field_app",
            sortOrders()[currentPage].name,
        )
        secondResultLauncher.launch(intent)
        NKUtils.overrideSlideInUpAnimation(requireActivity())
    }

    private fun onSortByResult(data: Intent?) {
        val extras = data?.extras
        if (extras != null) {
            // A new sort restarts paging, so the end-of-results flag must be cleared before
            // refetching.
            isEndOfResults = false
            val sortString = extras.getString("com.fsn.nykaa.activities.SortByActivity.filter_field")
            if (sortString != null) {
                // valueOf throws IllegalArgumentException for a name that SortOrder does not
                // define.
                filterQuery?.sortOrder = FilterQuery.SortOrder.valueOf(sortString)
                updateSortLabel()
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
                    MixPanelEventHelper2.trackSortApplied(
                        PageLocation.DIRECT.page,
                        sortString,
                        it,
                        requireContext(),
                    )
                }
                refetchProducts()
            }
        }
    }

    private fun resetActivityState() {
        (requireActivity() as PlpActivity).setupToolbarImageClicks()
    }

    private fun stopLoadTrace() {
        try {
            // Catching Exception also covers a plpLoadTrace that was never assigned, since reading
            // an unset lateinit throws.
            plpLoadTrace.stop()
        } catch (ignored: Exception) {
        }
    }

    private fun hideFilterIndicators() {
        if (activity != null) {
            val currentActivity = activity
            // Views are touched only while the fragment is attached and its activity is not
            // finishing.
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
        if (filtersApplied) {
            binding.filterBar.ivFilterCheckmark.show()
            binding.filterBar.appliedFiltersText.text =
                hostContext?.getString(R.string.applied_filters)
        } else {
            binding.filterBar.ivFilterCheckmark.hide()
            binding.filterBar.appliedFiltersText.text =
                hostContext?.getString(R.string.apply_filters_title)
        }
    }

    private fun notifyItemChanged(position: Int?) {
        if (isGridMode) {
            alternateListSource?.clearItemAnimation(position)
        } else {
            productAdapter2?.disableItemAnimation(position)
        }
    }

    private fun updateAdapterList(newList: ArrayList<Any>): Boolean {
        // Clears the pending flag before the new items are set. Only the adapter for the current
        // mode receives them. Returns false for an empty list.
        filterRequestPending = false
        if (isGridMode) {
            alternateListSource?.setItems(newList)
        } else {
            productAdapter2?.setItems(newList)
        }
        return newList.size > 0
    }

    private fun incrementLoadMetric(metricName: String, count: Long) {
        // This throws if plpLoadTrace has not been assigned yet.
        plpLoadTrace.incrementMetric(metricName, count)
    }

    private fun removeStaleGuidedItems() {
        // The iterator allows removal while looping without a ConcurrentModificationException.
        // Afterwards the chip count equals the remaining applied filters.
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
        binding.filterBar.topButton.setOnClickListener { view: View ->
            if (binding.recyclerView.visibility == View.VISIBLE) {
                scrollToTop()
            } else {
                showSnackbar(getString(R.string.no_products), "snackbar.success", "snackbar.success")
            }
        }
        binding.filterBar.sortButton.setOnClickListener { view: View ->
            openSortBy()
        }
    }

    private fun onCartItemRemoved(
        cart: Cart,
        position: Int,
        isRemoved: Boolean,
        source: RecommendationWidgetType,
    ) {
        User.getInstance(requireContext()).updateCart(requireContext(), cart.itemQuantity)
        User.setCartItem(cart, requireContext(), isRemoved)
        // Only removals coming from the product list itself (Unknown source) refresh the widget
        // and nearby rows.
        if (isRemoved && source == RecommendationWidgetType.Unknown) {
            refreshRecommendationWidget()
            scheduleItemRefresh(position)
            refreshVisibleItems(position)
        }
        updateCartState(cart)
    }

    private fun applyFilter(filterEvent: DataEvent) {
        Logger.logTag(logTag3, "applyFilter called")
        filterGuide.isSelected = true
        setFiltersMap(filterEvent.filters)
        // updateAppliedFiltersLabel reads this flag to choose between the checkmark and label
        // states.
        filtersApplied = filterEvent.appliedFilterCount > 0
        filterQuery?.selectedFilters = filterEvent.selectedFilters
        // The app bar collapses before the refetch so the refreshed list starts in view.
        binding.appBarLayout.setExpanded(false)
        refetchProducts()
    }

    private fun onCartAdded(cart: Cart, source: RecommendationWidgetType) {
        User.getInstance(requireContext()).updateCart(requireContext(), cart.itemQuantity)
        if (source == RecommendationWidgetType.Unknown) {
            var addedQuantity = 0
            for (cartItem in cart.itemList) {
                // Matching ignores case, and the last matching cart line wins. A null
                // selectedProduct matches nothing, so no toast is shown.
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
        updateCartState(cart)
    }

    private fun onCartChanged(
        cart: Cart,
        position: Int,
        source: RecommendationWidgetType,
        isAdded: Boolean,
    ) {
        if (isAdded) {
            onCartAdded(cart, source)
        } else {
            // Passing false for isRemoved skips the refresh inside onCartItemRemoved, so the
            // refresh below runs exactly once for this change.
            onCartItemRemoved(cart, position, false, source)
        }
        if (source == RecommendationWidgetType.Unknown) {
            refreshRecommendationWidget()
            scheduleItemRefresh(position)
            refreshVisibleItems(position)
        }
    }

    private fun setFilterButtonListener() {
        // The host must be a PlpActivity, or this cast throws.
        if ((activity as PlpActivity).isCartRecommendations()) {
            binding.header.headerButton.setOnClickListener { view: View ->
                activity?.apply {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }
        } else {
            binding.header.headerButton.setOnClickListener { view: View ->
                NKUtils.openLinkedPage(context, PageLocation.PLP.page)
            }
        }
    }

    // Refreshes the visible rows, two beyond each edge, except the one at the given position.
    private fun refreshVisibleItems(position: Int) {
        with(binding) {
            // Posting defers the read until the next layout pass, so the visible positions match
            // the updated list.
            recyclerView.post {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The window reaches two rows past each visible edge and never goes below 1, so
                // row 0 is never refreshed. With rows 5..10 visible it spans 3..12, capped at the
                // list size.
                val firstVisible = maxOf(1, layoutManager.findFirstVisibleItemPosition() - 2)
                // A null list size becomes 0, which makes the range empty and refreshes nothing.
                val lastVisible = minOf(getListSize() ?: 0, layoutManager.findLastVisibleItemPosition() + 2)
                for (index in firstVisible..lastVisible) {
                    if (index != position) {
                        scheduleItemRefresh(index)
                    }
                }
            }
        }
    }
}
