package com.fsn.payments.infrastructure.eventbus.events;

/**
 * Posted when an order's payment ends.
 */
public class OrderSuccessEvent {

    private boolean success;

    public OrderSuccessEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
