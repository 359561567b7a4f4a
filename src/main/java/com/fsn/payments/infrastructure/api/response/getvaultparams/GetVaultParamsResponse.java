package com.fsn.payments.infrastructure.api.response.getvaultparams;

public class GetVaultParamsResponse {
}
