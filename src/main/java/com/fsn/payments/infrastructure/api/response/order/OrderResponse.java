package com.fsn.payments.infrastructure.api.response.order;

public class OrderResponse {
}
