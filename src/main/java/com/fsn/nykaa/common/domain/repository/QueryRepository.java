package com.fsn.nykaa.common.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface QueryRepository {
    /**
     * Suspend signature seen from Java: returns the result or COROUTINE_SUSPENDED, and params is a
     * raw map.
     */
    Object query(HashMap params, Continuation $completion);
}
