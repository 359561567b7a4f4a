/*
 * Holds the listing state for a product list screen and folds each parsed page into it through
 * applyPlpModel. Every call replaces the current page's products. Header data such as title, URLs,
 * filters, guided search and suggestions is copied only on the first call or when reset is true,
 * and later pages leave it alone. The row lists and counters are built by the products use case,
 * and here only reset clears them.
 */
package com.fsn.nykaa.plp2.domain.model

import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.plp.filters.model.FilterMenu
import com.fsn.nykaa.plp.model.GuidedSearchItem
import com.fsn.nykaa.plp.model.OpenFilter
import com.fsn.nykaa.plp.model.PLPListModel
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.pdp.models.Product
import org.json.JSONArray
import org.json.JSONObject

class PlpListState {
    var didYouMean: JSONObject? = null
    var approxResultsShown: Boolean = false
    var initialized: Boolean = false
    var pageNo: Int = 0
    var isLastPage: Boolean = false

    var isInStockAvailable: Boolean = false
    var isMoreAvailable: Boolean = false
    var productCount: Int = 0
    var productOffset: Int = 0
    var totalFound: Int = 0
    var topOffers: JSONArray? = null
    var entityCoverage: Int = 0
    var suggestions: JSONObject? = null
    var title: String = ""
    var productsUrl: String = ""
    var deepLinkUrl: String = ""
    var appSortingNew: String = ""
    var suggestionWord: String = ""
    var filterMenus: ArrayList<FilterMenu> = ArrayList<FilterMenu>()
    var guidedSearch: ArrayList<GuidedSearchItem> = ArrayList<GuidedSearchItem>()
    /**
     * Out-of-stock rows held back across pages; inside this class only a reset call empties it.
     */
    var outOfStockList: ArrayList<PLPListModel> = ArrayList<PLPListModel>()
    var viewModels: ArrayList<PLPListModel> = ArrayList<PLPListModel>()
    var inStockList: ArrayList<PLPListModel> = ArrayList<PLPListModel>()
    var plpModel: PLPModel = PLPModel()
    var type: String = ""
    var entityType: String = ""
    var entityValue: String = ""
    var openFilters: ArrayList<OpenFilter> =  ArrayList<OpenFilter>()
    var uiMessage: String = ""
    var products: ArrayList<Product> = ArrayList<Product>()

    /**
     * Products are replaced before the early return, so every page updates them even when the
     * header copy is skipped.
     */
    fun applyPlpModel(plpModel: PLPModel, pageNo: Int, reset: Boolean) {
        this.pageNo = pageNo
        this.plpModel = plpModel
        products.clear()
        if (isNotNull(plpModel.productList)) {
            products.addAll(plpModel.productList)
        }
        // Example: the first call with reset false copies the headers and sets initialized. The
        // next call with reset false returns here. A call with reset true clears the lists and
        // copies the headers again.
        if (initialized && !reset) {
            return
        }
        initialized = true
        // Reset leaves inStockList, topOffers and the scalar fields alone. Scalars below are
        // overwritten only when the model's value is non-null, so a null in a new response keeps
        // the old value.
        if (reset) {
            productOffset = 0
            productCount = 0
            outOfStockList.clear()
            viewModels.clear()
            filterMenus.clear()
            guidedSearch.clear()
            openFilters.clear()
        }
        plpModel.title?.let { title = it }
        plpModel.productsUrl?.let { productsUrl = it }
        plpModel.deepLinkUrl?.let { deepLinkUrl = it }
        plpModel.appSortingNew?.let { appSortingNew = it }
        plpModel.suggestions?.let { suggestionWord = it.optString("suggestion_word", "") }
        // These lists are appended to, which works only because they are empty on the first call
        // or were just cleared by reset.
        plpModel.filterMenusList?.let { filterMenus.addAll(it) }
        plpModel.guidedSearchList?.let { guidedSearch.addAll(it) }
        totalFound = plpModel.totalFound
        plpModel.type?.let { type = it }
        plpModel.topOfferList?.let { topOffers = it }
        entityCoverage = plpModel.entityCoverage
        plpModel.entityType?.let { entityType = it }
        plpModel.entityValue?.let { entityValue = it }
        plpModel.suggestions?.let { suggestions = it }
        plpModel.didYouMean?.let { didYouMean = it }
        plpModel.uiMessage?.let { uiMessage = it }
        plpModel.noResultFoundShowingApproxResults?.let { approxResultsShown =  it }
        plpModel.openFilterArrayList?.let { openFilters.addAll(it) }
    }
}
