package com.fsn.nykaa.registration.data;

import kotlin.coroutines.Continuation;

/**
 * Data source for the current registration status, as a suspending call.
 */
public interface RegistrationStatusSource {

    /**
     * Compiled suspending call: it returns the status, or the coroutine suspension marker and
     * resumes $completion with the result later.
     */
    Object getRegistrationStatus(Continuation $completion);
}
