package com.fsn.payments.payment;

public interface PaymentSelectionListener {
}
