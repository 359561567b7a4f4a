package com.fsn.nykaa.events;

/**
 * Posted when the shopper's wallet account got linked, with the wallet's balance.
 */
public class PaytmUserUpdatedEvent {
    private final double amount;

    public PaytmUserUpdatedEvent(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }
}
