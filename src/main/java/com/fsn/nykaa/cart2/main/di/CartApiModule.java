/*
 * Supplies the cart API service built by CartModule and fails fast if that provider returns null.
 */
package com.fsn.nykaa.cart2.main.di;

import com.fsn.nykaa.cart2.main.data.api.CartApiService;

public abstract class CartApiModule implements dagger.internal.Factory {

    public static CartApiService provideCartApi() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CartModule.INSTANCE.provideCartApi());
    }
}
