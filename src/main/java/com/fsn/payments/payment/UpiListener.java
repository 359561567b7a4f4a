/*
 * Callback passing the UpiMapping chosen when a UPI option is selected.
 */
package com.fsn.payments.payment;

import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping;

public interface UpiListener {
    void onUpiSelected(UpiMapping upiMapping);
}
