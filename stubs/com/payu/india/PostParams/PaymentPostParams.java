package com.payu.india.PostParams;

// Stand-in for the gateway SDK's PaymentPostParams (no registry serves the SDK).

import com.payu.india.Model.PaymentParams;
import com.payu.paymentparamhelper.PostData;

import java.net.URLEncoder;

/**
 * Builds the url-encoded post of one payment in a mode (CC, NB, EMI, UPI, ...): code 0 with the
 * post string, or code 5001 naming the first missing mandatory field.
 */
public class PaymentPostParams {

    private final PaymentParams params;
    private final String paymentMode;

    public PaymentPostParams(PaymentParams params, String paymentMode) {
        this.params = params;
        this.paymentMode = paymentMode;
    }

    public PostData getPaymentPostParams() {
        String[][] mandatory = {{"key", params.getKey()}, {"txnid", params.getTxnId()},
                {"amount", params.getAmount()}, {"hash", params.getHash()}};
        for (String[] field : mandatory) {
            if (field[1] == null || field[1].isEmpty()) {
                return new PostData(5001, "ERROR", "Mandatory param " + field[0] + " is missing");
            }
        }
        StringBuilder post = new StringBuilder();
        append(post, "key", params.getKey());
        append(post, "txnid", params.getTxnId());
        append(post, "amount", params.getAmount());
        append(post, "productinfo", params.getProductInfo());
        append(post, "firstname", params.getFirstName());
        append(post, "email", params.getEmail());
        append(post, "surl", params.getSurl());
        append(post, "furl", params.getFurl());
        append(post, "hash", params.getHash());
        append(post, "udf1", params.getUdf1());
        append(post, "udf2", params.getUdf2());
        append(post, "udf3", params.getUdf3());
        append(post, "udf4", params.getUdf4());
        append(post, "udf5", params.getUdf5());
        append(post, "user_credentials", params.getUserCredentials());
        append(post, "offer_key", params.getOfferKey());
        append(post, "custom_note", params.getCustomNote());
        append(post, "pg", paymentMode);
        append(post, "bankcode", params.getBankCode());
        append(post, "ccnum", params.getCardNumber());
        append(post, "ccname", params.getNameOnCard());
        append(post, "ccvv", params.getCvv());
        append(post, "ccexpmon", params.getExpiryMonth());
        append(post, "ccexpyr", params.getExpiryYear());
        append(post, "store_card_token", params.getCardToken());
        if (params.getStoreCard() == 1) {
            append(post, "store_card", "1");
        }
        return new PostData(0, "SUCCESS", post.toString());
    }

    private static void append(StringBuilder post, String name, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        if (post.length() > 0) {
            post.append('&');
        }
        try {
            post.append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            post.append(name).append('=').append(value);
        }
    }
}
