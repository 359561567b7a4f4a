/*
 * Holds a coupon repository and a log tag but defines no operations of its own.
 */
package com.fsn.nykaa.cart2.coupons.domain.usecase

import com.fsn.nykaa.cart2.coupons.domain.repository.CouponRepository
import com.fsn.nykaa.cart2.main.domain.usecase.BaseCartUseCase

class CouponsUseCase(private val couponsRepository: CouponRepository) : BaseCartUseCase() {

    private val tag = CouponsUseCase::class.java.simpleName

}
