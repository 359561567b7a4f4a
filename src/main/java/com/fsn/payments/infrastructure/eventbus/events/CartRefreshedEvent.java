package com.fsn.payments.infrastructure.eventbus.events;

/**
 * Posted when the cart was refreshed.
 */
public class CartRefreshedEvent {

    private boolean canPayByWallet;

    private String address;

    public boolean getCanPayByWallet() {
        return canPayByWallet;
    }

    public String getAddress() {
        return address;
    }
}
