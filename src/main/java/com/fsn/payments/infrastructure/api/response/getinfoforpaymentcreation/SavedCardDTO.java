/*
 * Describes one saved card entirely in strings, including the expiry month and year, so callers
 * parse or compare them as text. There is no constructor or setter, so each field is set only by
 * reflection and is null when never set.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

/**
 * A saved card: its token, holder, expiry, type, issuer, gateway and number parts.
 */
public class SavedCardDTO {

    private String token;

    private String name;

    private String expiryMonth;

    private String expiryYear;

    private String mode;

    private String issuer;

    private String last4;

    private String type;

    private String paymentGateway;

    /**
     * Both cardBin and last4 are kept as separate fields; the card number itself has no field.
     */
    private String cardBin;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getMode() {
        return mode;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getLast4() {
        return last4;
    }

    public String getType() {
        return type;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public String getCardBin() {
        return cardBin;
    }
}
