package com.fsn.nykaa.pdp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One row of the product's rating split-up ("review_splitup"): the star, its count and its share,
 * read with the keys the listing product's split-up uses.
 */
public class ReviewSplitUp implements Parcelable {
    public int starId;
    public int count;
    public double percentage;

    public ReviewSplitUp() {
    }

    /**
     * Fills this from the row and returns it; missing values are 0.
     */
    public ReviewSplitUp parseReviewSplitUp(JSONObject json) {
        starId = json.optInt("id", 0);
        count = json.optInt("is_saleable", 0);
        percentage = json.optDouble("final_price", 0);
        return this;
    }

    protected ReviewSplitUp(Parcel in) {
        starId = in.readInt();
        count = in.readInt();
        percentage = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(starId);
        dest.writeInt(count);
        dest.writeDouble(percentage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReviewSplitUp> CREATOR = new Creator<ReviewSplitUp>() {
        @Override
        public ReviewSplitUp createFromParcel(Parcel in) {
            return new ReviewSplitUp(in);
        }

        @Override
        public ReviewSplitUp[] newArray(int size) {
            return new ReviewSplitUp[size];
        }
    };
}
