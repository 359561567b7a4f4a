/*
 * Holds one wallet transaction row: a creation time kept as a string of epoch milliseconds, an int
 * amount, two description texts, a type, a debit or credit marker, who added the amount and a
 * customer id. Callers fill it through setters after the empty constructor and read it through
 * getters. The creation time is exposed only as a formatted day-month-year string. It moves
 * between Android components as a Parcelable, so writeToParcel and the Parcel constructor must
 * handle the eight fields in one shared order.
 */
package com.fsn.nykaa.wallet.model.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TransactionHistoryData implements Parcelable {

    /**
     * Kept as text, not a long, and parsed again on every getCreatedDate call, so when it is
     * non-empty it must hold a decimal millisecond count.
     */
    private String createdDateInMillis;
    private int transactionAmount;
    private String descriptionTop;
    private String descriptionBottom;
    private String transactionType;
    private String debitOrCredit;
    private String amountAddedBy;

    private String customerId;

    public TransactionHistoryData() {

    }

    public String getAmountAddedBy() {
        return amountAddedBy;
    }

    /**
     * Returns null when the stored time is null or empty. Otherwise it formats the time in the
     * device's default time zone, e.g. "0" gives "01-01-1970" in UTC. A non-numeric string makes
     * Long.parseLong throw NumberFormatException.
     */
    public String getCreatedDate() {
        if(!TextUtils.isEmpty(createdDateInMillis)) {
            Date date = new Date(Long.parseLong(createdDateInMillis));
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            return sdf.format(date);
        }
        return null;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDebitOrCredit() {
        return debitOrCredit;
    }

    public String getDescriptionBottom() {
        return descriptionBottom;
    }

    public String getDescriptionTop() {
        return descriptionTop;
    }


    public int getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setAmountAddedBy(String amountAddedBy) {
        this.amountAddedBy = amountAddedBy;
    }

    public void setCreatedDateInMillis(String createdDateInMillis) {
        this.createdDateInMillis = createdDateInMillis;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDebitOrCredit(String debitOrCredit) {
        this.debitOrCredit = debitOrCredit;
    }

    public void setDescriptionBottom(String descriptionBottom) {
        this.descriptionBottom = descriptionBottom;
    }

    public void setDescriptionTop(String descriptionTop) {
        this.descriptionTop = descriptionTop;
    }


    public void setTransactionAmount(int transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createdDateInMillis);
        dest.writeInt(this.transactionAmount);
        dest.writeString(this.descriptionTop);
        dest.writeString(this.descriptionBottom);
        dest.writeString(this.transactionType);
        dest.writeString(this.debitOrCredit);
        dest.writeString(this.amountAddedBy);
        dest.writeString(this.customerId);
    }

    /**
     * Called only through CREATOR. A null string written by writeString comes back as null here.
     */
    protected TransactionHistoryData(Parcel in) {
        this.createdDateInMillis = in.readString();
        this.transactionAmount = in.readInt();
        this.descriptionTop = in.readString();
        this.descriptionBottom = in.readString();
        this.transactionType = in.readString();
        this.debitOrCredit = in.readString();
        this.amountAddedBy = in.readString();
        this.customerId = in.readString();
    }

    /**
     * Android finds this static field by its name when it unparcels instances, including the rows
     * inside WalletTransactionData's typed list.
     */
    public static final Parcelable.Creator<TransactionHistoryData> CREATOR = new Parcelable.Creator<TransactionHistoryData>() {
        @Override
        public TransactionHistoryData createFromParcel(Parcel source) {
            return new TransactionHistoryData(source);
        }

        @Override
        public TransactionHistoryData[] newArray(int size) {
            return new TransactionHistoryData[size];
        }
    };

}
