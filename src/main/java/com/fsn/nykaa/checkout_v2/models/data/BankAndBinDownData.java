/*
 * Describes an issuing bank and a list of BIN strings that share one integer status, carried
 * between components as a Parcelable. The four fields are written and read in the same fixed
 * order: issuing bank, bank name, status, then the list.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BankAndBinDownData implements Parcelable {

    private String issuingBank, bankName;
    private int status;
    /**
     * writeStringList and createStringArrayList carry a null list across as null, so readers must
     * check for null before iterating.
     */
    private ArrayList<String> binList;

    public BankAndBinDownData() {

    }

    public String getBankName() {
        return bankName;
    }

    public ArrayList<String> getBinList() {
        return binList;
    }

    public String getIssuingBank() {
        return issuingBank;
    }

    public int getStatus() {
        return status;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBinList(ArrayList<String> binList) {
        this.binList = binList;
    }

    public void setIssuingBank(String issuingBank) {
        this.issuingBank = issuingBank;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.issuingBank);
        dest.writeString(this.bankName);
        dest.writeInt(this.status);
        // Written last, so the constructor reads it only after the three scalar fields. The two
        // orders must match exactly.
        dest.writeStringList(this.binList);
    }

    protected BankAndBinDownData(Parcel in) {
        this.issuingBank = in.readString();
        this.bankName = in.readString();
        this.status = in.readInt();
        this.binList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<BankAndBinDownData> CREATOR = new Parcelable.Creator<BankAndBinDownData>() {
        @Override
        public BankAndBinDownData createFromParcel(Parcel source) {
            return new BankAndBinDownData(source);
        }

        @Override
        public BankAndBinDownData[] newArray(int size) {
            return new BankAndBinDownData[size];
        }
    };
}
