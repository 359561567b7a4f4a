package com.fsn.nykaa.plp2.presentation.ui

import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.helper.AppEventTracker
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper2
import com.fsn.nykaa.model.objects.SearchTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.analytics.PlpAnalytics
import com.fsn.nykaa.plp.configurable.callbacks.ConfigurableProductCallback
import com.fsn.nykaa.plp.model.GuidedSearchItem
import com.fsn.nykaa.plp.offerlanding.views.PLPOfferLandingFragment
import com.fsn.nykaa.plp2.domain.model.PlpListState
import com.fsn.nykaa.plp2.presentation.CartActionListener
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemVisibilityFilter
import com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationView
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.util.AppPreferences
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import com.google.android.material.appbar.AppBarLayout

class PlpFragment : PlpFragmentHilt(), ConfigurableProductCallback, ProductListListener,
    ProductRecommendationView, ItemVisibilityFilter, CartActionListener {

    private var hasResponse: Boolean = false

    private var filterRequestPending: Boolean = false

    private var canLoadNextPage: Boolean = false

    private var currentPageIndex: Int = 0

    private var productAdapter2: PlpAdapter? = null

    private var alternateListSource: PlpAdapter2? = null

    private var isGridMode: Boolean = false

    private var isPageEnabled: Boolean = false

    private var isEndOfResults: Boolean = false

    private var isSortInitialized: Boolean = false

    private var forceFilterSync: Boolean = false

    private var hasEntityValue: Boolean = false

    private var entityLastValue: String? = ""

    private var isFirstResponse: Boolean = true

    private var isEmptyState: Boolean = false

    private var hasPendingRefresh: Boolean = false

    private var apiSuccessCount: Long = 0

    private var apiFailureCount: Long = 0

    private lateinit var plpResponseWrapper: PlpListState

    private val filterGuide = GuidedSearchItem()

    private lateinit var mOnOffsetChangedListener: AppBarLayout.OnOffsetChangedListener

    private var activityResultLauncher: ActivityResultLauncher<*>? = null

    private fun handleSearchResponse(responseWrapper: PlpListState, plpSearch: Boolean) {
        // One-time work (load callback, page view, coupon event) runs only for the first response.
        // Later pages refresh the did-you-mean state instead.
        if (isFirstResponse) {
            onProductListLoaded(filterQuery, responseWrapper.products)
            AppPreferences.getTrackSearchClickAction(context)
            filterQuery?.let { filterQuerys->
                trackPageView(filterQuerys, responseWrapper.plpModel, plpSearch)
            }
            isFirstResponse = false
            filterQuery?.let {
                if (it.tag == "coupon") {
                    MixPanelEventHelper2.trackCouponListingLoad(requireContext())
                }
            }
            showRevampedCards(responseWrapper)
        } else {
            showRevampedCards(responseWrapper)
            updateDidYouMean(hostContext, responseWrapper.products, filterQuery)
        }
        if (!responseWrapper.plpModel.entityValue.isNullOrEmpty()) {
            // The entity value is a pipe-separated path and only its last segment is kept. For
            // example "Makeup|Lips|Lipstick" gives "Lipstick". The non-empty check guarantees
            // split returns at least one element.
            val values = responseWrapper.plpModel.entityValue!!.split("|")
            entityLastValue = values[values.size - 1]
            updateOfferNudges()
            hasEntityValue = true
        }

        // Buy-again is turned on when forced, or for a search whose entity is a Brand
        // (case-insensitive) with coverage of exactly 100.
        if (forceFilterSync || (plpSearch && responseWrapper.plpModel.entityType.equals(
                "Brand",
                true
            ) && responseWrapper.plpModel.entityCoverage == 100)
        ) {
            if (isGridMode) alternateListSource?.setBuyAgainShown(true)
            else productAdapter2?.enableBuyAgain(true)
        }


        // Deep-link filter values are merged only for keys that match a filter menu in this
        // response. Each value is comma-separated, so "12,15" adds two values under that key.
        if (filterQuery?.deepLinkFilterParams != null) {
            for ((key, value1) in filterQuery!!.deepLinkFilterParams) {
                for (filterMenu in responseWrapper.filterMenus) {
                        if (filterMenu.key != null && filterMenu.key == key) {
                            val aValue: Array<String> =
                                value1!!.split(",").toTypedArray()
                            for (aValue1 in aValue) {
                                filtersMap.addFilterValue(
                                    key,
                                    aValue1
                                )
                            }
                        }
                }
            }

            // The badge shows the total number of selected values across all keys, not the number
            // of keys. Two brands and one price range give "3".
            if (filtersMap.selectedFilterCount() > 0) {
                var totalQueuedCount = 0
                for (col in filtersMap.selectedFilterKeys()) {
                    val valueList: Collection<String> =
                        filtersMap.getSelectedValues(col)
                    totalQueuedCount = totalQueuedCount + valueList.size
                }
                filterGuide.key = totalQueuedCount.toString()
                updateFilterBadge()
            } else {
                filterGuide.isSelected = false
            }
            filterQuery!!.clearExtraParams()
        }

        hasResponse = true
        // From here on the stored state is read, and the guided-search rebuild below modifies this
        // same object.
        plpResponseWrapper = responseWrapper
        binding.layoutCategoryOverlay.hide()
        binding.rlProductParentLayout.show()
        // When the response has no guided search, it is rebuilt with one item per facet across all
        // open filters. If there are no open filters, guidedSearch stays empty.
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
        updateGuidedSearch()

        if (plpResponseWrapper.topOffers != null) {
            // Banners are reset and reloaded only for page 1, so later pages keep the banners
            // already shown.
            if (plpResponseWrapper.pageNo == 1) {
                resetTopBanners()
                loadTopBanners(plpResponseWrapper.topOffers!!)
            }
        }
        // Search redirection is recorded for both deep-link and productsUrl redirects, except when
        // the tracker's search type is the trending type.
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
                searchTracker!!.setIsSearchRedirection(true)
                searchTracker!!.trackEvents(context, storeId)
            }
            handleDeepLink(responseWrapper.deepLinkUrl, filterQuery, true, true)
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
            // A response with no filter menus is shown as the no-products error page, unless the
            // query type is RecommendationsForYou or PriceDropProducts.
            if (responseWrapper.filterMenus.isEmpty() && filterQuery?.queryType != FilterQuery.FilterType.RecommendationsForYou && filterQuery?.queryType != FilterQuery.FilterType.PriceDropProducts) {
                // A NullPointerException while switching views is caught and only printed, so the
                // error page may be partly shown.
                try {
                    binding.headerLayout.tvHeaderText.hide()
                    binding.pbIncenter.hide()
                    binding.rlProductParentLayout.show()
                    binding.filterBarLayout.llFilterbarParent.hide()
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
                    binding.internetErrorLayout.ivInternetError.setImageResource(R.drawable.img_bad_request)
                    AppEventTracker.trackErrorPageLoad(null, getString(R.string.no_products), "plp", requireContext())
                } catch (npe: NullPointerException) {
                    npe.printStackTrace()
                }
            } else {
                setHeaderTitle(responseWrapper.title)
                binding.rlProductParentLayout.show()
                binding.headerLayout.tvHeaderText.show()
                canLoadNextPage = true
                val isFromSearch = updateAdapterList(responseWrapper.viewModels)
                // Empty-result rule. totalFound <= 0 alone is enough for every query type except
                // RecommendationsForYou, which never lands here. PriceDropProducts also needs a
                // last page with no view models and both adapters present and holding zero items.
                if (responseWrapper.totalFound <= 0 && filterQuery?.queryType != FilterQuery.FilterType.RecommendationsForYou &&
                    (filterQuery?.queryType != FilterQuery.FilterType.PriceDropProducts
                            || responseWrapper.viewModels.size <= 0 && responseWrapper.lastPage &&
                            productAdapter2 != null && productAdapter2!!.items != null
                            && productAdapter2!!.items.size == 0 &&
                            alternateListSource != null &&
                            alternateListSource!!.items != null &&
                            alternateListSource!!.items.size == 0)
                ) {
                    try {
                        binding.headerLayout.tvHeaderText.hide()
                        binding.appBarLayout.removeOnOffsetChangedListener(mOnOffsetChangedListener)
                        binding.pbIncenter.hide()
                        binding.rlProductParentLayout.show()
                        binding.filterBarLayout.llFilterbarParent.hide()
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
                        val queryType = filterQuery?.queryType?.name
                        // The enum name is compared as text. The search message wraps the query in
                        // quotes, so lipstick shows as "lipstick".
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
                            binding.internetErrorLayout.ivInternetError.setImageResource(R.drawable.bad_request)
                            AppEventTracker.trackErrorPageLoad(null, getString(R.string.no_products), "plp", requireContext())
                        } else {
                            binding.internetErrorLayout.ivInternetError.setImageResource(R.drawable.img_bad_request)
                            AppEventTracker.trackErrorPageLoad(null, getString(R.string.no_products), "plp", requireContext())
                        }
                    } catch (npe: NullPointerException) {
                    }
                } else {
                    binding.rvProductList.show()
                    if (filterQuery != null && filterQuery!!.isFirstPage != null) filterQuery!!.isFirstPage
                    binding.filterBarLayout.llFilterbarParent.visibility = View.GONE
                    filterRequestPending = false
                    isEndOfResults = responseWrapper.lastPage
                    // A page that comes back empty but is not the last one turns off the load-more
                    // state and updates the footer.
                    if (responseWrapper.viewModels.size == 0 && !isEndOfResults) {
                        setLoadingMore(false)
                        updateFooter(true, false)
                    }
                    var spellingSuggestion = ""
                    // Correction headers are checked in order: did-you-mean, then suggestions,
                    // then approximate results, and only the first present one is shown.
                    // spellingSuggestion is later passed to the search tracker and stays "" when
                    // none applies.
                    if (responseWrapper.didYouMean != null) {
                        showSearchCorrectionHeader()
                        spellingSuggestion =
                            responseWrapper.didYouMean?.optString("dym_word", "")!!
                        showDidYouMean(
                            spellingSuggestion,
                            responseWrapper.totalFound,
                            filterQuery
                        )
                    } else if (responseWrapper.suggestions != null) {
                        showSearchCorrectionHeader()
                        spellingSuggestion = responseWrapper.suggestionWord
                        showSuggestedSearch(
                            spellingSuggestion,
                            plpResponseWrapper.totalFound,
                            filterQuery
                        )
                    } else if (responseWrapper.isApproxResultsShown) {
                        showSearchCorrectionHeader()
                        showApproxResultsMessage(responseWrapper.uiMessage)
                        if (searchTracker != null) {
                            if (!searchTracker?.isTracked!!) {
                                searchTracker?.setAlternateResult(true)
                            }
                        }
                    }
                    if (responseWrapper.viewModels.size > 0) {
                        // Impressions are sent once per enable, and the flag is reset so later
                        // pages do not resend them until it is set again.
                        if (isPageEnabled) {
                            trackProductImpressions(hostContext, responseWrapper.products)
                            isPageEnabled = false
                        }
                    }
                    refreshListState()
                    // Sort order is chosen only once. appSortingNew is read as a decimal index
                    // into sortOptions(), so "2" selects sortOptions()[2]; a non-numeric value
                    // makes toInt() throw. Without it, Search queries take index 0 and all other
                    // types take index 1.
                    if (!isSortInitialized) {
                        if (!TextUtils.isEmpty(responseWrapper.appSortingNew)) {
                            val sortOrder = responseWrapper.appSortingNew
                            if (filterQuery != null) {
                                filterQuery!!.sortOrder =
                                    FilterQuery.SortOrder.valueOf(
                                        sortOptions().get(sortOrder.toInt())
                                            .toString()
                                    )
                            }
                        } else {
                            val filterType = filterQuery?.queryType
                            if (filterQuery != null) filterQuery!!.sortOrder =
                                if (filterType == FilterQuery.FilterType.Search) FilterQuery.SortOrder.valueOf(
                                    sortOptions().get(0).toString()
                                ) else FilterQuery.SortOrder.valueOf(
                                    sortOptions().get(1).toString()
                                )
                        }
                        updateSortSelection()
                        isSortInitialized = true
                    }
                    // "No more products" shows either on the last page or when currentPageIndex
                    // equals totalFound.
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
                    // Search results are tracked only while the tracker has not fired yet and the
                    // search type is not the trending type.
                    if (searchTracker != null && !searchTracker?.isTracked!!) {
                        val value =
                            if (searchTracker == null || searchTracker!!.searchType == null) null else searchTracker!!.searchType.value
                        if (value != SearchTracker.SearchType.TrendingAtNykaa.value) {
                            for (product in responseWrapper.products) {
                                val context = requireContext()
                                // The bulk tag is set by the first product with non-zero
                                // conversionUnits, and only when both the remote flag and the
                                // user's packs flag are on. The loop stops at that product.
                                if (product != null && RemoteConfigHelper.isEnabled("ss_packs_config") &&
                                    User.getInstance(context).isPacksConfig && product.conversionUnits != 0) {
                                    searchTracker?.setBulkTagVisible(true)
                                    break
                                }
                            }
                            val listOfProducts: List<Product> =
                                responseWrapper.products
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
        // Search result analytics are sent only when a search query is stored in preferences.
        if (AppPreferences.hasSearchQuery(requireActivity())) {
            PlpAnalytics.getInstance2(hostContext)
                .sendSearchResult(requireActivity(), plpResponseWrapper.totalFound)
        }
        // Counts every handled response, including empty and redirect ones, and reports the
        // running total.
        apiSuccessCount += 1.toLong()

        incrementLoadMetric("plp_api_success", apiSuccessCount)

        // The load trace is stopped only when a refresh is pending. Clearing the flag makes sure
        // it stops once.
        if (hasPendingRefresh) {
            stopLoadTrace()
            hasPendingRefresh = false
        }
    }
}
