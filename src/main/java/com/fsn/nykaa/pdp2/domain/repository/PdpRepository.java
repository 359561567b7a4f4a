package com.fsn.nykaa.pdp2.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface PdpRepository {

    /**
     * Continuation-style signature: the result may come back through the continuation instead of
     * being returned.
     */
    Object fetch(HashMap<String, String> hashMap, Continuation continuation);
}
