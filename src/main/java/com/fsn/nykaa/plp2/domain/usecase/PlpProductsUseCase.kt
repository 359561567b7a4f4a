/*
 * Turns a parsed product page into listing rows and merges them into one PlpListState shared
 * across pages. prepareProductsData first lets the state absorb the model, then maps products to
 * row types, may prepend a buy-again row, and passes the rows on. checkInOutStockProducts then
 * either appends the rows as they are or, when sort_plp is on, shows in-stock rows and holds
 * out-of-stock rows until the last page. In that case it also attaches price-drop nudges and sets
 * the paging flags.
 */
package com.fsn.nykaa.plp2.domain.usecase

import com.fsn.nykaa.AppConfig
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel
import com.fsn.nykaa.dynamichomepage.model.Widget
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.model.PLPListModel
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.plp2.domain.model.PlpListState
import com.fsn.nykaa.plp_price_drop_nudges.data.model.PriceDropNudge
import com.fsn.nykaa.plp_price_drop_nudges.domain.usecase.PriceDropNudgesUseCase
import com.fsn.nykaa.util.Logger
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Keeps one PlpListState across page loads. Subclasses set pageNo before calling
 * prepareProductsData, so the state and buy-again placement follow the page just requested.
 */
abstract class PlpProductsUseCase(private val plpPriceDropNudgesUseCase: PriceDropNudgesUseCase) {
    private val logTag: String = PlpProductsUseCase::class.java.simpleName
    /**
     * Subclasses return this on success, so callers always get the same mutable instance.
     */
    val plpState: PlpListState = PlpListState()
    protected var pageNo: Int = 0

    private suspend fun checkInOutStockProducts(
        list: ArrayList<PLPListModel>, plpModel: PLPModel
    ) {
        Logger.logDebug(logTag, "checkInOutStockProducts() called pageNo:" + this.pageNo)
        val currentInStockList = ArrayList<PLPListModel>()
        var currentOutOfStockCount = 0
        plpState.isInStockAvailable = false

        val isSortPlpEnabled = RemoteConfigHelper.isEnabled("sort_plp")

        // Do not segregate the list, only add into the view models.
        if (!isSortPlpEnabled) {
            // In this branch the count is the raw product list size, including products that
            // produced no row. isMoreAvailable and isLastPage keep their previous values.
            plpState.viewModels.addAll(list)
            plpState.productCount = plpModel.productList.size
            plpState.productOffset = plpState.productOffset + plpState.productCount
            plpState.isInStockAvailable = true
            return
        }

        // Works on a copy of the earlier pages' rows and swaps it into plpState at the end, so new
        // rows follow them.
        val productListModelsForView = ArrayList(plpState.viewModels)

        // Rows whose viewType is neither buy_again nor product_type are not added in this branch.
        // A product_type row must be a ProductWidgetType or the cast fails.
        for (plpListModel in list) {
            if (plpListModel.viewType == "buy_again") {
                productListModelsForView.add(plpListModel)
            } else if (plpListModel.viewType == "product_type") {
                val product: Product = (plpListModel as PLPListModel.ProductWidgetType).product

                if (product.isInStock) {
                    currentInStockList.add(plpListModel)
                    productListModelsForView.add(plpListModel)
                    plpState.isInStockAvailable = true
                } else {
                    currentOutOfStockCount++
                    plpState.outOfStockList.add(plpListModel)
                }

            }
        }
        if (currentInStockList.size != 0) {
            // Holds only this page's in-stock rows, so nudge prices come from this page alone.
            plpState.inStockList = currentInStockList
            val hashMap: HashMap<String, Double> = collectPrices(plpState.inStockList)

            if (hashMap.isNotEmpty()
                && RemoteConfigHelper.isEnabled("ss_plp_new_card_revamp")
            ) {
                when (val apiResponse = plpPriceDropNudgesUseCase.execute(hashMap)) {
                    is ApiResult.Success -> {
                        Logger.logDebug(logTag, "getPriceDropNudges Success:- $apiResponse")
                        val priceDropNudgeList: HashMap<String, PriceDropNudge> =
                            apiResponse.data as HashMap<String, PriceDropNudge>
                        // The loop covers every shown row, including rows from earlier pages, but
                        // fills only rows without a nudge. A SKU missing from the response sets
                        // null.
                        for (viewModel in productListModelsForView) {
                            if (viewModel.viewType == "product_type"
                                && viewModel is PLPListModel.ProductWidgetType
                            ) {
                                if (viewModel.product.priceDropNudge == null) {
                                    viewModel.product.setPriceDropNudge(
                                        priceDropNudgeList[viewModel.product.sku])
                                    Logger.logDebug(logTag,
                                        "getPriceDropNudges Success:- "
                                        + viewModel.product.getPriceDropNudge())
                                }
                            }

                        }
                    }

                    is ApiResult.Failure -> {
                        Logger.logDebug(logTag, "getPriceDropNudges Error:- $apiResponse")
                        try {
                            apiResponse.code.toInt()
                        } catch (_: NumberFormatException) {
                        }
                    }

                    else -> {}
                }
            }
        }

        var addedOutOfStockCount = 0
        // On the last page all held-back out-of-stock rows go to the end.
        if (plpModel.stopFurtherCall == 1) {
            plpState.isInStockAvailable = true
            productListModelsForView.addAll(plpState.outOfStockList)
            addedOutOfStockCount = plpState.outOfStockList.size
        }

        plpState.viewModels = productListModelsForView
        // Example: a middle page with 12 in-stock and 8 out-of-stock products gives 12. A last
        // page with 5 in-stock and 20 held rows gives 25. productOffset grows by that count.
        plpState.productCount = currentInStockList.size + addedOutOfStockCount
        plpState.productOffset = plpState.productOffset + plpState.productCount

        Logger.logDebug(logTag, "pageNo:" + plpState.pageNo
            + " - checkInOutStockProducts currentInStockList.size:- " + currentInStockList.size
            + " - currentOutOfStockCount:- " + currentOutOfStockCount
            + " -productListModelsForView.size:- " + plpState.viewModels.size
        )

        // More is wanted only when stopFurtherCall is 0 and either the row count is still under
        // AppConfig.maxRetries or this page had no in-stock rows.
        plpState.isMoreAvailable =
            (plpState.viewModels.size < AppConfig.maxRetries
                && plpModel.stopFurtherCall == 0)
        if (!plpState.isMoreAvailable && currentInStockList.size == 0
            && plpModel.stopFurtherCall == 0
        ) {
            plpState.isMoreAvailable = true
        }

        plpState.isLastPage = plpModel.stopFurtherCall == 1
    }

