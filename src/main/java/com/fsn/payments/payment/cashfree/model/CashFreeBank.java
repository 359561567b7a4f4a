/*
 * Holds one net-banking bank entry. It is filled from JSON through Gson using the serialized names
 * below or by the setters, and passed between Android components as a Parcelable. The Parcel
 * constructor reads fields in the order writeToParcel writes them, and CREATOR rebuilds instances
 * from a Parcel. Entries sort by bank name.
 */
package com.fsn.payments.payment.cashfree.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.pellalor.pgwrapper.model.NetBank;

public class CashFreeBank implements NetBank {

    @SerializedName("cashfreeCode")
    private String bankCode;

    @SerializedName("name")
    private String bankName;
    @SerializedName("priority")
    private int priority;
    @SerializedName("status")
    private boolean status;

    /**
     * Has no serialized-name annotation, so Gson maps it by its field name; it travels in the
     * Parcel like the other fields.
     */
    private boolean selected;

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public int compareTo(Object o) {
        if (o instanceof CashFreeBank) {
            CashFreeBank aNetBankResponse = (CashFreeBank) o;
            return this.bankName.compareTo(aNetBankResponse.bankName);
        }
        return 0;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public CashFreeBank() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeInt(this.priority);
        // Each boolean goes out as one byte, 1 or 0; the constructor below turns any non-zero byte
        // back into true.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read the fields in the same order writeToParcel writes them: code, name, priority,
     * status, selected. Reordering either side shifts every later value.
     */
    private CashFreeBank(Parcel in) {
        this.bankCode = in.readString();
        this.bankName = in.readString();
        this.priority = in.readInt();
        this.status = in.readByte() != 0;
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CashFreeBank> CREATOR = new Parcelable.Creator<CashFreeBank>() {
        @Override
        public CashFreeBank createFromParcel(Parcel source) {
            return new CashFreeBank(source);
        }

        @Override
        public CashFreeBank[] newArray(int size) {
            return new CashFreeBank[size];
        }
    };
}
