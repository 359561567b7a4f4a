/*
 * Lists the screen states for brand recommendations: Initial before any request, Loading during
 * one, then either the loaded BrandsModel or an ApiError2.
 */
package com.fsn.nykaa.recommendation.brand.presentation

import com.fsn.nykaa.common.data.model.BrandsModel
import com.fsn.nykaa.common.network.errorhandling.ApiError2

sealed class BrandRecommendationState {
    object Initial : BrandRecommendationState()
    object Loading : BrandRecommendationState()
    data class BrandRecommendationDataState(val brandModel: BrandsModel) : BrandRecommendationState()
    data class Error(val error: ApiError2) : BrandRecommendationState()
}
