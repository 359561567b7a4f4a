/*
 * Suspending fetch of product search results for the given query parameters.
 */
package com.fsn.nykaa.recommendation.product.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface ProductSearchRepository {
    suspend fun fetchSearchResults(queryParams: HashMap<String, String>): ApiResult<*>
}