    /**
     * Maps SKU to price and prefers a positive bestPrice. finalPrice is used only when bestPrice
     * is null, so a zero bestPrice drops the product. A repeated SKU keeps the last price.
     */
    private fun collectPrices(list: ArrayList<PLPListModel>): HashMap<String, Double> {
        val hashMap: HashMap<String, Double> = HashMap<String, Double>()

        for (plpListModel in list) {
            val product: Product = (plpListModel as PLPListModel.ProductWidgetType).product

            if (product.bestPrice != null && product.bestPrice.price > 0.0) {
                hashMap.put(product.sku, product.bestPrice.price)
            } else if (product.bestPrice == null && product.finalPrice > 0.0) {
                hashMap.put(product.sku, product.finalPrice)
            }
        }

        return hashMap
    }

    /**
     * Returns true when at least one related-searches widget row was built. When productList is
     * null, only the state is updated.
     */
    protected suspend fun prepareProductsData(
        model: PLPModel,
        resetValues: Boolean
    ): Boolean {
        Logger.logDebug(logTag, "prepareProductsData() called pageNo:" + this.pageNo)

        var isBrandPromotionSlidingWidgetExist = false
        // Must run first: with resetValues it clears viewModels, outOfStockList and productOffset
        // before the new rows are added.
        plpState.applyPlpModel(model, this.pageNo, resetValues)
        val productList: ArrayList<Product> = model.productList
        val jsonParser: Gson = GsonBuilder().create()
        if (isNotNull(productList)) {
            val filterList = ArrayList<PLPListModel>(productList.size)

            for (i in 0..<productList.size) {
                val product: Product = productList.get(i)

                // Other objectTypes, and related searches with the flag off or no JSON, produce no
                // row.
                if (product.objectType.equals("product", ignoreCase = true)) {
                    val productModel: PLPListModel =
                        PLPListModel.ProductWidgetType(product)
                    filterList.add(productModel)
                } else if (product.objectType.equals(
                        "related_searches",
                        ignoreCase = true
                    )
                    && RemoteConfigHelper.isEnabled("related_searches")
                    && product.productJson != null
                ) {
                    val componentModel: ComponentModel =
                        jsonParser.fromJson(
                            product.productJson.toJsonString(),
                            Widget::class.java
                        )
                    val productModel: PLPListModel =
                        PLPListModel.SlidingWidgetType(componentModel)
                    filterList.add(productModel)
                    isBrandPromotionSlidingWidgetExist = true
                }
            }

            // Subclasses advance pageNo before this call, so it is 1 only for the first page.
            if (this.pageNo == 1 && RemoteConfigHelper.isEnabled("ss_buy_again")) {
                filterList.add(0, PLPListModel.BuyAgainWidgetType())
            }

            checkInOutStockProducts(filterList, model)
        }

        return isBrandPromotionSlidingWidgetExist
    }
}
