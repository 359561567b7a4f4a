package com.fsn.payments.infrastructure.api.request;

public class PaymentStatusRequest {
}
