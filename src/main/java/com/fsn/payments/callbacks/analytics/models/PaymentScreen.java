package com.fsn.payments.callbacks.analytics.models;

public enum PaymentScreen {
}
