/*
 * Carries the discount rules between Android components as a Parcelable: the parcel constructor
 * must read the fields in exactly the order writeToParcel writes them, customer type first and
 * then the typed list.
 */
package com.fsn.nykaa.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The extra discounts the checkout offers per payment method ("paymentRules"), with the customer
 * type the rules were worked out for.
 */
public class PaymentExtraDisc implements Parcelable {
    private String customerType;
    private List<PaymentExtraDiscObj> paymentExtraDiscObjList;

    public PaymentExtraDisc() {
    }

    protected PaymentExtraDisc(Parcel in) {
        customerType = in.readString();
        // createTypedArrayList returns null when the list was written as null, so a null list
        // survives the round trip as null; each element is rebuilt through
        // PaymentExtraDiscObj.CREATOR.
        paymentExtraDiscObjList = in.createTypedArrayList(PaymentExtraDiscObj.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerType);
        dest.writeTypedList(paymentExtraDiscObjList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's parceling finds this static CREATOR by name to rebuild instances, including when
     * they sit inside typed lists of other parcels.
     */
    public static final Creator<PaymentExtraDisc> CREATOR = new Creator<PaymentExtraDisc>() {
        @Override
        public PaymentExtraDisc createFromParcel(Parcel in) {
            return new PaymentExtraDisc(in);
        }

        @Override
        public PaymentExtraDisc[] newArray(int size) {
            return new PaymentExtraDisc[size];
        }
    };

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
