/*
 * Carries one amount value, set at construction, as an event object.
 */
package com.fsn.nykaa.checkout_v2.utils.events;

public class AmountEvent {

    private double amount;
    public AmountEvent(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }
}
