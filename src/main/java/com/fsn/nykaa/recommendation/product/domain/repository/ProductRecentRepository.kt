/*
 * Suspending fetch of recently viewed products for the given query map.
 */
package com.fsn.nykaa.recommendation.product.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface ProductRecentRepository {
    suspend fun fetchRecent(queryMapParams: HashMap<String, String>): ApiResult<Any>
}
