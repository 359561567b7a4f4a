/*
 * Models the credit-dues reply, which Jackson fills through the no-arg constructor and setters
 * while ignoring unknown JSON keys, and lets it travel in a Parcel. Its state is three doubles and
 * two strings, and writeToParcel and the Parcel constructor must keep one shared order.
 */
package com.fsn.nykaa.credit.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Data implements Parcelable {

    /**
     * The doubles stay at 0.0 when the JSON omits them, so a missing limit cannot be told apart
     * from a zero limit.
     */
    private double availableCreditLimit;
    private double interest;
    private String interestMessage;
    private String soaUrl;
    private double totalCreditLimit;

    /**
     * Jackson needs this constructor to create an empty Data before calling the setters.
     */
    public Data() {

    }

    public double getAvailableCreditLimit() {
        return availableCreditLimit;
    }

    public double getInterest() {
        return interest;
    }

    public String getInterestMessage() {
        return interestMessage;
    }

    public String getSoaUrl() {
        return soaUrl;
    }

    public double getTotalCreditLimit() {
        return totalCreditLimit;
    }

    public void setAvailableCreditLimit(double availableCreditLimit) {
        this.availableCreditLimit = availableCreditLimit;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public void setInterestMessage(String interestMessage) {
        this.interestMessage = interestMessage;
    }

    public void setSoaUrl(String soaUrl) {
        this.soaUrl = soaUrl;
    }

    public void setTotalCreditLimit(double totalCreditLimit) {
        this.totalCreditLimit = totalCreditLimit;
    }

    /**
     * The write order here is availableCreditLimit, totalCreditLimit, interest, interestMessage, soaUrl,
     * which differs from the field order. The Parcel constructor must read in exactly this order,
     * or the doubles land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(availableCreditLimit);
        dest.writeDouble(totalCreditLimit);
        dest.writeDouble(interest);
        dest.writeString(interestMessage);
        dest.writeString(soaUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString and readString carry null values, so a missing interestMessage or soaUrl is
     * still null after the round trip.
     */
    protected Data(Parcel in) {
        availableCreditLimit = in.readDouble();
        totalCreditLimit = in.readDouble();
        interest = in.readDouble();
        interestMessage = in.readString();
        soaUrl = in.readString();
    }

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
}
