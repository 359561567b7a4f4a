package com.fsn.networking.callback;

import com.fsn.networking.callback.model.Error;

/**
 * Callback of the API observers. Callers override either onError or onFailure for the error
 * case; the observers call onError, which hands the error on to onFailure unless overridden.
 */
public abstract class ResponseCallback<T> implements ApiCallback<T> {

    public void onError(Error error) {
        onFailure(error);
    }

    @Override
    public void onFailure(Error error) {
    }
}
