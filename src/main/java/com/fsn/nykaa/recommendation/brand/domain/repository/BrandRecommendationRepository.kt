/*
 * Suspending fetch of recommended brands for the given query parameters.
 */
package com.fsn.nykaa.recommendation.brand.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface BrandRecommendationRepository {
    suspend fun fetchBrands(queryParams: HashMap<String, String>): ApiResult<Any>
}
