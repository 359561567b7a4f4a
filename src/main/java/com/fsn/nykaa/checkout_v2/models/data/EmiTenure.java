/*
 * Describes one EMI plan for a bank: the tenure, the interest rate, per-instalment amounts with
 * and without interest, total interest, total paid and the transaction amount. Equality compares
 * only bankCode, so two plans from the same bank with different tenures are equal. This matters
 * for contains, indexOf and remove on lists of tenures. The values are parcelled in a fixed order,
 * which the Parcel constructor repeats.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

public class EmiTenure implements Parcelable{

    private String bankCode;
    private double emiAmountWithInterest,emiTotalInterestPaid,transactionAmt;
    /**
     * The tenure is held as a String, while the money and rate values around it are doubles.
     */
    private String emiTenure;
    private double emiInterestRate,emiAmountWithoutInterest,totalAmountPaidWithInterest;

    public EmiTenure() {

    }

    @Override
    public boolean equals(Object obj) {
        // A null or non-EmiTenure argument fails instanceof and returns false.
        if (!(obj instanceof EmiTenure))
            return false;
        EmiTenure et = (EmiTenure) obj;
        // Calls equals on this object's bankCode, so that code must be non-null or the comparison
        // throws NullPointerException.
        return getBankCode().equals(et.getBankCode());
    }

    public String getBankCode() {
        return bankCode;
    }

    public double getEmiAmountWithInterest() {
        return emiAmountWithInterest;
    }

    public double getEmiAmountWithoutInterest() {
        return emiAmountWithoutInterest;
    }

    public double getEmiInterestRate() {
        return emiInterestRate;
    }

    public String getEmiTenure() {
        return emiTenure;
    }

    public double getEmiTotalInterestPaid() {
        return emiTotalInterestPaid;
    }

    public double getTotalAmountPaidWithInterest() {
        return totalAmountPaidWithInterest;
    }

    public double getTransactionAmt() {
        return transactionAmt;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setEmiAmountWithInterest(double emiAmountWithInterest) {
        this.emiAmountWithInterest = emiAmountWithInterest;
    }

    public void setEmiAmountWithoutInterest(double emiAmountWithoutInterest) {
        this.emiAmountWithoutInterest = emiAmountWithoutInterest;
    }

    public void setEmiInterestRate(double emiInterestRate) {
        this.emiInterestRate = emiInterestRate;
    }

    public void setEmiTenure(String emiTenure) {
        this.emiTenure = emiTenure;
    }

    public void setEmiTotalInterestPaid(double emiTotalInterestPaid) {
        this.emiTotalInterestPaid = emiTotalInterestPaid;
    }

    public void setTotalAmountPaidWithInterest(double totalAmountPaidWithInterest) {
        this.totalAmountPaidWithInterest = totalAmountPaidWithInterest;
    }

    public void setTransactionAmt(double transactionAmt) {
        this.transactionAmt = transactionAmt;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // totalAmountPaidWithInterest is written before emiAmountWithoutInterest, unlike the
        // declaration order. The constructor must follow this write order, not the field list.
        dest.writeString(this.bankCode);
        dest.writeDouble(this.emiAmountWithInterest);
        dest.writeDouble(this.emiTotalInterestPaid);
        dest.writeDouble(this.transactionAmt);
        dest.writeDouble(this.emiInterestRate);
        dest.writeString(this.emiTenure);
        dest.writeDouble(this.totalAmountPaidWithInterest);
        dest.writeDouble(this.emiAmountWithoutInterest);
    }

    /**
     * Reads field by field in the write order. A change to either method needs the same change in
     * the other, or the doubles land in the wrong fields.
     */
    protected EmiTenure(Parcel in) {
        this.bankCode = in.readString();
        this.emiAmountWithInterest = in.readDouble();
        this.emiTotalInterestPaid = in.readDouble();
        this.transactionAmt = in.readDouble();
        this.emiInterestRate = in.readDouble();
        this.emiTenure = in.readString();
        this.totalAmountPaidWithInterest = in.readDouble();
        this.emiAmountWithoutInterest = in.readDouble();
    }

    public static final Parcelable.Creator<EmiTenure> CREATOR = new Parcelable.Creator<EmiTenure>() {
        @Override
        public EmiTenure createFromParcel(Parcel source) {
            return new EmiTenure(source);
        }

        @Override
        public EmiTenure[] newArray(int size) {
            return new EmiTenure[size];
        }
    };
}
