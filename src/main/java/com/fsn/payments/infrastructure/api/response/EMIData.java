package com.fsn.payments.infrastructure.api.response;

import java.util.List;

/**
 * The EMI plans of a card's bank for an amount.
 */
public class EMIData {

    private String bankCode;

    private String bankName;

    private List<EmiTenure> tenureList;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public List<EmiTenure> getTenureList() {
        return tenureList;
    }
}
