/*
 * Carries a price range between screens as a Parcelable; the two amounts stay strings exactly as
 * given, and nothing parses them or checks that the minimum is at most the maximum.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A listing's price range: the minimum and maximum amounts a filter query sends as price_min /
 * price_max and shows in its title.
 */
public class Price implements Parcelable {

    /**
     * Android's parceling looks up this static CREATOR to rebuild Price objects.
     */
    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    private String minAmount;
    private String maxAmount;

    public Price(String minAmount, String maxAmount) {
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
    }

    /**
     * Reads minAmount and then maxAmount, the same order in which writeToParcel writes them;
     * swapping the order on either side would invert the range.
     */
    protected Price(Parcel in) {
        minAmount = in.readString();
        maxAmount = in.readString();
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(minAmount);
        dest.writeString(maxAmount);
    }
}
