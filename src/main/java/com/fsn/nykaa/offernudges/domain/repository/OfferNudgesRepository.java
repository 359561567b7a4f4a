package com.fsn.nykaa.offernudges.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface OfferNudgesRepository {
    /**
     * Kotlin suspend form: returns the result or a suspension marker, resuming through the
     * continuation.
     */
    Object fetchOfferNudges(HashMap params, Continuation continuation);
}
