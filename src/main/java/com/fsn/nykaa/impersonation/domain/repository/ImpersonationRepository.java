package com.fsn.nykaa.impersonation.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend-style methods: each returns Object, which may be the coroutine suspension marker.
 */
public interface ImpersonationRepository {
    //Start Impersonation
    Object startImpersonation(HashMap param, Continuation originalContinuation);

    //Modify Impersonation
    Object modifyImpersonation(HashMap param, Continuation originalContinuation);

    //Stop Impersonation
    Object stopImpersonation(HashMap param, Continuation originalContinuation);
}
