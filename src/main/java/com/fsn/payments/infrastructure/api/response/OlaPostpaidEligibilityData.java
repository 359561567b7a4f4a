package com.fsn.payments.infrastructure.api.response;

import com.fsn.networking.callback.model.Error;

/**
 * Whether a mobile number can pay by postpaid, with the server's message, or the request's error.
 */
public class OlaPostpaidEligibilityData {

    private boolean eligible;

    private String mobileNumber;

    private String message;

    public boolean isEligible() {
        return eligible;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMessage() {
        return message;
    }

    private transient Error error;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
