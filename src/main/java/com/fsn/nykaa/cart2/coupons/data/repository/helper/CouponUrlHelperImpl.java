/*
 * Maps the superstore flag to a flag-and-path pair used for applying a coupon.
 */
package com.fsn.nykaa.cart2.coupons.data.repository.helper;

import kotlin.Pair;

public final class CouponUrlHelperImpl implements CouponUrlHelper {
    @Override
    public Pair<Boolean, String> getApplyCouponEndpoint(boolean isSuperStore) {
        // The first element mirrors the input, and the superstore path has a leading slash that
        // the other path lacks.
        return isSuperStore ?
                new Pair<>(Boolean.TRUE, "/superstore-aggregator/v2/coupon/apply") :
                new Pair<>(Boolean.FALSE,
                        "cartapi/v1/coupon/apply");
    }
}
