package com.fsn.nykaa.recommendation.product.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface ProductSearchRepository {
    /**
     * Coroutine call; it may suspend and then resume through the continuation with results.
     */
    Object fetchSearchResults(HashMap<String, Object> queryParams, Continuation<Object> continuation);
}
