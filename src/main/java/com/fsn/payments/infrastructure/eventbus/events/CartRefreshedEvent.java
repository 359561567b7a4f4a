/*
 * Carries whether the wallet can pay, plus the address and mobile number, all fixed in the
 * constructor since no setter exists.
 */
package com.fsn.payments.infrastructure.eventbus.events;

/**
 * Posted when the cart was refreshed.
 */
public class CartRefreshedEvent {

    private boolean canPayByWallet;

    private String address;

    private String mobileNumber;

    /**
     * The order is wallet flag, address, then mobile number; the last two are both strings, so
     * swapping them still compiles.
     */
    public CartRefreshedEvent(boolean canPayByWallet, String address, String mobileNumber) {
        this.canPayByWallet = canPayByWallet;
        this.address = address;
        this.mobileNumber = mobileNumber;
    }

    public boolean getCanPayByWallet() {
        return canPayByWallet;
    }

    public String getAddress() {
        return address;
    }
}
