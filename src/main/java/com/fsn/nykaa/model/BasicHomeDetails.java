package com.fsn.nykaa.model;

import com.fsn.nykaa.api.NykaaResponseListener;

import org.json.JSONObject;

/**
 * The home call's outcome as posted on the event bus: the home details on success, or the error
 * (with null details) on failure.
 */
public class BasicHomeDetails {
    private final JSONObject basicHomeDetails;
    private final NykaaResponseListener.ApiError2 nykaaError;

    public BasicHomeDetails(JSONObject basicHomeDetails, NykaaResponseListener.ApiError2 nykaaError) {
        this.basicHomeDetails = basicHomeDetails;
        this.nykaaError = nykaaError;
    }

    public JSONObject getBasicHomeDetails() {
        return basicHomeDetails;
    }

    public NykaaResponseListener.ApiError2 getNykaaError() {
        return nykaaError;
    }
}
