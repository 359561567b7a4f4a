package com.fsn.payments.infrastructure.api.response;

/**
 * The card type of a card number's first digits.
 */
public class GetCardType {

    private String type;

    public String getType() {
        return type;
    }
}
