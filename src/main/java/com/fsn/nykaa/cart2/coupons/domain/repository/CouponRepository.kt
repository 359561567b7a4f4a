/*
 * Two suspend calls: listing coupons, and applying one with a serviceable flag.
 */
package com.fsn.nykaa.cart2.coupons.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface CouponRepository {
    suspend fun fetchCoupons(params: HashMap<String, String>): ApiResult<Any?>

    suspend fun applyCoupon(serviceable: Boolean, params: HashMap<String, String?>): ApiResult<Any?>
}
