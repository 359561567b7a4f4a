/*
 * Dialog button callback: pressing Cancel reports an order-creation failure to the host's failure
 * callback, and OK does nothing.
 */
package com.fsn.payments.main.fragment;

import android.widget.TextView;

import com.fsn.payments.infrastructure.util.MessageDialog;

class CancelButtonHandler implements MessageDialog.ButtonCallback {

    final PaymentMethodsFragment fragment;
    CancelButtonHandler(PaymentMethodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelButtonClicked(TextView button)
    {
        // Any missing link in this chain (request, callback holder or failure callback) skips the
        // report without error.
        if (fragment.paymentParams != null && fragment.paymentParams.getCallback() != null && fragment.paymentParams.getCallback().getFailureCallback() != null) {
            fragment.paymentParams.getCallback().getFailureCallback().onOrderCreateFailure();
        }
    }

    @Override
    public void onOkButtonClicked(TextView button) {
        //do nothing
    }
}
