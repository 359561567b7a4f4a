package com.fsn.nykaa.plp_price_drop_nudges.domain.repository;

import com.fsn.nykaa.plp_price_drop_nudges.data.api.PriceDropNudgesWebConstants;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend signature: callers pass a Continuation, and the returned Object may signal
 * suspension.
 */
public interface PriceDropNudgesRepository {
    Object submitRequest(PriceDropNudgesWebConstants.Companion.PriceDropNudgeRequest priceDropNudgeRequest, HashMap<String, String> hashMap, Continuation continuation);
}
