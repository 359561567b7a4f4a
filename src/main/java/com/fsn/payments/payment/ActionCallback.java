/*
 * Callback that receives a result code and an untyped result object.
 */
package com.fsn.payments.payment;

public interface ActionCallback {
    void onResult(int resultCode, Object result);
}
