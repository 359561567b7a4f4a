package com.fsn.payments.enums;

/**
 * The status of an order's payment.
 */
public enum PaymentStatus {

    Success,
    Failed,
    Pending
}
