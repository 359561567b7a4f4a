package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import in.pellalor.pgwrapper.model.NetBankList;

/**
 * A bank of the net-banking list: its name, order, whether it is up, and its code at each
 * gateway.
 */
public class NetBankDTO implements NetBankList {

    private boolean status;
    private String name;
    private String razorPayCode;
    private String payUCode;
    private String cashFreeCode;
    private int priority;

    @Override
    public boolean isStatus() {
        return status;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getRazorPayCode() {
        return razorPayCode;
    }

    @Override
    public String getPayUCode() {
        return payUCode;
    }

    @Override
    public String getCashFreeCode() {
        return cashFreeCode;
    }

    @Override
    public int getPriority() {
        return priority;
    }
}
