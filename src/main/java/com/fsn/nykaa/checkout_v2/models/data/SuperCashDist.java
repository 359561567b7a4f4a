/*
 * Holds one row of a super cash split (title, description and amount), filled through setters and
 * passed between Android components as a Parcel that is written and read field by field in one
 * fixed order.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One share of the cart's super cash split ("title", "description", "amount" of the cart
 * response's split list), shown as a row of the split sheet.
 */
public class SuperCashDist implements Parcelable {
    private String superCashTitle;
    private String superCashDescription;
    private double superCashAmount;

    public SuperCashDist() {
    }

    /**
     * Reads title, description and amount in the same order writeToParcel writes them; changing
     * the order or the set of fields in only one of the two shifts values into the wrong fields.
     */
    protected SuperCashDist(Parcel in) {
        superCashTitle = in.readString();
        superCashDescription = in.readString();
        superCashAmount = in.readDouble();
    }

    public String getSuperCashTitle() {
        return superCashTitle;
    }

    public void setSuperCashTitle(String superCashTitle) {
        this.superCashTitle = superCashTitle;
    }

    public String getSuperCashDescription() {
        return superCashDescription;
    }

    public void setSuperCashDescription(String superCashDescription) {
        this.superCashDescription = superCashDescription;
    }

    public double getSuperCashAmount() {
        return superCashAmount;
    }

    public void setSuperCashAmount(double superCashAmount) {
        this.superCashAmount = superCashAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(superCashTitle);
        dest.writeString(superCashDescription);
        dest.writeDouble(superCashAmount);
    }

    /**
     * Android's Parcelable machinery looks up this field to rebuild instances; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<SuperCashDist> CREATOR = new Creator<SuperCashDist>() {
        @Override
        public SuperCashDist createFromParcel(Parcel in) {
            return new SuperCashDist(in);
        }

        @Override
        public SuperCashDist[] newArray(int size) {
            return new SuperCashDist[size];
        }
    };
}
