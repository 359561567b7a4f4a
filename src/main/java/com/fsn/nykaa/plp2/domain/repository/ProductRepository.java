package com.fsn.nykaa.plp2.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

/**
 * All three are Kotlin suspend functions. The Object return is either the result or
 * COROUTINE_SUSPENDED.
 */
public interface ProductRepository {
    Object fetchProducts(HashMap<String, String> params, Continuation continuation);
    
    Object fetchSearchResults(HashMap<String, String> params, Continuation continuation);
    
    Object fetchRecommendations(HashMap<String, String> params, Continuation continuation);
}
