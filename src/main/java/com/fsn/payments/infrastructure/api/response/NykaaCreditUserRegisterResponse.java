package com.fsn.payments.infrastructure.api.response;

public class NykaaCreditUserRegisterResponse {
}
