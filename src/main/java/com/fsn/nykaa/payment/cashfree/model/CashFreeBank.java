/*
 * Net-banking bank entry that Gson builds from the CashFree bank list using the SerializedName
 * keys, and that moves between components as a Parcelable. compareTo orders banks by name, and
 * selected is UI state changed through setSelected.
 */
package com.fsn.nykaa.payment.cashfree.model;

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
     * Has no SerializedName, so Gson fills it from a JSON key named "selected" if one is present;
     * otherwise it stays false.
     */
    private boolean selected;

    public static final Parcelable.Creator<CashFreeBank> CREATOR = new Parcelable.Creator<CashFreeBank>() {
        @Override
        public CashFreeBank createFromParcel(Parcel in) {
            return new CashFreeBank(in);
        }

        @Override
        public CashFreeBank[] newArray(int size) {
            return new CashFreeBank[size];
        }
    };

    /**
     * Objects of any other type compare as equal (0) instead of throwing.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof CashFreeBank) {
            return bankName.compareTo(((CashFreeBank) o).bankName);
        }
        return 0;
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
    public void setSelected(boolean b) {
        selected = b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in the exact order the private Parcel constructor reads them,
        // with booleans written as bytes 1 or 0 and read back as true for any non-zero byte.
        // Changing the order on one side only shifts every later field.
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeInt(priority);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    private CashFreeBank(Parcel in) {
        bankCode = in.readString();
        bankName = in.readString();
        priority = in.readInt();
        status = in.readByte() != 0;
        selected = in.readByte() != 0;
    }
}
