package com.fsn.payments.infrastructure.eventbus.events;

/**
 * Posted when a coupon was taken off the cart.
 */
public class CouponRemovedEvent {
    private final boolean couponRemoved;

    public CouponRemovedEvent(boolean couponRemoved) {
        this.couponRemoved = couponRemoved;
    }

    public boolean isCouponRemoved() {
        return couponRemoved;
    }
}
