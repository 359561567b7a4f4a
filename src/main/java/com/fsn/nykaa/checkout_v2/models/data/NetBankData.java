/*
 * Holds one bank's name, its two gateway codes, its status and priority as strings, passed around
 * as a Parcelable. Values enter through the setters or a parcel; the two bank codes are the only
 * fields with getters.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank whose net banking the payment options report as down: its name, its codes at the two
 * gateways, its status and priority. The saved-payment builder matches a saved bank by either code.
 */
public class NetBankData implements Parcelable {

    public static final Creator<NetBankData> CREATOR = new Creator<NetBankData>() {
        @Override
        public NetBankData createFromParcel(Parcel in) {
            return new NetBankData(in);
        }

        @Override
        public NetBankData[] newArray(int size) {
            return new NetBankData[size];
        }
    };

    private String bankName;
    private String bankCodePayU;
    private String bankCodeRazorPay;
    private String bankStatus;
    private String priority;

    public NetBankData() {
    }

    /**
     * Reads follow the order writeToParcel uses: name, PayU code, RazorPay code, status, priority.
     * Any change must keep both methods in step.
     */
    protected NetBankData(Parcel in) {
        bankName = in.readString();
        bankCodePayU = in.readString();
        bankCodeRazorPay = in.readString();
        bankStatus = in.readString();
        priority = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and read back as null.
        dest.writeString(bankName);
        dest.writeString(bankCodePayU);
        dest.writeString(bankCodeRazorPay);
        dest.writeString(bankStatus);
        dest.writeString(priority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCodePayU() {
        return bankCodePayU;
    }

    public void setBankCodePayU(String bankCodePayU) {
        this.bankCodePayU = bankCodePayU;
    }

    public String getBankCodeRazorPay() {
        return bankCodeRazorPay;
    }

    public void setBankCodeRazorPay(String bankCodeRazorPay) {
        this.bankCodeRazorPay = bankCodeRazorPay;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }
}
