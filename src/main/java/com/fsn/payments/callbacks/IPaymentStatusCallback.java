package com.fsn.payments.callbacks;

public interface IPaymentStatusCallback {
}
