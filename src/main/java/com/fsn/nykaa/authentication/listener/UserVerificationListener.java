/*
 * Callback with two outcomes, verified or verification failed, and each receives a
 * UserExistenceData.
 */
package com.fsn.nykaa.authentication.listener;

import com.fsn.nykaa.authentication.models.data.UserExistenceData;

public interface UserVerificationListener {

    void onVerified(UserExistenceData userExistenceData);

    void onVerificationFailed(UserExistenceData userExistenceData);
}
