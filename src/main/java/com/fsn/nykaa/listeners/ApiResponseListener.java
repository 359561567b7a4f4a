/*
 * Callback pair for an API call: the response on success, or error details with request body, tag
 * and stage.
 */
package com.fsn.nykaa.listeners;

import com.fsn.nykaa.api.errorhandling.ApiError2;

import org.json.JSONObject;

public interface ApiResponseListener {
    void onSuccess(Object response, String requestTag);

    void onError(String message, String stackTrace, JSONObject requestBody, String requestTag, String stage, ApiError2 error);
}
