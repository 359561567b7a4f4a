package com.fsn.payments.infrastructure.api.response.paytm;

public class PaytmAddMoney {
}
