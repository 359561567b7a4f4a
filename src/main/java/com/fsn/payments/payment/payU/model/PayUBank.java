/*
 * Holds one net-banking bank entry, filled by Gson from the JSON fields payuCode, name, priority
 * and status, or through its setters, and read through the NetBank getters. It is Parcelable so it
 * can travel in Intents and Bundles, and writeToParcel and the Parcel constructor must handle the
 * five fields in the same order. The selected flag has no SerializedName, so Gson matches it by
 * its field name.
 */
package com.fsn.payments.payment.payU.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.pellalor.pgwrapper.model.NetBank;

public class PayUBank implements NetBank {
    /**
     * UI selection state; it defaults to false and otherwise changes only through setSelected,
     * Gson or a parcel round trip.
     */
    private boolean selected;

    @SerializedName("payuCode")
    private String bankCode;

    @SerializedName("name")
    private String bankName;

    @SerializedName("priority")
    private int priority;

    @SerializedName("status")
    private boolean status;

    public PayUBank() {

    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public int compareTo(Object o) {
        // Orders banks by bankName with the case-sensitive String.compareTo, so "HDFC" sorts
        // before "axis" because 'H' (72) is below 'a' (97). Any argument that is not a PayUBank
        // compares as equal.
        if (o instanceof PayUBank)
            return this.bankName.compareTo(((PayUBank) o).bankName);
        else
            return 0;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String getBankCode() {
        return bankCode;
    }

    @Override
    public String getBankName() {
        return bankName;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean getStatus() {
        return status;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, and any nonzero byte becomes true.
     */
    protected PayUBank(Parcel in) {
        bankCode = in.readString();
        bankName = in.readString();
        priority = in.readInt();
        status = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings, an int and bytes, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as read by PayUBank(Parcel)
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeInt(priority);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Android needs this creator to rebuild PayUBank objects and arrays when reading a parcel.
     */
    public static final Parcelable.Creator<PayUBank> CREATOR = new Parcelable.Creator<PayUBank>() {
        @Override
        public PayUBank createFromParcel(Parcel in) {
            return new PayUBank(in);
        }

        @Override
        public PayUBank[] newArray(int size) {
            return new PayUBank[size];
        }
    };
}
