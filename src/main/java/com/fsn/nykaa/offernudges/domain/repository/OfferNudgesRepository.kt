/*
 * Fetching suspends and yields an ApiResult for the given query map.
 */
package com.fsn.nykaa.offernudges.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface OfferNudgesRepository {
    suspend fun fetchOfferNudges(queryParams: HashMap<String, String>): ApiResult<Any?>
}
