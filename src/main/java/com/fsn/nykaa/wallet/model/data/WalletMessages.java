/*
 * Carries four display strings for the wallet: a load message and three limit texts for the wallet
 * and for checkout. Each is set and returned as-is, with no formatting. The class is parcelled so
 * it can travel nested inside WalletDetailsData.
 */
package com.fsn.nykaa.wallet.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletMessages implements Parcelable {


    /**
     * All four fields stay null until their setters run, and a null value comes back as null after
     * a parcel round trip.
     */
    private String loadWalletMessage;
    private String cashLimitWallet;
    private String cashLimitCheckout;
    private String transactionLimitCheckout;

    public WalletMessages() {

    }

    public String getCashLimitCheckout() {
        return cashLimitCheckout;
    }

    public String getCashLimitWallet() {
        return cashLimitWallet;
    }

    public String getLoadWalletMessage() {
        return loadWalletMessage;
    }

    public String getTransactionLimitCheckout() {
        return transactionLimitCheckout;
    }

    public void setCashLimitCheckout(String cashLimitCheckout) {
        this.cashLimitCheckout = cashLimitCheckout;
    }

    public void setCashLimitWallet(String cashLimitWallet) {
        this.cashLimitWallet = cashLimitWallet;
    }

    public void setLoadWalletMessage(String loadWalletMessage) {
        this.loadWalletMessage = loadWalletMessage;
    }

    public void setTransactionLimitCheckout(String transactionLimitCheckout) {
        this.transactionLimitCheckout = transactionLimitCheckout;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. All four fields are
        // strings, so a mismatch would not fail; it would just put each text in the wrong place.
        dest.writeString(this.loadWalletMessage);
        dest.writeString(this.cashLimitWallet);
        dest.writeString(this.cashLimitCheckout);
        dest.writeString(this.transactionLimitCheckout);
    }

    protected WalletMessages(Parcel in) {
        this.loadWalletMessage = in.readString();
        this.cashLimitWallet = in.readString();
        this.cashLimitCheckout = in.readString();
        this.transactionLimitCheckout = in.readString();
    }

    /**
     * WalletDetailsData's Parcel constructor reaches this through readParcelable, which finds the
     * field on this class.
     */
    public static final Parcelable.Creator<WalletMessages> CREATOR = new Parcelable.Creator<WalletMessages>() {
        @Override
        public WalletMessages createFromParcel(Parcel source) {
            return new WalletMessages(source);
        }

        @Override
        public WalletMessages[] newArray(int size) {
            return new WalletMessages[size];
        }
    };
}
