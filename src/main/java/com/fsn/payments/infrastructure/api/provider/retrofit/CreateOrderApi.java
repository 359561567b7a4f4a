/*
 * Declares three order calls that each take a CreateOrderRequest and a ResponseCallback and return
 * an RxJava Disposable; createOrderWithExtras also takes a boolean flag and an extras string.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;

import io.reactivex.disposables.Disposable;

public interface CreateOrderApi {

    Disposable createOrder(CreateOrderRequest createOrderRequest, ResponseCallback callback);

    Disposable createOrderWithExtras(boolean extraParams, CreateOrderRequest request, String extras, ResponseCallback responseCallback);

    Disposable submitOrder(CreateOrderRequest request, ResponseCallback callback);
}
