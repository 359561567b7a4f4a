/*
 * Holds five wallet switches as ints, set through setters and parcelled in a fixed order. Two of
 * them are exposed as booleans that are true only when the stored value is exactly 1. The other
 * three are returned as raw ints.
 */
package com.fsn.nykaa.wallet.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletFlags implements Parcelable {

    private int addMoney;
    private int redeemMoney;
    private int cashback;
    private int isCODEnabled;
    private int isPrepaidEnabled;

    public WalletFlags() {

    }

    /**
     * Returns the cashback field; setViewTransaction is the matching setter.
     */
    public int getCanViewTransaction() {
        return cashback;
    }

    public int getLoadMoney() {
        return addMoney;
    }

    public int getRedeemMoney() {
        return redeemMoney;
    }

    /**
     * Only the value 1 counts as enabled. The default of 0 before any setter call gives false, and
     * so does any other value such as 2 or -1.
     */
    public boolean isCODEnabled() {
        return isCODEnabled == 1 ? true : false;
    }

    public boolean isPrepaidEnabled() {
        return isPrepaidEnabled == 1 ? true : false;
    }

    public void setCODEnabled(int CODEnabled) {
        isCODEnabled = CODEnabled;
    }

    public void setLoadMoney(int addMoney) {
        this.addMoney = addMoney;
    }

    public void setPrepaidEnabled(int prepaidEnabled) {
        isPrepaidEnabled = prepaidEnabled;
    }

    public void setRedeemMoney(int redeemMoney) {
        this.redeemMoney = redeemMoney;
    }

    public void setViewTransaction(int cashback) {
        this.cashback = cashback;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads, so the two must change together.
        dest.writeInt(this.addMoney);
        dest.writeInt(this.redeemMoney);
        dest.writeInt(this.cashback);
        dest.writeInt(this.isCODEnabled);
        dest.writeInt(this.isPrepaidEnabled);
    }

    protected WalletFlags(Parcel in) {
        this.addMoney = in.readInt();
        this.redeemMoney = in.readInt();
        this.cashback = in.readInt();
        this.isCODEnabled = in.readInt();
        this.isPrepaidEnabled = in.readInt();
    }

    public static final Parcelable.Creator<WalletFlags> CREATOR = new Parcelable.Creator<WalletFlags>() {
        @Override
        public WalletFlags createFromParcel(Parcel source) {
            return new WalletFlags(source);
        }

        @Override
        public WalletFlags[] newArray(int size) {
            return new WalletFlags[size];
        }
    };
}
