package com.fsn.nykaa.common.network.errorhandling;

import org.json.JSONObject;

/**
 * Getters expose one error's code, message, source, detail and title; clearError is a separate
 * call.
 */
public interface ErrorHandler {
    void clearError();
    int getErrorCode();
    String getErrorMessage();
    String getErrorSource();
    String getErrorDetail();
    String getErrorTitle();
    void logError(String message);
    void parseError(JSONObject response);
    void showError(int errorCode, String message, String detail);
}
