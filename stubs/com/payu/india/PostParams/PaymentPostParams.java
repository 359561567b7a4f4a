package com.payu.india.PostParams;

// Stand-in for the gateway SDK's PaymentPostParams (no registry serves the SDK): the project's own post builder under the SDK's name.

import com.payu.india.Model.PaymentParams;
import com.payu.paymentparamhelper.PostData;
import com.payu.paymentparamhelper.PostDataBuilder;

/**
 * Builds the url-encoded post of one payment in a mode (CC, NB, EMI, ...): code 0 with the post
 * string, or an error code with its message.
 */
public class PaymentPostParams extends PostDataBuilder {

    public PaymentPostParams(PaymentParams params, String paymentMode) {
        super(params, paymentMode);
    }

    public PostData getPaymentPostParams() {
        return buildPostData();
    }
}
