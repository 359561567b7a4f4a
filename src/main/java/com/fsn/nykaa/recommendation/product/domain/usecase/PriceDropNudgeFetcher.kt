/*
 * Sends each product's SKU and positive price from a PLP model to the price-drop nudge use case,
 * then writes the returned nudges onto the same product objects in place. Subclasses call
 * fetchPriceDrop from a coroutine; a failure result is only logged and leaves the model unchanged.
 */
package com.fsn.nykaa.recommendation.product.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.isNull
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.plp_price_drop_nudges.data.model.PriceDropNudge
import com.fsn.nykaa.plp_price_drop_nudges.domain.usecase.PriceDropNudgesUseCase
import com.fsn.nykaa.util.Logger

abstract class PriceDropNudgeFetcher(
    private val priceDropNudgesUseCase: PriceDropNudgesUseCase
) {
    private val logTag = PriceDropNudgeFetcher::class.java.simpleName

    private fun buildSkuPriceMap(model: PLPModel): HashMap<String, Double> {
        val skuMap = hashMapOf<String, Double>()
        // A positive bestPrice.price is preferred, and finalPrice is used only when bestPrice
        // itself is null. A product whose bestPrice exists but has a null or non-positive price
        // gets no entry: bestPrice 0 with finalPrice 500 is skipped. A repeated SKU keeps the
        // later price.
        for (product in model.productList) if (product.bestPrice?.price != null && product.bestPrice.price > 0) skuMap[product.sku] =
            product.bestPrice.price else if (product.bestPrice == null && product.finalPrice > 0) skuMap[product.sku] =
            product.finalPrice
        return skuMap
    }

    protected suspend fun fetchPriceDrop(productModel: PLPModel) {
        Logger.logDebug(logTag, "fetchPriceDrop() called")
        // An empty product list returns before any use-case call is made.
        if (productModel.productList.size <= 0) return

        when (val result = priceDropNudgesUseCase.execute(buildSkuPriceMap(productModel))) {
            is ApiResult.Failure -> {
                Logger.logDebug(logTag, "getPriceDropNudges Error:- $result")
                kotlin.runCatching { result.code.toInt() }
                    .onFailure { ex -> Logger.logInfo(logTag, "NumberFormatException-${ex.message}") }
            }

            is ApiResult.Success -> {
                Logger.logDebug(logTag, "fetchPriceDrop Success:- $result")
                with(result.data as HashMap<String, PriceDropNudge>) {
                    for (product in productModel.productList) {
                        // A nudge that is already set is kept. A SKU missing from the response map
                        // yields null, so that product stays without a nudge.
                        if (isNull(product.priceDropNudge)) product.setPriceDropNudge(this[product.sku])
                        Logger.logDebug(
                            logTag, "fetchPriceDrop Success for product ${product.sku} and price nudge is:- ${product.getPriceDropNudge()}"
                        )
                    }
                }
            }
        }
    }
}
