/*
 * Supplies the CartUrlProvider that CartModule creates in provideCartRepositoryHelper and throws
 * if that method returns null.
 */
package com.fsn.nykaa.cart2.main.di;

import com.fsn.nykaa.cart2.main.data.repository.helper.CartUrlProvider;

public abstract class CartUrlModule implements dagger.internal.Factory {

    /**
     * Provides the CartUrlProvider.
     */
    public static CartUrlProvider provideCartUrlProvider() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CartModule.INSTANCE.provideCartRepositoryHelper());
    }
}
