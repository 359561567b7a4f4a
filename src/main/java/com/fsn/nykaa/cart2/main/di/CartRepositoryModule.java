/*
 * Builds the CheckoutRepository by passing the API service, URL parameter provider, cart URL
 * provider and shared preferences to CartModule. A null result is rejected.
 */
package com.fsn.nykaa.cart2.main.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.cart2.main.data.api.CartApiService;
import com.fsn.nykaa.cart2.main.data.repository.helper.CartUrlProvider;
import com.fsn.nykaa.cart2.main.domain.repository.CheckoutRepository;
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;

public abstract class CartRepositoryModule implements dagger.internal.Factory {

    /**
     * Provides the CheckoutRepository built from the given dependencies.
     */
    public static CheckoutRepository provideCartRepository(@org.jetbrains.annotations.NotNull()
    CartApiService apiService, @org.jetbrains.annotations.NotNull()
    UrlParamsProvider urlProvider, @org.jetbrains.annotations.NotNull()
    CartUrlProvider urlMiddleware, @org.jetbrains.annotations.NotNull()
    SharedPreferences sharedPreferences) {
        // checkNotNullFromProvides throws a NullPointerException when CartModule returns null, so
        // a missing repository fails at injection rather than at its first use.
        return dagger.internal.Preconditions.checkNotNullFromProvides(CartModule.INSTANCE.provideCartRepository(apiService, urlProvider, urlMiddleware, sharedPreferences));
    }
}
