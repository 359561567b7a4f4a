/*
 * Holds one bank's EMI plans and makes them Parcelable by writing the whole object as one JSON
 * string with Gson, then parsing it back. This means the fields need no Parcel read and write
 * order of their own.
 */
package com.fsn.payments.infrastructure.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import java.util.ArrayList;

/**
 * The EMI plans of a card's bank for an amount.
 */
public class EMIData implements Parcelable {

    private String bankCode;

    private String bankName;

    private ArrayList<EmiTenure> tenureList;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public ArrayList<EmiTenure> getTenureList() {
        return tenureList;
    }

    /** Parcelled as its JSON, the form the server sends it in. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each EmiTenure in tenureList travels inside this one string. A null list is left out of
        // the JSON and comes back null.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EMIData> CREATOR = new Creator<EMIData>() {
        @Override
        public EMIData createFromParcel(Parcel in) {
            // Must read exactly the one string that writeToParcel wrote; changing either side
            // alone breaks the round trip.
            return new Gson().fromJson(in.readString(), EMIData.class);
        }

        @Override
        public EMIData[] newArray(int size) {
            return new EMIData[size];
        }
    };
}
