/*
 * Suspending submission of a price-drop nudge request with its query parameters, returning an
 * untyped result.
 */
package com.fsn.nykaa.plp_price_drop_nudges.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.plp_price_drop_nudges.data.api.PriceDropNudgesWebConstants.Companion.PriceDropNudgeRequest

interface PriceDropNudgesRepository {
    suspend fun submitRequest(request: PriceDropNudgeRequest, queryParams: HashMap<String, String>): ApiResult<Any>
}
