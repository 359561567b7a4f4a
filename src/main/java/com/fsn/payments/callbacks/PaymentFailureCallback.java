/*
 * Listener told when authentication fails or order creation fails.
 */
package com.fsn.payments.callbacks;

public interface PaymentFailureCallback {

    //region Methods

    void onAuthenticationFailure();

    void onOrderCreateFailure();

    //endregion

}
