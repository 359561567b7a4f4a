package com.fsn.nykaa.checkout_v2.models.data;

import com.google.gson.annotations.SerializedName;

/**
 * The WhatsApp order-update status of a phone number: whether the number is active on WhatsApp
 * and whether it opted in.
 */
public class WhatsappOptInData {

    @SerializedName("phone")
    private String phone;

    @SerializedName(value = "active", alternate = {"isActive"})
    private boolean active;

    @SerializedName(value = "optin", alternate = {"optIn", "isOptin"})
    private boolean optin;

    public String getPhone() {
        return phone;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isOptin() {
        return optin;
    }
}
