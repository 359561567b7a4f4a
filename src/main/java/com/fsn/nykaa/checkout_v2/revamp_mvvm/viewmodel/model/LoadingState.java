/*
 * Three loading phases passed as LiveData values, each able to carry an error code, message and
 * title.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.model;

import org.json.JSONObject;

public enum LoadingState {

    LOADING, LOADING_FINISHED, LOADING_FAILED;

    /**
     * Each constant is a single shared instance, so setError changes these fields wherever that
     * constant is held.
     */
    private String mError = "", mCode, mTitle;

    public String getCode() {
        return mCode;
    }

    public String getError() {
        return mError;
    }

    public String getTitle() {
        return mTitle;
    }

    public LoadingState setError(String error) {
        this.mError = error;
        return this;
    }

    public LoadingState setError(String errorCode, String error, JSONObject response, String reqTag, String title) {
        mCode = errorCode;
        mError = error;
        mTitle = title;
        return this;
    }

}
