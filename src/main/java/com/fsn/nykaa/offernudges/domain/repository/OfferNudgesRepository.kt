package com.fsn.nykaa.offernudges.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.offernudges.data.model.OfferCouponDetails

interface OfferNudgesRepository {
    suspend fun fetchOfferNudges(queryParams: HashMap<String, String>): ApiResult<OfferCouponDetails>
}
