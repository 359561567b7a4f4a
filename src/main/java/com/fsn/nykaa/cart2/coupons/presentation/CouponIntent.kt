package com.fsn.nykaa.cart2.coupons.presentation

import com.fsn.nykaa.checkout_v2.models.data.CouponData

/**
 * What the coupon screens send to CouponsViewModel's event channel.
 */
sealed class CouponIntent {
    class FetchCouponsIntent : CouponIntent()

    /**
     * An empty couponCode makes the view model apply couponData's own code.
     */
    data class ApplyCouponIntent(
        val couponCode: String,
        val couponData: CouponData?,
        val position: Int,
        val isAggregatorNeeded: Boolean
    ) : CouponIntent()
}
