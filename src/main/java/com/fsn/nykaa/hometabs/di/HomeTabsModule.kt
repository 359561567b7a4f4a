/*
 * Hand-written factory functions wire the home-tabs data layer: provideBrandsApi builds the
 * BrandMenuApi client, and provideBrandsRepository wraps that client, the URL helper and
 * preferences in a BrandsRepositoryImpl exposed only as HomeTabsRepository.
 */
package com.fsn.nykaa.hometabs.di

import android.content.SharedPreferences
import com.fsn.nykaa.hometabs.data.api.BrandMenuApi
import com.fsn.nykaa.hometabs.data.repository.BrandsRepositoryImpl
import com.fsn.nykaa.hometabs.domain.repository.HomeTabsRepository
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider

object HomeTabsModule {
    fun provideBrandsApi() = ApiClientHolder.ApiClientFactory.create(BrandMenuApi::class.java) as BrandMenuApi

    fun provideBrandsRepository(
        brandsApi: BrandMenuApi,
        networkHelper: UrlParamsProvider,
        sharedPreferences: SharedPreferences
    ): HomeTabsRepository = BrandsRepositoryImpl(brandsApi, networkHelper,sharedPreferences)
}
