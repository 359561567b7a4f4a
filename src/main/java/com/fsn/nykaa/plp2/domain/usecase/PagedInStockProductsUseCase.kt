/*
 * Gathers in-stock products across successive listing pages until at least requiredCount are
 * collected or the page number passes totalPageCount. The page counter and the collected list stay
 * on the instance between calls, so a later call continues from where the last one stopped. invoke
 * clears that state when resetPage is set, adjusts the query map and then calls
 * fetchInStockProducts. That method loops over repository pages, filters each parsed product and
 * returns either a copy of the list or an empty list.
 */
package com.fsn.nykaa.plp2.domain.usecase

import android.content.Context
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper
import com.fsn.nykaa.pdp.utils.enums.VariantOption
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.plp2.domain.repository.ProductRepository
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

class PagedInStockProductsUseCase(
    private val plpRepository: ProductRepository,
) {
    private val TAG = PagedInStockProductsUseCase::class.java.simpleName
    private var pageNo = 0
    /**
     * Grows across calls until resetPage is passed, and holds only variant products that pass
     * every filter below.
     */
    private val inStockProducts = ArrayList<Product>()

    suspend operator fun invoke(
        queryParams: HashMap<String, String>,
        enableBulkQty: Boolean,
        resetPage: Boolean,
        requiredCount: Int,
        totalPageCount: Int,
        context: Context,
    ): ApiResult<Any?> {
        if (resetPage) {
            pageNo = 0
            inStockProducts.clear()
        }
        // After a reset the counter goes from 0 to 1, so the first request is for page 1.
        pageNo++
        if (enableBulkQty)
            queryParams["enable_bulk_qty"] = enableBulkQty.toString()
        queryParams.remove("from_landing")
        Logger.logDebug(TAG, "pageNo- $pageNo, invoke called with queryParams:- $queryParams")
        return fetchInStockProducts(queryParams, enableBulkQty, resetPage, requiredCount, totalPageCount, context)
    }

    private suspend fun fetchInStockProducts(
        queryParams: HashMap<String, String>,
        enableBulkQty: Boolean, resetPage: Boolean,
        requiredCount: Int,
        totalPageCount: Int,
        context: Context,
    ): ApiResult<Any?> {
        // Example: requiredCount 4 and totalPageCount 3. Page 1 keeps 3 items and page 2 keeps 2,
        // so the loop stops after page 2 with 5 items, and all 5 are returned without trimming.
        while (inStockProducts.size < requiredCount && pageNo <= totalPageCount) {
            queryParams["page_no"] = pageNo.toString()
            val response: ApiResult<Any?> = plpRepository.fetchProducts(queryParams)
            if (response is ApiResult.Success) {
                Logger.logDebug(TAG, "ApiResponse.Success")
                val listProductData =
                    JSONObject(response.data.toJsonString())
                val productList =
                    PLPModel().parseProductListAPI(listProductData).productList
                productList.forEach {
                    // Both the filtering and the result use the option-specific variant, not the
                    // listing product.
                    val variantProduct = it.optionSpecificProduct
                    if (variantProduct.isInStock) {
                        // The cart map is keyed by the nested option-specific product's id when
                        // there is one, and by the variant's own id otherwise; any non-null entry
                        // excludes the product.
                        val hasItemAlreadyInCart =
                            isNotNull(
                                User.getCartItemDataMap(context)[
                                    if (variantProduct.optionSpecificProduct != null) variantProduct.optionSpecificProduct.id else variantProduct.id,
                                ],
                            )
                        if (!hasItemAlreadyInCart) {
                            // Products whose option type is shades or size are left out.
                            if (ProductModelHelper.getInstance(context).getOptionType(variantProduct) != VariantOption.ShadesOption &&
                                ProductModelHelper.getInstance(context).getOptionType(variantProduct) != VariantOption.SizeOption
                            ) {
                                inStockProducts.add(variantProduct)
                            }
                        }
                    }
                }
                Logger.logDebug(TAG, "For pageNo = $pageNo inStockProducts.size = ${inStockProducts.size}")
            } else if (response is ApiResult.Failure) {
                // A failure ends the call only when nothing has been collected yet; otherwise that
                // page is skipped and the loop moves to the next one.
                if (inStockProducts.size == 0) {
                    return response
                } else {
                    Logger.logInfo(TAG, "ApiResponse.Error")
                }
            }
            pageNo++
        }
        // Falling short of requiredCount gives an empty success, not a partial list; a full result
        // is a copy, so the caller cannot change the stored list.
        return if (inStockProducts.size < requiredCount) {
            ApiResult.Success(ArrayList<Product>())
        } else ApiResult.Success(ArrayList(inStockProducts))
    }
}
