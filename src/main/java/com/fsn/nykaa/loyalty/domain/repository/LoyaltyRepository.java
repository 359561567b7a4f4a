package com.fsn.nykaa.loyalty.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style calls: the returned Object may be the coroutine suspension marker.
 */
public interface LoyaltyRepository {
    Object loadWithParams(HashMap params, Continuation continuation);

    Object loadAll(Continuation continuation);
}
