package com.fsn.payments.model;

public class PaymentFail {
}
