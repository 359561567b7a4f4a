/*
 * Wires the brand-recommendation data layer by hand. provideApi builds the Retrofit interface
 * through ApiClientHolder, and provideRepository combines an API instance, such as the one
 * provideApi returns, with the URL helper and shared preferences into the repository
 * implementation.
 */
package com.fsn.nykaa.recommendation.brand.di

import android.content.SharedPreferences
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.recommendation.brand.data.api.BrandRecommendationApi
import com.fsn.nykaa.recommendation.brand.data.repository.BrandRecommendationRepositoryImpl
import com.fsn.nykaa.recommendation.brand.domain.repository.BrandRecommendationRepository

object BrandRecommendationModule {

    fun provideApi(): BrandRecommendationApi =
        ApiClientHolder.create(BrandRecommendationApi::class.java)

    fun provideRepository(
        brandRecommendationApi: BrandRecommendationApi,
        networkHelper: UrlParamsProvider,
        sharedPreferences: SharedPreferences
    ): BrandRecommendationRepository =
        BrandRecommendationRepositoryImpl(brandRecommendationApi, networkHelper, sharedPreferences)

}
