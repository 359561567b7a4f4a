package com.fsn.nykaa.plp2.di;

import com.fsn.nykaa.plp2.data.api.PriceDropApi;

public abstract class SearchApiProvider implements dagger.internal.b {
  /**
   * Static factory that returns the PriceDropApi created by PriceDropModule.
   */
  public static PriceDropApi provideSearchApi() {
    return (PriceDropApi) dagger.internal.d.d(PriceDropModule.INSTANCE.createPriceDropApi());
  }
}
