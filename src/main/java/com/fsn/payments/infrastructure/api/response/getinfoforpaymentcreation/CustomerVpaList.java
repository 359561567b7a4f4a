/*
 * Holds one saved UPI address from the payment-info reply, with its app package, icon intent URL,
 * title and warning message. These are plain Strings that stay null when the reply omits them, and
 * GetInfoForPaymentCreationResponse carries a list of these.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

/**
 * A UPI address the customer used before, with its app.
 */
public class CustomerVpaList {

    private String vpa;

    private String packageName;

    private String iconIntentUrl;

    private String title;

    private String warningMessage;

    public String getVpa() {
        return vpa;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconIntentUrl() {
        return iconIntentUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWarningMessage() {
        return warningMessage;
    }
}
