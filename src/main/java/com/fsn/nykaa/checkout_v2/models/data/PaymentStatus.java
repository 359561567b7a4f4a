package com.fsn.nykaa.checkout_v2.models.data;

public enum PaymentStatus {

    /**
     * Each constant carries the upper-cased status the server sends for an order's payment.
     */
    Success("SUCCESS"), Failed("FAILED"), Pending("PENDING");

    private final String value;

    PaymentStatus(String value) {
        this.value = value;
    }

    /**
     * Matches the value exactly; null or unknown input returns null.
     */
    public static PaymentStatus findByValue(String value) {
        for (PaymentStatus status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}
