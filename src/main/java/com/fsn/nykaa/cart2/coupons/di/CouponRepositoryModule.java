/*
 * Builds the coupon repository from the coupons API, the URL-parameter provider, the URL helper
 * and shared preferences.
 */
package com.fsn.nykaa.cart2.coupons.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.cart2.coupons.data.api.CouponsApi;
import com.fsn.nykaa.cart2.coupons.data.repository.helper.CouponUrlHelper;
import com.fsn.nykaa.cart2.coupons.domain.repository.CouponRepository;
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;

import dagger.internal.Factory;

public abstract class CouponRepositoryModule implements Factory {

    public static CouponRepository provideCouponRepository(
        CouponsApi couponsApi,
        UrlParamsProvider networkUrlParamsProvider,
        CouponUrlHelper couponUrlHelper,
        SharedPreferences
            sharedPreferences
    ) {
        // The dependencies are passed in the same order to the CouponsModule singleton.
        // checkNotNullFromProvides makes a null repository throw at provision time instead of
        // failing later where it is used.
        return (CouponRepository) dagger.internal.Preconditions.checkNotNullFromProvides(com.fsn.nykaa.cart2.coupons.di.CouponsModule.INSTANCE.provideCouponsRepository(
            couponsApi,
            networkUrlParamsProvider,
            couponUrlHelper,
            sharedPreferences
        ));
    }
}
