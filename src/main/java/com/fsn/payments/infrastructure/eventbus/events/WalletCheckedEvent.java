/*
 * Carries one wallet toggle to subscribers, and the getters derive its state from the flags passed
 * in. Only a checked wallet applies its balance: with a balance of 250.0, an unchecked event gives
 * getAppliedBalance() 0 and a checked one gives 250.0.
 */
package com.fsn.payments.infrastructure.eventbus.events;

/**
 * Posted when the wallet is checked or unchecked: its state, whether it can pay, and its balance.
 */
public class WalletCheckedEvent {

    private boolean checked;

    private boolean enabled;

    private boolean favourite;

    private double walletBalance;

    public WalletCheckedEvent(boolean checked, boolean enabled, boolean favourite, double walletBalance) {
        this.checked = checked;
        this.enabled = enabled;
        this.favourite = favourite;
        this.walletBalance = walletBalance;
    }

    public boolean isChecked() {
        return checked;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    /**
     * Always false: this event never reports a pending state.
     */
    public boolean isPending() {
        return false;
    }

    /**
     * Always false as well, whatever flags were passed in.
     */
    public boolean isIgnored() {
        return false;
    }

    public boolean isDisabled() {
        return !enabled;
    }

    public boolean isBalanceApplied() {
        return checked;
    }

    public double getAppliedBalance() {
        return checked ? walletBalance : 0D;
    }
}
