/*
 * Provides the OffersApi from OfferNudgesModule, throwing instead of returning null if that module
 * yields null.
 */
package com.fsn.nykaa.offernudges.di;

import com.fsn.nykaa.offernudges.data.api.OffersApi;

import dagger.internal.Preconditions;

public abstract class OfferNudgesApiModule implements dagger.internal.Factory {

    public static OffersApi provideOfferNudgesApi() {
        return Preconditions.checkNotNullFromProvides(OfferNudgesModule.INSTANCE.provideOfferNudgesApi());
    }
}
