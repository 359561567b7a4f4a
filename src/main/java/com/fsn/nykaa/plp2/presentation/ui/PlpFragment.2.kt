package com.fsn.nykaa.plp2.presentation.ui

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.cart2.main.presentation.CartIntent
import com.fsn.nykaa.common.presentation.utils.PacksConfigUtils
import com.fsn.nykaa.plp.configurable.callbacks.ConfigurableProductCallback
import com.fsn.nykaa.plp.model.GuidedSearchItem
import com.fsn.nykaa.plp2.domain.model.PlpListState
import com.fsn.nykaa.plp2.presentation.CartActionListener
import com.fsn.nykaa.plp2.presentation.PlpIntent
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemVisibilityFilter
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationView
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationViewModel
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class PlpFragment : PlpFragmentHilt(), ConfigurableProductCallback,
    ProductListListener, ProductRecommendationView, ItemVisibilityFilter, CartActionListener {


    private var productAdapter2: PlpAdapter? = null
    private var alternateListSource: AlternateListSource? = null
    private var isGridMode = false
    private var filterChipAdapter: FilterChipAdapter? = null
    private var isFilterVisible = false
    private lateinit var plpResponseWrapper: PlpListState
    private var filterChipSelectedCount = 0
    private val searchViewModel: Lazy<ProductRecommendationViewModel> = viewModels()
    private var currentCategoryName: String? = null
    /**
     * The SortOrder array is built once, on first access.
     */
    private val lazyDefaultTag = lazy { FilterQuery.SortOrder.entries.toTypedArray() }
    private var guidedSearchItems = ArrayList<GuidedSearchItem>()
    private val appliedFilters = ArrayList<GuidedSearchItem>()
    private val filterGuide = GuidedSearchItem("SORT_ID", "Highest rated first", "SORT BY", "SORT").apply {
        isActive = true
        selectedByUser = false
    }
    private val sortGuide = GuidedSearchItem("FILTER_ID", "Show similar Products", "BEST SELLERS", "FILTER").apply {
        isActive = true
        selectedByUser = false
    }

    /**
     * Refreshing is true only while the app bar is fully expanded (offset 0); any scroll away sets
     * it false.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        binding.n.isRefreshing = verticalOffset == 0
    }

    private fun sendEmptyCartIntent() {
        // Sent from the view model's scope, so the send does not depend on the fragment's
        // lifecycle.
        cartViewModel.viewModelScope.launch {
            cartViewModel.eventChannel.send(CartIntent.EmptyCartIntent)
        }
    }

    /**
     * Resolve search view model.
     */
    private fun resolveSearchViewModel(): ProductRecommendationViewModel = searchViewModel.value

    private fun sendSearchProductsRequest(params: HashMap<String, Any>, hasSearchSort: Boolean, isLoadMore: Boolean) {
        lifecycleScope.launch {
            plpViewModel.intents.send(
                PlpIntent.SearchProductsRequest(
                    queryParams = params,
                    hasSearchSort = hasSearchSort,
                    isLoadMore = isLoadMore,
                    isPacksConfigEnabled = activity?.let { PacksConfigUtils.isPacksConfigEnabled(it) } == true,
                )
            )
        }
    }

    private fun searchKeyOrEmpty(): String = filterQuery?.searchKey ?: ""

    private fun hideSearchHeader() {
        binding.j.h.show()
        binding.j.g.hide()
        binding.j.f.hide()
        // Detaching the listener stops app bar scrolling from changing the refreshing flag.
        binding.a.removeOnOffsetChangedListener(offsetChangedListener)
        currentCategoryName = ""
    }

    private val sortOrders: Array<FilterQuery.SortOrder>
        get() = lazyDefaultTag.value

    private fun refreshGuidedSearchItems() {
        removeItemsFromSortSection()
        guidedSearchItems = arrayListOf()
        val guidedSearchesList = plpResponseWrapper.guidedSearch
        for (i in guidedSearchesList.indices) {
            val guidedSearchItem: GuidedSearchItem = guidedSearchesList[i]
            val mKey = guidedSearchItem.key
            val mId = guidedSearchItem.id
            guidedSearchItem.isSelected = isFilterValueSelected(mKey, mId)
            if (guidedSearchItem.isSelected == true) {
                // Dedupes across refreshes: appliedFilters is never cleared here, so a filter that
                // stays selected is added, and counted, only once.
                if (appliedFilters.contains(guidedSearchItem).not()) {
                    appliedFilters.add(guidedSearchItem)
                    ++filterChipSelectedCount
                }
            } else {
                // Unselected items are kept; selected ones return from appliedFilters at the
                // front.
                guidedSearchItems.add(guidedSearchItem)
            }
        }
        // Selected chips lead the list; on the first page the two guide chips go in front of them,
        // sortGuide at 0 and filterGuide at 1.
        guidedSearchItems.addAll(0, appliedFilters)
        if (filterQuery?.isFirstPage == true) {
            guidedSearchItems.add(0, sortGuide)
            guidedSearchItems.add(1, filterGuide)
        }
        // Chips are only pushed to the adapter while pageNo is below 5, so later pages leave the
        // chip row as it was.
        if (guidedSearchItems.isNotEmpty() && plpResponseWrapper.pageNo < 5) {
            filterChipAdapter?.setGuidedSearchItems(guidedSearchItems)
            if (filterChipSelectedCount > 0) {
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

    private fun updateListTitle(listTitleFromServer: String?) {
        var title: String?
        if (filterQuery?.queryType == FilterQuery.FilterType.RecommendationsForYou && filterQuery?.pageKey.isNullOrEmpty()) {
            title = hostContext?.getString(com.fsn.nykaa.superstore.R.string.plp_recommendations_title)
            setListTitle(title!!)
            return
        }
        // Priority: price drop, then recommendation pageKey, then server title, then listTitle,
        // then filterQuery text, then "Product List".
        title = if (filterQuery?.queryType == FilterQuery.FilterType.PriceDropProducts) {
            context?.getString(com.fsn.nykaa.superstore.R.string.price_drop_products)
        } else if (filterQuery?.queryType == FilterQuery.FilterType.RecommendationsForYou) {
            filterQuery?.pageKey ?: ""
        } else if (!TextUtils.isEmpty(listTitleFromServer)) {
            listTitleFromServer
        } else if (!TextUtils.isEmpty(listTitle)) {
            listTitle
        } else {
            filterQuery?.toString().takeIf { !it.isNullOrEmpty() } ?: "Product List"
        }
        setListTitle(title!!)
    }


    private fun observeBestPriceState() {
        // Collection pauses while the fragment is below STARTED.
        lifecycleScope.launchWhenStarted {
            getBestPriceViewModelFor().stateFlow.collect(BestPriceStateCollector())
        }
    }

    private fun setListTitle(title: String) {
        currentCategoryName = title
        binding.j.g.text = title
        // Before the first response arrives only the title is set; the count is left alone.
        if (::plpResponseWrapper.isInitialized) {
            // Buy-again adds one to the count, so totalFound 10 shows the count for 11.
            binding.j.f.text = if (handleBuyAgain()) formatProductCount(
                    plpResponseWrapper.totalFound + 1
                ) else formatProductCount(
                    plpResponseWrapper.totalFound
                )
            // Hidden when totalFound is 0, even if buy-again would add one.
            binding.j.f.visibility = if (plpResponseWrapper.totalFound == 0) View.GONE else View.VISIBLE
        }
    }

    private fun observeCartState() {
        lifecycleScope.launchWhenStarted {
            cartViewModel.state.collect(CartStateCollector())
        }
    }


    private fun applyBottomMargin() {
        (binding.n.layoutParams as RelativeLayout.LayoutParams).let {
            it.bottomMargin = computeBottomMargin()
            binding.n.layoutParams = it
            binding.n.requestLayout()
        }
    }
}
