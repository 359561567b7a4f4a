/*
 * Builds the coupon feature's objects by hand: a URL helper, a networking API from the shared API
 * client factory, and a repository that wraps them. Callers pass the results of the first two
 * functions, plus a UrlParamsProvider and SharedPreferences, into provideCouponsRepository; the
 * module stores no instances.
 */
package com.fsn.nykaa.cart2.coupons.di

import android.content.SharedPreferences
import com.fsn.nykaa.cart2.coupons.data.api.CouponsApi
import com.fsn.nykaa.cart2.coupons.data.repository.CouponsRepositoryImpl
import com.fsn.nykaa.cart2.coupons.data.repository.helper.CouponUrlHelper
import com.fsn.nykaa.cart2.coupons.data.repository.helper.CouponUrlHelperImpl
import com.fsn.nykaa.cart2.coupons.domain.repository.CouponRepository
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider

object CouponsModule {

    fun provideRepositoryHelper(): CouponUrlHelper {
        return CouponUrlHelperImpl()
    }

    fun provideCouponsApi(): CouponsApi {
        // The factory's result is cast to CouponsApi, so a result of any other type fails here
        // with a ClassCastException.
        return ApiClientHolder.ApiClientFactory.create(CouponsApi::class.java) as CouponsApi
    }

    fun provideCouponsRepository(
        couponsApi: CouponsApi,
        networkHelper: UrlParamsProvider,
        couponsRepositoryHelper: CouponUrlHelper,
        sharedPreferences: SharedPreferences
    ): CouponRepository {
        return CouponsRepositoryImpl(
            couponsApi,
            networkHelper,
            couponsRepositoryHelper,
            sharedPreferences
        )
    }
}
