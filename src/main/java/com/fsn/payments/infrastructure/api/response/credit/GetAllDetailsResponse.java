package com.fsn.payments.infrastructure.api.response.credit;

public class GetAllDetailsResponse {
}
