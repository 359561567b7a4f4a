/*
 * Groups the EMI options one bank offers: its code, name, payment gateway id, a minimum amount
 * kept as text, and a list of EmiTenure plans. It travels as a Parcelable. The tenure list is
 * written with writeTypedList and rebuilt through EmiTenure.CREATOR, so each plan parcels itself
 * inside this object, and EmiTenure's own write and read orders must stay aligned too.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EMIData implements Parcelable {

    /**
     * minimumAmt is a String, so any numeric comparison against an order amount is left to
     * callers.
     */
    private String bankCode,bankName,paymentGatewayId,minimumAmt;
    private ArrayList<EmiTenure> tenureList;

    public EMIData() {

    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getMinimumAmt() {
        return minimumAmt;
    }

    public String getPaymentGatewayId() {
        return paymentGatewayId;
    }

    public ArrayList<EmiTenure> getTenureList() {
        return tenureList;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setMinimumAmt(String minimumAmt) {
        this.minimumAmt = minimumAmt;
    }

    public void setPaymentGatewayId(String paymentGatewayId) {
        this.paymentGatewayId = paymentGatewayId;
    }

    public void setTenureList(ArrayList<EmiTenure> tenureList) {
        this.tenureList = tenureList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // bankName is written before bankCode, the reverse of the declaration order. Only
        // agreement with the constructor's read order matters.
        dest.writeString(this.bankName);
        dest.writeString(this.bankCode);
        dest.writeString(this.minimumAmt);
        dest.writeString(this.paymentGatewayId);
        dest.writeTypedList(this.tenureList);
    }

    protected EMIData(Parcel in) {
        this.bankName = in.readString();
        this.bankCode = in.readString();
        this.minimumAmt = in.readString();
        this.paymentGatewayId = in.readString();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        this.tenureList = in.createTypedArrayList(EmiTenure.CREATOR);
    }

    public static final Parcelable.Creator<EMIData> CREATOR = new Parcelable.Creator<EMIData>() {
        @Override
        public EMIData createFromParcel(Parcel source) {
            return new EMIData(source);
        }

        @Override
        public EMIData[] newArray(int size) {
            return new EMIData[size];
        }
    };
}
