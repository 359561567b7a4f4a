/*
 * Builds the home-tabs repository by passing an API, a URL parameter provider and shared
 * preferences, in that order, to HomeTabsModule.INSTANCE.
 */
package com.fsn.nykaa.hometabs.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.hometabs.data.api.BrandMenuApi;
import com.fsn.nykaa.hometabs.domain.repository.HomeTabsRepository;
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;

import dagger.internal.Preconditions;

public abstract class HomeTabsRepositoryModule implements dagger.internal.Factory {

    public static HomeTabsRepository provideHomeTabsRepository(BrandMenuApi api,
                                                               UrlParamsProvider paramsProvider,

                                                               SharedPreferences sharedPreferences
                                                              ) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null repository.
        return (HomeTabsRepository) Preconditions.checkNotNullFromProvides(HomeTabsModule.INSTANCE.provideBrandsRepository(api, paramsProvider, sharedPreferences));
    }
}
