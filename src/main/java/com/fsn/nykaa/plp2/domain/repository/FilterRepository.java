package com.fsn.nykaa.plp2.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface FilterRepository {
    /**
     * Kotlin suspend function; the Object returned is either the result or COROUTINE_SUSPENDED.
     */
    Object fetchFilters(HashMap<String, String> params, Continuation continuation);
}
