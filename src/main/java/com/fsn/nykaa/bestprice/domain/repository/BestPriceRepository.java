package com.fsn.nykaa.bestprice.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface BestPriceRepository {
    /**
     * Suspending call seen from Java: callers pass a Continuation and may get a suspension marker
     * back.
     */
    Object loadBestPrices(HashMap params, Continuation continuation);
}
