/*
 * Callback with two outcomes, the user exists or was not found, and each receives a
 * UserExistenceData.
 */
package com.fsn.nykaa.authentication.listener;

import com.fsn.nykaa.authentication.models.data.UserExistenceData;

public interface UserExistenceListener {

    void onUserExists(UserExistenceData userExistenceData);

    void onUserNotFound(UserExistenceData userExistenceData);
}
