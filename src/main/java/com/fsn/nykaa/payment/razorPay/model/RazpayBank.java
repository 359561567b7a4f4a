/*
 * Holds one net-banking bank entry that Gson fills from the JSON keys name, razorpayCode, status
 * and priority, and that can be passed between Android components as a Parcelable. The parcel
 * constructor and writeToParcel must keep the same field order: code, name, priority, status byte,
 * selected byte. compareTo orders banks by name alone.
 */
package com.fsn.nykaa.payment.razorPay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.pellalor.pgwrapper.model.NetBank;

public class RazpayBank implements NetBank {

    @SerializedName("name")
    private String bankName;
    @SerializedName("razorpayCode")
    private String bankCode;

    @SerializedName("status")
    private boolean status;

    private boolean selected;

    @SerializedName("priority")
    private int priority;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * alone shifts every later value. Each boolean is rebuilt as true when its byte is nonzero.
     */
    protected RazpayBank(Parcel in) {
        bankCode = in.readString();
        bankName = in.readString();
        priority = in.readInt();
        status = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    /**
     * Sorts banks alphabetically by bankName with case-sensitive String.compareTo. Any object that
     * is not a RazpayBank compares as equal (0). A null bankName on this object throws
     * NullPointerException.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof RazpayBank) {
            return this.bankName.compareTo(((RazpayBank) o).bankName);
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
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeInt(priority);
        // Booleans are written as one byte each, 1 or 0, matching the != 0 test in the parcel
        // constructor.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Parcelable requires this public static field to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RazpayBank> CREATOR = new Parcelable.Creator<RazpayBank>() {
        @Override
        public RazpayBank createFromParcel(Parcel in) {
            return new RazpayBank(in);
        }

        @Override
        public RazpayBank[] newArray(int size) {
            return new RazpayBank[size];
        }
    };

}
