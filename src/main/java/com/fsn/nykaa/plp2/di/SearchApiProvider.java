/*
 * Supplies the PriceDropApi from PriceDropModule.createPriceDropApi, failing with
 * NullPointerException rather than handing null to the graph.
 */
package com.fsn.nykaa.plp2.di;

import com.fsn.nykaa.plp2.data.api.PriceDropApi;

public abstract class SearchApiProvider implements dagger.internal.Factory {
  public static PriceDropApi provideSearchApi() {
    return (PriceDropApi) dagger.internal.Preconditions.checkNotNullFromProvides(PriceDropModule.INSTANCE.createPriceDropApi());
  }
}
