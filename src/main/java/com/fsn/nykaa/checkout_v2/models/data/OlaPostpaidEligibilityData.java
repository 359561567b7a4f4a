package com.fsn.nykaa.checkout_v2.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The postpaid eligibility check's answer for a mobile number (read by Gson with only exposed
 * fields): whether it can pay, the number checked and the server's message.
 */
public class OlaPostpaidEligibilityData {

    @Expose
    @SerializedName("eligible")
    private boolean eligible;

    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;

    @Expose
    @SerializedName("message")
    private String message;

    public boolean getEligible() {
        return eligible;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMessage() {
        return message;
    }
}
