package com.fsn.nykaa.recommendation.product.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface ProductTrendingRepository {
    suspend fun fetchTrending(queryParams: HashMap<String, String>): ApiResult<*>

    // Takes the same query-map shape as fetchTrending.
    suspend fun fetchRelated(queryParams: HashMap<String, String>): ApiResult<*>
}
