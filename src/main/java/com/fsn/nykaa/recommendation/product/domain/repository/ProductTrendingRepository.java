package com.fsn.nykaa.recommendation.product.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface ProductTrendingRepository {
    Object fetchTrending(HashMap<String, Object> queryParams, Continuation<Object> continuation);

    /**
     * Takes the same query-map shape as fetchTrending; both are coroutine calls.
     */
    Object fetchRelated(HashMap<String, Object> queryParams, Continuation<Object> continuation);
}
