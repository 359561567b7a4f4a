/*
 * Screen states for offer nudges: initial before any request, loading while fetching, the loaded
 * details, or an error wrapping an ApiError2 built from the failure.
 */
package com.fsn.nykaa.offernudges.presentation

import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.offernudges.data.model.OfferCouponDetails

sealed class OfferNudgesState {
    object InitialState : OfferNudgesState()
    object LoadingState : OfferNudgesState()
    data class OfferNudgesDataState(val offerNudges: OfferCouponDetails) : OfferNudgesState()
    data class Error(val error: ApiError2) :
        OfferNudgesState()
}
