/*
 * Holds one EMI plan as parsed from the server: the tenure as text, and the rate and money amounts
 * as doubles. Nothing here computes or checks them, so each getter returns what was parsed. It is
 * Parcelable through a single Gson JSON string, like EMIData.
 */
package com.fsn.payments.infrastructure.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
/**
 * One EMI plan: its months, interest and amounts.
 */
public class EmiTenure implements Parcelable {

    private String bankCode;

    /**
     * Kept as text, so a caller that needs the month count must parse it.
     */
    private String emiTenure;

    private double emiInterestRate;

    /**
     * Unset doubles read as 0.0, which cannot be told apart from a real zero amount.
     */
    private double emiAmountWithInterest;

    private double emiTotalInterestPaid;

    private double transactionAmt;

    private double totalAmountPaidWithInterest;

    public String getBankCode() {
        return bankCode;
    }

    public String getEmiTenure() {
        return emiTenure;
    }

    public double getEmiInterestRate() {
        return emiInterestRate;
    }

    public double getEmiAmountWithInterest() {
        return emiAmountWithInterest;
    }

    public double getEmiTotalInterestPaid() {
        return emiTotalInterestPaid;
    }

    public double getTransactionAmt() {
        return transactionAmt;
    }

    public double getTotalAmountPaidWithInterest() {
        return totalAmountPaidWithInterest;
    }

    /** Parcelled as its JSON, the form the server sends it in. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Used only when a tenure is parcelled on its own; inside an EMIData the list goes through
        // that class's Gson string, not through this method.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmiTenure> CREATOR = new Creator<EmiTenure>() {
        @Override
        public EmiTenure createFromParcel(Parcel in) {
            // A field missing from the string keeps its default, null or 0.0, after parsing.
            return new Gson().fromJson(in.readString(), EmiTenure.class);
        }

        @Override
        public EmiTenure[] newArray(int size) {
            return new EmiTenure[size];
        }
    };
}
