/*
 * Status of a network call, LOADING, LOADING_FINISHED or LOADING_FAILED, where each constant can
 * also carry an error code, message and title. The setters mutate the constant and return it, so
 * callers chain them inside a LiveData setValue. Because enum constants are single shared
 * instances, details set for one call stay on that constant until another call overwrites them.
 */
package com.fsn.nykaa.viewmodel.model;

import com.fsn.nykaa.api.NykaaResponseListener;

import org.json.JSONObject;

public enum LoadingState {
    LOADING,
    LOADING_FINISHED,
    LOADING_FAILED;

    /**
     * The message starts empty; code and title stay null until a setter assigns them.
     */
    private String mError = "";
    private String mCode;
    private String mTitle;

    private NykaaResponseListener.ApiError2 mNykaaError;

    public String getCode() {
        return mCode;
    }

    public String getError() {
        return mError;
    }

    public NykaaResponseListener.ApiError2 getNykaaError() {
        return mNykaaError;
    }

    public String getTitle() {
        return mTitle;
    }

    public LoadingState setError(String error) {
        mError = error;
        return this;
    }

    public LoadingState setNykaaError(NykaaResponseListener.ApiError2 nykaaError) {
        this.mNykaaError = nykaaError;
        // Code, message and title are all copied from the API error, replacing whatever an earlier
        // call left on this constant.
        mCode = String.valueOf(nykaaError.getErrorCode());
        mError = nykaaError.getMessage();
        mTitle = nykaaError.getTitle();
        return this;
    }

    public LoadingState setError(String code, String error, JSONObject errorJSon,
                                 String tag, String title) {
        mCode = code;
        mError = error;
        mTitle = title;
        return this;
    }
}
