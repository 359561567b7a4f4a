/*
 * Wraps one page of wallet transaction history: a list of TransactionHistoryData rows plus the
 * total page count sent with them. It is parcelled with the list first and the count second, and
 * the Parcel constructor reads them back in that order.
 */
package com.fsn.nykaa.wallet.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WalletTransactionData implements Parcelable {

    /**
     * Null until set. A null list is parcelled as a length of -1 and read back as null, while an
     * empty list comes back empty.
     */
    private ArrayList<TransactionHistoryData> transactionHistoryData;
    private int totalPages;

    public WalletTransactionData() {

    }

    public int getTotalPages() {
        return totalPages;
    }

    public ArrayList<TransactionHistoryData> getTransactionHistoryData() {
        return transactionHistoryData;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTransactionHistoryData(ArrayList<TransactionHistoryData> transactionHistoryData) {
        this.transactionHistoryData = transactionHistoryData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each row is written through TransactionHistoryData.writeToParcel without its class name.
        // That is why the constructor must rebuild the rows with that class's CREATOR.
        dest.writeTypedList(this.transactionHistoryData);
        dest.writeInt(this.totalPages);
    }

    protected WalletTransactionData(Parcel in) {
        this.transactionHistoryData = in.createTypedArrayList(TransactionHistoryData.CREATOR);
        this.totalPages = in.readInt();
    }

    public static final Parcelable.Creator<WalletTransactionData> CREATOR = new Parcelable.Creator<WalletTransactionData>() {
        @Override
        public WalletTransactionData createFromParcel(Parcel source) {
            return new WalletTransactionData(source);
        }

        @Override
        public WalletTransactionData[] newArray(int size) {
            return new WalletTransactionData[size];
        }
    };
}
