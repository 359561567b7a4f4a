package com.fsn.payments.infrastructure.eventbus.events;

/**
 * Posted when a wallet balance is known.
 */
public class BalanceEvent {

    private double balance;

    public BalanceEvent(double balance) {
        this.balance = balance;
    }

    public double getBalance() {
        return balance;
    }

    public double getAmount() {
        return balance;
    }
}
