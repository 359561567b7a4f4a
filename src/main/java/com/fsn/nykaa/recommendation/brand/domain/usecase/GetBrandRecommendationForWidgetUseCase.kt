/*
 * Builds the widget query map and fetches through the repository. On success it round-trips the
 * untyped payload through JSON into a BrandsModel, and it returns failures unchanged.
 */
package com.fsn.nykaa.recommendation.brand.domain.usecase

import android.text.TextUtils
import com.fsn.nykaa.common.data.model.BrandsModel
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.recommendation.brand.domain.repository.BrandRecommendationRepository
import com.fsn.nykaa.util.Logger
import com.google.gson.Gson

/**
 * Fetches brand recommendations for the widget and maps a successful
 * response to a [BrandsModel].
 */
class GetBrandRecommendationForWidgetUseCase(
    private val brandRecommendationRepository: BrandRecommendationRepository
) {

    private val logTag = GetBrandRecommendationForWidgetUseCase::class.java.simpleName

    companion object {}

    suspend operator fun invoke(
        brandsCount: String?,
        landingPage: String
    ): ApiResult<Any> {

        // page_no is fixed at 1, so only the first page is ever requested, and source carries
        // landingPage as given.
        val queryParams = HashMap<String, String>().apply {
            put("page_no", "1")
            put("source", landingPage)
            // num_brands is only sent when an explicit count is provided
            if (!TextUtils.isEmpty(brandsCount)) {
                // The !! cannot throw here because TextUtils.isEmpty returns true for null. This
                // branch runs only for a non-null, non-empty count, for example "10" but not null
                // or "".
                put("num_brands", brandsCount!!)
            }
        }

        Logger.logDebug(logTag, " invoke called with queryParams:- $queryParams")

        return when (val result =
            brandRecommendationRepository.fetchBrands(queryParams)) {
            is ApiResult.Success<*> -> {
                Logger.logDebug(logTag, "ApiResponse.Success")
                val data = result.data
                // Serialising the generic payload back to JSON and parsing it with Gson yields the
                // typed model. The result is still wrapped as ApiResult<Any>, so callers have to
                // cast it.
                val brandsModel =
                    Gson().fromJson(data.toJsonString(), BrandsModel::class.java)
                ApiResult.Success<Any>(brandsModel)
            }
            is ApiResult.Failure -> {
                Logger.logInfo(logTag, "ApiResponse.Error")
                result
            }
        }

    }
}
