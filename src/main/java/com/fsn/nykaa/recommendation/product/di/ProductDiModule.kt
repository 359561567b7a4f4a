/*
 * Builds the product recommendation API clients through ApiClientFactory and wires each into a
 * repository that also takes a UrlParamsProvider and SharedPreferences. Each provider pair is
 * meant to be used in order: the API provider's result is the first argument of the matching
 * repository provider. Each repository comes back typed as a domain interface
 * (ProductRecentRepository, ProductSimilarRepository, ProductSearchRepository or
 * ProductTrendingRepository), so callers never see the concrete class.
 */
package com.fsn.nykaa.recommendation.product.di

import android.content.SharedPreferences
import com.fsn.nykaa.nykaa_networking.ApiClientHolder.ApiClientFactory
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.recommendation.product.data.api.ItemItemProductsApi
import com.fsn.nykaa.recommendation.product.data.api.ProductBuyAgainApi
import com.fsn.nykaa.recommendation.product.data.api.ProductPostApi
import com.fsn.nykaa.recommendation.product.data.api.ProductRecommendationApi
import com.fsn.nykaa.recommendation.product.data.repository.BuyAgainRepository
import com.fsn.nykaa.recommendation.product.data.repository.ItemItemProductsRepository
import com.fsn.nykaa.recommendation.product.data.repository.ProductRecommendationRepositoryImpl
import com.fsn.nykaa.recommendation.product.data.repository.ProductsRepositoryImpl
import com.fsn.nykaa.recommendation.product.domain.repository.ProductRecentRepository
import com.fsn.nykaa.recommendation.product.domain.repository.ProductSearchRepository
import com.fsn.nykaa.recommendation.product.domain.repository.ProductSimilarRepository
import com.fsn.nykaa.recommendation.product.domain.repository.ProductTrendingRepository

/**
 * The object holds no fields, so every repository provider builds a new repository object on each
 * call; sharing one instance is left to the caller.
 */
object ProductDiModule {
    fun provideProductBuyAgainApi(): ProductBuyAgainApi {
        return ApiClientFactory.create(ProductBuyAgainApi::class.java)
    }

    /**
     * The buy-again implementation is returned as ProductRecentRepository, the type
     * BuyAgainUseCase takes and calls through fetchRecent.
     */
    fun provideProductBuyAgainRepository(
        productBuyAgainApi: ProductBuyAgainApi, networkHelper: UrlParamsProvider, sharedPreferences: SharedPreferences,
    ): ProductRecentRepository {
        return BuyAgainRepository(productBuyAgainApi, networkHelper, sharedPreferences)
    }

    fun provideItemItemProductsApi(): ItemItemProductsApi {
        return ApiClientFactory.create(ItemItemProductsApi::class.java)
    }

    /**
     * ItemItemProductsRepository is exposed as ProductSimilarRepository, which
     * ItemItemProductsUseCase calls through fetchSimilar.
     */
    fun provideItemItemProductsRepository(
        itemItemProductsApi: ItemItemProductsApi, networkHelper: UrlParamsProvider, sharedPreferences: SharedPreferences,
    ): ProductSimilarRepository {
        return ItemItemProductsRepository(itemItemProductsApi, networkHelper, sharedPreferences)
    }


    fun provideProductsApi(): ProductPostApi {
        return ApiClientFactory.create(ProductPostApi::class.java)
    }

    /**
     * ProductsRepositoryImpl is exposed as ProductSearchRepository, the type
     * PincodeProductsUseCase queries by pincode and SKU list.
     */
    fun provideProductsRepository(
        productsApi: ProductPostApi, networkHelper: UrlParamsProvider, sharedPreferences: SharedPreferences,
    ): ProductSearchRepository {
        return ProductsRepositoryImpl(productsApi, networkHelper, sharedPreferences)
    }


    fun provideProductRecommendationApi(): ProductRecommendationApi {
        return ApiClientFactory.create(ProductRecommendationApi::class.java)
    }

    /**
     * The recommendation implementation is exposed as ProductTrendingRepository, which
     * RecommendationUseCase calls through fetchTrending.
     */
    fun provideProductRecommendationRepository(
        productRecommendationApi: ProductRecommendationApi, networkHelper: UrlParamsProvider, sharedPreferences: SharedPreferences,
    ): ProductTrendingRepository {
        return ProductRecommendationRepositoryImpl(productRecommendationApi, networkHelper, sharedPreferences)
    }


}
