/*
 * Holds one net-banking bank entry, filled by Gson from razorpayCode, name, priority and status,
 * plus a selected flag changed through setSelected. It fulfils NetBank, orders banks by name, and
 * moves between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order, because CREATOR rebuilds every instance through that constructor.
 */
package com.fsn.payments.payment.razorPay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.pellalor.pgwrapper.model.NetBank;

public class RazpayBank implements NetBank {

    @SerializedName("razorpayCode")
    private String bankCode;

    @SerializedName("name")
    private String bankName;

    @SerializedName("priority")
    private int priority;

    @SerializedName("status")
    private boolean status;

    /**
     * Has no SerializedName annotation; it holds the selection state set through setSelected and
     * is carried across parceling.
     */
    private boolean selected;

    public RazpayBank() {
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Orders by bankName using String.compareTo, which is case-sensitive, so "axis" sorts after
     * "Zeta". Any object that is not a RazpayBank compares as equal (0).
     */
    @Override
    public int compareTo(Object obj) {
        if (obj instanceof RazpayBank) {
            return bankName.compareTo(((RazpayBank) obj).bankName);
        }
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeInt(this.priority);
        // Each flag is written as one byte, 1 for true and 0 for false; the Parcel constructor
        // reads them back in this same order and treats any non-zero byte as true.
        dest.writeByte((byte) (this.status ? 1 : 0));
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    protected RazpayBank(Parcel in) {
        this.bankCode = in.readString();
        this.bankName = in.readString();
        this.priority = in.readInt();
        this.status = in.readByte() != 0;
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RazpayBank> CREATOR = new Parcelable.Creator<RazpayBank>() {
        @Override
        public RazpayBank createFromParcel(Parcel source) {
            return new RazpayBank(source);
        }

        @Override
        public RazpayBank[] newArray(int size) {
            return new RazpayBank[size];
        }
    };
}
