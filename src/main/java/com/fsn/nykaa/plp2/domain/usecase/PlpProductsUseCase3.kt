/*
 * Builds the query for one page of search results, sends it through the product repository and
 * turns a successful response into the list state kept by the base use case. Each loadPage call
 * moves the inherited page counter forward. It writes the paging, bulk-quantity, service and algo
 * keys into the caller's map in place, and it reads the search-service choice from remote config
 * on every call. A failed response is returned unchanged, after the counter has already advanced.
 */
package com.fsn.nykaa.plp2.domain.usecase

import android.text.TextUtils
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.plp2.domain.model.PlpListState
import com.fsn.nykaa.plp2.domain.repository.ProductRepository
import com.fsn.nykaa.plp_price_drop_nudges.domain.usecase.PriceDropNudgesUseCase
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

class PlpProductsUseCase3(
    private val plpRepository: ProductRepository,
    plpPriceDropNudgesUseCase: PriceDropNudgesUseCase,
) : PlpProductsUseCase(plpPriceDropNudgesUseCase) {
    private val tag = PlpProductsUseCase3::class.java.simpleName

    /**
     * Returns null when the remote config string cannot be parsed as JSON, and the caller then
     * falls back to unbxd.
     */
    private fun getSearchConfig(): JSONObject? {
        return try {
            JSONObject(RemoteConfigManager.getStringValue("gludoSearchResults"))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun loadPage(
        queryParams: HashMap<String, String>,
        sortAllowed: Boolean,
        enableBulkQty: Boolean,
        resetPage: Boolean,
    ): ApiResult<PlpListState> {
        // A reset restarts at page 1: pageNo goes to 0 and then 1, so from is 0, while the next
        // call without a reset gives page 2 and from 20.
        if (resetPage) {
            pageNo = 0
        }
        pageNo++
        queryParams["page_no"] = pageNo.toString()
        if (enableBulkQty) {
            queryParams["enable_bulk_qty"] = enableBulkQty.toString()
        }

        queryParams.remove("from_landing")

        // offset of the first product of this page, 20 products per page
        val fromValue = (pageNo - 1) * 20
        queryParams["from"] = fromValue.toString()

        // the remote config picks the search service, falling back to unbxd
        getSearchConfig()?.let { searchConfig ->
            queryParams["service"] = try {
                // A missing or false enabled flag selects unbxd.
                if (searchConfig.optBoolean("enabled", false)) "gludo" else "unbxd"
            } catch (e: Exception) {
                "unbxd"
            }
            // optString gives an empty string for a missing key, so algo is written only when the
            // config supplies one, and otherwise any algo already in the map stays.
            if (!TextUtils.isEmpty(searchConfig.optString("algo"))) {
                queryParams["algo"] = searchConfig.optString("algo")
            }
        } ?: run {
            queryParams["service"] = "unbxd"
        }

        // Sort is removed only while building the first page; since the same map is mutated, later
        // pages send sort only if the caller puts it back.
        if (pageNo == 1 && !sortAllowed) {
            queryParams.remove("sort")
        }
        Logger.logDebug(
            tag,
            "pageNo- $pageNo, invoke called "
                    + "with queryParams:- $queryParams"
        )

        val response = plpRepository.fetchSearchResults(queryParams)

        when (response) {
            is ApiResult.Success -> {
                Logger.logDebug(tag, "ApiResponse.Success , recent page: $pageNo")
                val jsonObject = JSONObject(response.data.toJsonString())
                val plpModel = PLPModel()
                // A parse failure is only logged, and prepareProductsData still runs with whatever
                // the model holds.
                try {
                    plpModel.parseProductListAPI(jsonObject)
                } catch (e: Exception) {
                    Logger.logDebug(tag, "Exception while PLPModel().parseProductListAPI , recent page: $pageNo ${e.localizedMessage}")
                }
                prepareProductsData(plpModel, resetPage)
                Logger.logDebug(tag, "ApiResponse.Success  parseProductListAPI()  and prepareProductsData() completed")
                // The returned state is the inherited plpState after prepareProductsData has
                // applied this page and the reset flag.
                return ApiResult.Success(plpState)
            }

            is ApiResult.Failure -> {
                Logger.logInfo(tag, "ApiResponse.Error , recent page: $pageNo \" ")
                return response
            }
        }
    }
}
