package com.fsn.nykaa.recommendation.product.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface ProductSimilarRepository {
    /**
     * Coroutine signature; the result may come back later through the continuation.
     */
    Object fetchSimilar(HashMap<String, Object> queryParams, Continuation<Object> continuation);
}
