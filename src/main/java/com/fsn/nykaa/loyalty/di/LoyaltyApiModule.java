/*
 * Static provider that returns the loyalty API from the module singleton and throws if it is null.
 */
package com.fsn.nykaa.loyalty.di;

import com.fsn.nykaa.loyalty.data.api.LoyaltyApi;

import dagger.internal.Preconditions;

public abstract class LoyaltyApiModule implements dagger.internal.Factory {
    public static LoyaltyApi provideLoyaltyApi() {
        return (LoyaltyApi) Preconditions.checkNotNullFromProvides(LoyaltyModule.INSTANCE.provideLoyaltyApi());
    }
}
