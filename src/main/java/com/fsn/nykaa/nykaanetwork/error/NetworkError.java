package com.fsn.nykaa.nykaanetwork.error;

import com.fsn.nykaa.api.errorhandling.ApiError2;

/**
 * A failed request as a screen receives it: the error code, its message and the server's error
 * details (used for the error page).
 */
public class NetworkError {
    private final int errorCode;
    private final String errorMessage;
    private final ApiError2 errorData;

    public NetworkError(int errorCode, String errorMessage, ApiError2 errorData) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorData = errorData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ApiError2 getErrorData() {
        return errorData;
    }
}
