package com.fsn.payments.callbacks;

/**
 * Notifies the host that the remove-coupon control was clicked.
 */
public interface CouponCallback {

    //region Methods

    void onRemoveCouponClicked();

    //endregion

}
