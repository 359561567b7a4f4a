package com.payu.india.Model;

// Stand-in for the gateway SDK's CardStatus (no registry serves the SDK).

/**
 * Whether an issuing bank is up for a card range: status code 0 is down, 1 is up.
 */
public class CardStatus {

    private final int statusCode;
    private final String bankName;

    public CardStatus(int statusCode, String bankName) {
        this.statusCode = statusCode;
        this.bankName = bankName;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
