/*
 * Holds the cart's gift-wrap state, filled by Gson from the three named keys and passed between
 * components as a Parcelable. The parcel form writes the int flag, the gift-card boolean as one
 * byte and the price as a double, and reads them back in that order.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The cart's gift-wrap state ("giftWrapDTO" in the cart response, read by Gson): whether gift wrap
 * (1) or a gift card is applied, and the gift-wrap price offered when it is not.
 */
public class GiftWrapDataObj implements Parcelable {
    @SerializedName("giftWrapAppliedOrNot")
    private int giftWrapAppliedOrNot;

    @SerializedName("isGiftCardApplied")
    private boolean giftCardApplied;

    @SerializedName("giftWrapPrice")
    private double giftWrapPrice;

    public GiftWrapDataObj() {
    }

    protected GiftWrapDataObj(Parcel in) {
        giftWrapAppliedOrNot = in.readInt();
        // Any non-zero byte reads back as true; writeToParcel only ever writes 1 or 0.
        giftCardApplied = in.readByte() != 0;
        giftWrapPrice = in.readDouble();
    }

    public int getGiftWrapAppliedOrNot() {
        return giftWrapAppliedOrNot;
    }

    public boolean isGiftCardApplied() {
        return giftCardApplied;
    }

    public double getGiftWrapPrice() {
        return giftWrapPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the parcel constructor: int, byte, double.
        dest.writeInt(giftWrapAppliedOrNot);
        dest.writeByte((byte) (giftCardApplied ? 1 : 0));
        dest.writeDouble(giftWrapPrice);
    }

    public static final Creator<GiftWrapDataObj> CREATOR = new Creator<GiftWrapDataObj>() {
        @Override
        public GiftWrapDataObj createFromParcel(Parcel in) {
            return new GiftWrapDataObj(in);
        }

        @Override
        public GiftWrapDataObj[] newArray(int size) {
            return new GiftWrapDataObj[size];
        }
    };
}
