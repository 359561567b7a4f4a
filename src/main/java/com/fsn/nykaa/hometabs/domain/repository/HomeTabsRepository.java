package com.fsn.nykaa.hometabs.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface HomeTabsRepository {

    /**
     * Kotlin suspend function seen from Java: the result is delivered through the completion
     * continuation.
     */
    public Object fetchHomeTabs(
            HashMap headers,
            Continuation $completion
    );
}
