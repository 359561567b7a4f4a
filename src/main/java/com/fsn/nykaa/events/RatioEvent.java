/*
 * Holds an amount, 0.0 until setAmount is called, and an enabled flag fixed at construction.
 */
package com.fsn.nykaa.events;

public class RatioEvent {
    private double amount;
    private boolean enabled;

    public RatioEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
