/*
 * Chooses the apply-coupon endpoint depending on whether the cart is superstore.
 */
package com.fsn.nykaa.cart2.coupons.data.repository.helper;

import kotlin.Pair;

public interface CouponUrlHelper {

    Pair<Boolean, String> getApplyCouponEndpoint(boolean isSuperStore);
}
