/*
 * Models the states a coupons screen moves through: idle, loading one row or the whole list, list
 * loaded, coupon applied with the updated cart, or an error. The position ties the loading,
 * applied and error states to a coupon row, and the view model uses -1 for list-wide work.
 */
package com.fsn.nykaa.cart2.coupons.presentation

import com.fsn.nykaa.cart2.coupons.domain.model.CouponLists
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.model.objects.Cart

sealed class CouponState {
    abstract class BaseState protected constructor() : CouponState()

    object IdleState : CouponState()

    @Suppress("Unused")
    data class LoadingState constructor(val position: Int) : CouponState() {
        override fun toString(): String {
            return "Loading(position=$position)"
        }
    }

    @Suppress("Unused")
    data class CouponsLoaded constructor(val coupons: CouponLists) : CouponState() {
        override fun toString(): String {
            return "CouponsDataListState(coupons=$coupons)"
        }
    }

    data class CouponApplied constructor(
        val cart: Cart,
        val position: Int,
        val couponData: CouponData?,
    ) : CouponState() {
        override fun toString(): String {
            return "CouponAppliedState(cart=$cart, position=$position, couponData=$couponData)"
        }
    }

    data class CouponError constructor(
        val position: Int,
        val error: ApiError2,
        val couponApplyRemoveError: Boolean = false,
    ) : CouponState() {
        override fun toString(): String {
            return "Error(position=$position, error=$error, couponApplyRemoveError=$couponApplyRemoveError)"
        }
    }
}
