/*
 * Supplies the brand-menu API by delegating to HomeTabsModule.INSTANCE and failing fast if that
 * provider returns null.
 */
package com.fsn.nykaa.hometabs.di;

import com.fsn.nykaa.hometabs.data.api.BrandMenuApi;

import dagger.internal.Preconditions;

public abstract class HomeTabsApiModule implements dagger.internal.Factory {

    public static BrandMenuApi provideHomeTabsApi() {
        return (BrandMenuApi) Preconditions.checkNotNullFromProvides(HomeTabsModule.INSTANCE.provideBrandsApi());
    }
}
