/*
 * Single-method callback, onRetry, that lets a caller trigger a retry.
 */
package com.fsn.payments.payment;

public interface ReloadListener {

    void onRetry();
}
