package com.fsn.nykaa.model;

import java.util.List;

/**
 * The extra discounts the checkout offers per payment method ("paymentRules"), with the customer
 * type the rules were worked out for.
 */
public class PaymentExtraDisc {
    private String customerType;
    private List<PaymentExtraDiscObj> paymentExtraDiscObjList;

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public List<PaymentExtraDiscObj> getPaymentExtraDiscObjList() {
        return paymentExtraDiscObjList;
    }

    public void setPaymentExtraDiscObjList(List<PaymentExtraDiscObj> paymentExtraDiscObjList) {
        this.paymentExtraDiscObjList = paymentExtraDiscObjList;
    }
}
