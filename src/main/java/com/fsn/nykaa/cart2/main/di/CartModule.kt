/*
 * Wires the cart layer by hand: provideCartApi gets a CartApiService from ApiClientHolder, and
 * provideCartRepositoryHelper builds a new CartUrlProviderImpl on each call. provideCartRepository
 * combines those two results with a caller-supplied UrlParamsProvider and SharedPreferences into a
 * CheckoutRepository. Nothing is cached here, so callers decide whether the objects are shared.
 */
package com.fsn.nykaa.cart2.main.di

import android.content.SharedPreferences
import com.fsn.nykaa.cart2.main.data.api.CartApiService
import com.fsn.nykaa.cart2.main.data.repository.CartRepositoryImpl
import com.fsn.nykaa.cart2.main.data.repository.helper.CartUrlProvider
import com.fsn.nykaa.cart2.main.data.repository.helper.CartUrlProviderImpl
import com.fsn.nykaa.cart2.main.domain.repository.CheckoutRepository
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider

object CartModule {

    fun provideCartApi(): CartApiService {
        return ApiClientHolder.create(CartApiService::class.java)
    }

    fun provideCartRepositoryHelper(): CartUrlProvider {
        return CartUrlProviderImpl()
    }

    fun provideCartRepository(
        cartApi: CartApiService,
        networkHelper: UrlParamsProvider,
        cartRepositoryHelper: CartUrlProvider,
        sharedPreferences: SharedPreferences
    ): CheckoutRepository {
        // Arguments are passed by position, so their order must match the CartRepositoryImpl
        // constructor.
        return CartRepositoryImpl(cartApi, networkHelper, cartRepositoryHelper, sharedPreferences)
    }
}
