/*
 * Holds a wallet user's customer id, name, wallet number and two balances (cash and reward) as
 * plain fields filled through setters, and carries them between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor, reached through CREATOR, must
 * handle the five fields in the same order and types, because a Parcel is read back by position.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class MyWalletUserData implements Parcelable {


    private String customerId;
    private String userName;
    /**
     * Cash and reward balances are doubles and start at 0.0 on a new object, so an unset balance
     * reads as zero rather than as absent.
     */
    private double cashBalance;
    private String walletNumber;
    private double rewardBalance;

    public MyWalletUserData() {
    }

    public double getCashBalance() {
        return cashBalance;
    }

    public String getCustomerId() {
        return customerId;
    }

    public double getRewardBalance() {
        return rewardBalance;
    }

    public String getUserName() {
        return userName;
    }

    public String getWalletNumber() {
        return walletNumber;
    }

    public void setCashBalance(double cashBalance) {
        this.cashBalance = cashBalance;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setRewardBalance(double rewardBalance) {
        this.rewardBalance = rewardBalance;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWalletNumber(String walletNumber) {
        this.walletNumber = walletNumber;
    }

    //Parcel class for passing data between two activites
    public static final Parcelable.Creator<MyWalletUserData> CREATOR = new Parcelable.Creator<MyWalletUserData>() {

        @Override
        public MyWalletUserData createFromParcel(Parcel source) {
            return new MyWalletUserData(source);
        }

        @Override
        public MyWalletUserData[] newArray(int size) {
            return new MyWalletUserData[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is customerId, userName, cashBalance, walletNumber, rewardBalance; moving
        // or retyping one line without the same change in the Parcel constructor below shifts
        // every later read into the wrong field.
        dest.writeString(this.customerId);
        dest.writeString(this.userName);
        dest.writeDouble(this.cashBalance);
        dest.writeString(this.walletNumber);
        dest.writeDouble(this.rewardBalance);
    }

    protected MyWalletUserData(Parcel in) {
        this.customerId = in.readString();
        this.userName = in.readString();
        this.cashBalance = in.readDouble();
        this.walletNumber = in.readString();
        this.rewardBalance = in.readDouble();
    }

}
