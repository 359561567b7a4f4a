package com.fsn.nykaa.pdp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The product's subscription offer ("bucket_data"): the one-off and subscribed prices, the
 * subscription discount, and the largest quantity and number of months a subscription may take.
 */
public class Subscription implements Parcelable {
    public int actualPrice;
    public int discountedPrice;
    public int bucketDiscount;
    public int maxQty;
    public int maxMonths;

    public Subscription() {
    }

    /**
     * Fills this from the bucket data and returns it; missing values are 0.
     */
    public Subscription parseSubscription(JSONObject json) {
        actualPrice = json.optInt("actual_price", 0);
        discountedPrice = json.optInt("discounted_price", 0);
        bucketDiscount = json.optInt("bucket_discount", 0);
        maxQty = json.optInt("max_qty", 0);
        maxMonths = json.optInt("max_months", 0);
        return this;
    }

    protected Subscription(Parcel in) {
        actualPrice = in.readInt();
        discountedPrice = in.readInt();
        bucketDiscount = in.readInt();
        maxQty = in.readInt();
        maxMonths = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actualPrice);
        dest.writeInt(discountedPrice);
        dest.writeInt(bucketDiscount);
        dest.writeInt(maxQty);
        dest.writeInt(maxMonths);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel in) {
            return new Subscription(in);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };
}
