package com.fsn.nykaa.recommendation.product.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface ProductRecentRepository {
    /**
     * Same coroutine shape: query params go in, and the result may resume through the
     * continuation.
     */
    Object fetchRecent(HashMap<String, Object> queryParams, Continuation<Object> continuation);
}
