/*
 * Supplies the ProductListApi built by PlpModule.createPlpApi, throwing NullPointerException if
 * that call returns null.
 */
package com.fsn.nykaa.plp2.di;

import com.fsn.nykaa.plp2.data.api.ProductListApi;

public abstract class ProductApiProvider implements dagger.internal.Factory {
  public static ProductListApi provideProductApi() {
    return (ProductListApi) dagger.internal.Preconditions.checkNotNullFromProvides(PlpModule.INSTANCE.createPlpApi());
  }
}
