/*
 * Supplies the coupon URL helper through CouponsModule's provideRepositoryHelper, which must
 * return a non-null value or provision throws.
 */
package com.fsn.nykaa.cart2.coupons.di;

import com.fsn.nykaa.cart2.coupons.data.repository.helper.CouponUrlHelper;

import dagger.internal.Factory;

public abstract class CouponHelperModule implements Factory {

    public static CouponUrlHelper provideCouponUrlHelper() {
        return (CouponUrlHelper) dagger.internal.Preconditions.checkNotNullFromProvides(CouponsModule.INSTANCE.provideRepositoryHelper());
    }
}
