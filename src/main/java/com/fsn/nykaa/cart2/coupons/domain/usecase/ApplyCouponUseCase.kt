/*
 * Applies one coupon to the cart: it asks the repository to apply the code and returns whatever
 * the shared parseCartResponse from BaseCartUseCase makes of the raw response.
 */
package com.fsn.nykaa.cart2.coupons.domain.usecase

import com.fsn.nykaa.cart2.coupons.domain.repository.CouponRepository
import com.fsn.nykaa.cart2.main.domain.usecase.BaseCartUseCase
import com.fsn.nykaa.util.Logger

class ApplyCouponUseCase(private val couponsRepository: CouponRepository) : BaseCartUseCase() {

    private val tag = ApplyCouponUseCase::class.java.simpleName

    suspend operator fun invoke(
        couponCode: String?,
        forceGet: Boolean
    ) = run {

        val parameters = HashMap<String, String?>()
        // A null code is still stored under the couponCode key; forceGet is passed through
        // untouched.
        parameters["couponCode"] = couponCode

        Logger.logDebug(tag, "invoke called with parameters:- $parameters")

        val fetchCouponsResponse = couponsRepository.applyCoupon(forceGet, parameters)
        parseCartResponse(fetchCouponsResponse)
    }
}
