package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

public class RazorPayInfoDTO {
}
