package com.fsn.nykaa.checkout_v2.views.activities;

import android.os.Bundle;

import com.fsn.nykaa.superstore.R;

/**
 * The payment step of a checkout: the payment mode the shopper picked, whether the payment goes
 * through a saved option, and the texts of the checkout message dialog when the cart sends none.
 */
public abstract class BaseCheckoutActivity extends BasePaymentActivity {

    /** The payment mode picked last ("cc", "nb", "upi", "saved_card" ...). */
    protected String paymentMode;
    /** Set when the payment goes through a saved payment option. */
    protected boolean addressText;
    protected String defaultCheckoutMsgTitle;
    protected String defaultCheckoutMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultCheckoutMsgTitle = getString(R.string.default_checkout_msg_title);
        defaultCheckoutMsg = getString(R.string.default_checkout_msg);
    }
}
