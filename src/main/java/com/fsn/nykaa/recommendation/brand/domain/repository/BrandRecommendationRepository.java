package com.fsn.nykaa.recommendation.brand.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface BrandRecommendationRepository {
    /**
     * Coroutine signature: the result may come back later through the continuation.
     */
    Object fetchBrands(HashMap<String, Object> queryParams, Continuation<Object> continuation);
}
