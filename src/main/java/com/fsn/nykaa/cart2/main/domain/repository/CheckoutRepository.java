package com.fsn.nykaa.cart2.main.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

/**
 * Suspend functions in Java form: each returns its result or a suspension marker and resumes
 * through the Continuation.
 */
public interface CheckoutRepository {
    Object fetchOffers(boolean forceRefresh, HashMap hashMap, Continuation continuation);

    Object applyOffer(boolean forceRefresh, HashMap hashMap, Continuation continuation);

    Object removeOffer(boolean forceRefresh, HashMap hashMap, Continuation continuation);

    Object refreshCart(boolean forceRefresh, HashMap hashMap, Continuation continuation);
}
