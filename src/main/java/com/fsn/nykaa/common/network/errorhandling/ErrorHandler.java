package com.fsn.nykaa.common.network.errorhandling;

import org.json.JSONObject;

/**
 * Getters expose one error's code, message, title, image URL and page URL; applyConfig is a
 * separate call.
 */
public interface ErrorHandler {
    void applyConfig();
    int getErrorCode();
    String getImageUrl();
    String getTitle();
    String getPageUrl();
    String getMessage();
    void setReferenceId(String referenceId);
    void setConfig(JSONObject config);
    void setError(int errorCode, String message, String title);
}
