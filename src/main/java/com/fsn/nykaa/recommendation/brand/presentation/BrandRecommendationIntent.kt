/*
 * Declares the single intent that the brand-recommendation view model handles.
 */
package com.fsn.nykaa.recommendation.brand.presentation

sealed class BrandRecommendationIntent {
    class LoadRecommendations( val brandsCount: String, val landingPage: String) : BrandRecommendationIntent()
}
