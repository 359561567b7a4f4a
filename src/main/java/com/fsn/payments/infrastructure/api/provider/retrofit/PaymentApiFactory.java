package com.fsn.payments.infrastructure.api.provider.retrofit;

import android.content.Context;

/**
 * Gives the payment API: a provider of its own for each caller, so that disposing one caller's
 * calls leaves the others' running. Its base URL is read from the network settings.
 */
public class PaymentApiFactory {

    public static PaymentApi create(Context context) {
        return new RetrofitApiProvider(context.getApplicationContext());
    }

    public static PaymentApi getInstance(Context context) {
        return create(context);
    }

    public static PaymentApi getPaymentApi(Context context) {
        return create(context);
    }
}
