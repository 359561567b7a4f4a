/*
 * Suspending fetch of listing filters for the given query parameters.
 */
package com.fsn.nykaa.plp2.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface FilterRepository {
    suspend fun fetchFilters(queryParams: HashMap<String, String>): ApiResult<Any>
}
