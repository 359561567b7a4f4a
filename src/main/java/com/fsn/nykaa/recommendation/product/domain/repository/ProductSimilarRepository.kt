/*
 * Suspending fetch of similar products for the given query map.
 */
package com.fsn.nykaa.recommendation.product.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface ProductSimilarRepository {
    suspend fun fetchSimilar(queryMapParams: HashMap<String, String>): ApiResult<Any>
}
