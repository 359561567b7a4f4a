package com.fsn.payments.callbacks;

/**
 * Receives the new loading state; isLoading is the state after the change.
 */
public interface LoadingCallback {

    //region Methods

    void onLoadingStateChanged(boolean isLoading);

    //endregion

}
