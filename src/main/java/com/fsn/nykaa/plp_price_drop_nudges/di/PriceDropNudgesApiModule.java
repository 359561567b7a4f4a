/*
 * Supplies the price-drop nudge service by delegating to PriceDropNudgesModule.INSTANCE, and
 * throws through Dagger's provides check if that returns null.
 */
package com.fsn.nykaa.plp_price_drop_nudges.di;

import com.fsn.nykaa.plp_price_drop_nudges.data.api.PriceDropNudgeService;

import dagger.internal.Preconditions;

public abstract class PriceDropNudgesApiModule implements dagger.internal.Factory {
    public static PriceDropNudgeService provideApi() {
        return (PriceDropNudgeService) Preconditions.checkNotNullFromProvides(PriceDropNudgesModule.INSTANCE.provideApi());
    }
}
