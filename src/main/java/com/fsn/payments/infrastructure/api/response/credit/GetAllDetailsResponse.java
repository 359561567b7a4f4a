package com.fsn.payments.infrastructure.api.response.credit;

/**
 * The details of a store-credit application.
 */
public class GetAllDetailsResponse {

    private String creditPartner;

    public String getCreditPartner() {
        return creditPartner;
    }
}
