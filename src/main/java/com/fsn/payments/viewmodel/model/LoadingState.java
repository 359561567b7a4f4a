/*
 * Three load outcomes. Each constant is a single shared object, so the error it holds is whatever
 * the latest withError call on it stored.
 */
package com.fsn.payments.viewmodel.model;

import com.fsn.networking.callback.model.Error;

public enum LoadingState {
    LOADING,
    LOADING_COMPLETED,
    LOADING_FAILED;

    private Error mError = null;

    public Error getError() {
        return mError;
    }

    public LoadingState withError(Error error) {
        this.mError = error;
        return this;
    }
}
