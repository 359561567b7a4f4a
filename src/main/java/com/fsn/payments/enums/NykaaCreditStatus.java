package com.fsn.payments.enums;

/**
 * The onboarding states of the store credit, as the server names them.
 */
public enum NykaaCreditStatus {

    NOT_REGISTERED("NOT_REGISTERED"),
    IN_PROGRESS("IN_PROGRESS"),
    APPROVED("APPROVED"),
    ACTIVATED("ACTIVATED");

    private final String nykaaCreditStatusStringValue;

    NykaaCreditStatus(String value) {
        this.nykaaCreditStatusStringValue = value;
    }

    public String getNykaaCreditStatusStringValue() {
        return nykaaCreditStatusStringValue;
    }
}
