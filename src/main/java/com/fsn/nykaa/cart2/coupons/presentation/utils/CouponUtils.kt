/*
 * Declares an abstract class whose only member is an empty companion object.
 */
package com.fsn.nykaa.cart2.coupons.presentation.utils

abstract class CouponUtils {
    companion object
}
