package com.fsn.payments.infrastructure.api.response.paytm;

import java.util.LinkedHashMap;

/**
 * The data to add money to the wallet: the page's "url" and the form fields posted to it, as the
 * Paytm web screen reads them back from this object's JSON.
 */
public class PaytmAddMoney extends LinkedHashMap<String, String> {

    public String getPaymentUrl() {
        return get("url");
    }
}
