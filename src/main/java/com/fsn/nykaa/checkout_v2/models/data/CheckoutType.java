/*
 * Lists the checkout kinds, each with a fixed integer code exposed through value.
 */
package com.fsn.nykaa.checkout_v2.models.data;

public enum CheckoutType {
    ORDER(0), WALLET(1), GIFTCARD(2);

    public int value;

    CheckoutType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
