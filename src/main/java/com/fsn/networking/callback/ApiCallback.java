package com.fsn.networking.callback;

import com.fsn.networking.callback.model.Error;

/**
 * Receives the outcome of one API call: the parsed response, or the error.
 */
public interface ApiCallback<T> {

    void onSuccess(T response);

    void onFailure(Error error);
}
