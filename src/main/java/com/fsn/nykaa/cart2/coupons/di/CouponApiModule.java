/*
 * Supplies the coupons API from the CouponsModule singleton and throws if that yields null.
 */
package com.fsn.nykaa.cart2.coupons.di;

import com.fsn.nykaa.cart2.coupons.data.api.CouponsApi;

import dagger.internal.Factory;

public abstract class CouponApiModule implements Factory {

    public static CouponsApi provideCouponApi() {
        return (CouponsApi) dagger.internal.Preconditions.checkNotNullFromProvides(CouponsModule.INSTANCE.provideCouponsApi());
    }
}
