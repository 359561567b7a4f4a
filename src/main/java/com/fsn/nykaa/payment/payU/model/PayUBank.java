package com.fsn.nykaa.payment.payU.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import in.pellalor.pgwrapper.model.NetBank;

/**
 * Class parses Netbanking information from the response.
 * It has methods to determine whether the netbanking option should be shown and to select the bank.
*/

public class PayUBank implements NetBank {

    @SerializedName("payuCode")
    private String bankCode;

    @SerializedName("name")
    private String bankName;

    @SerializedName("priority")
    private int priority;

    @SerializedName("status")
    private boolean status;

    /**
     * UI selection state. It is changed only through setSelected and is carried across parcelling
     * with the other fields.
     */
    private boolean selected;

    /**
     * Reads fields in exactly the order writeToParcel writes them, with each boolean as one byte
     * where nonzero means true. Changing the order or a type on only one side shifts every later
     * field.
     */
    protected PayUBank(Parcel in) {
        bankCode = in.readString();
        bankName = in.readString();
        priority = in.readInt();
        status = in.readByte() != 0;
        selected = in.readByte() != 0;
    }


    /**
     * Compares banks by their names. Returns 0 if the other object is not a PayUBank.
    */

    @Override
    public int compareTo(Object other) {
        // Any object that is not a PayUBank compares as equal, so sorting a mixed list leaves
        // those entries unordered. A null bankName on this object throws NullPointerException.
        if ((other instanceof PayUBank)) {
            return (this.bankName.compareTo(((PayUBank)other).bankName));
        }
        return 0;
    }

    /**
     * Returns the code of the bank
    */

    @Override
    public String getBankCode() {
        return bankCode;
    }


    /**
     * Returns the name of the bank
     */

    @Override
    public String getBankName() {
        return bankName;
    }

    /**
     * Returns the priority of the bank
     */

    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * Returns the status of the bank. If status is true then that particular netbanking will be shown
     * else it wont be shown.
     */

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as read in the Parcel constructor
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeInt(priority);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
