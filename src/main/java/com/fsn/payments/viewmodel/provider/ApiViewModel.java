/*
 * ViewModel that only builds a PaymentApi for the application at construction and exposes nothing
 * further.
 */
package com.fsn.payments.viewmodel.provider;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApi;
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiFactory;

public class ApiViewModel extends LifecycleViewModel {

    private PaymentApi paymentApi;

    public ApiViewModel(@NonNull Application application) {
        super(application);
        paymentApi = PaymentApiFactory.create(application);
    }
}
