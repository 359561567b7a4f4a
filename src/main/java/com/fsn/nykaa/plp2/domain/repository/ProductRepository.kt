/*
 * Suspending sources of listing products, search results and recommendations; each takes nullable
 * query parameters and returns an untyped result.
 */
package com.fsn.nykaa.plp2.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface ProductRepository {
    suspend fun fetchProducts(queryParams: HashMap<String, String>?): ApiResult<Any?>

    suspend fun fetchSearchResults(queryParams: HashMap<String, String>?): ApiResult<Any?>

    suspend fun fetchRecommendations(queryParams: HashMap<String, String>?): ApiResult<Any?>
}
