/*
 * Wraps one JSON object with "count", "id" and "per" entries and parcels it as its JSON text,
 * which the Parcel constructor parses back.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SplitUp implements Parcelable {
    JSONObject splitUp;

    public SplitUp(Parcel in) {
        try {
            // If the parcelled text is not valid JSON, the error is printed and splitUp stays
            // null.
            splitUp = new JSONObject(in.readString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public String getCount() {
        // A count of 12 gives "(12)"; a missing count gives "(0)".
        return "(" + splitUp.optString("count", "0") +")";
    }

    public int getId() {
        return splitUp.optInt("id", 0);
    }

    public double getPercentage() {
        // per is read as an int, so 0 stays 0, 1 becomes 2 and 37 stays 37.
        double percentage = splitUp.optInt("per", 0);

        // non-zero shares below 2 are raised to 2
        if (percentage > 0 && percentage < 2) {
            return 2;
        }

        return percentage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(splitUp.toString());
    }

    public SplitUp(JSONObject splitUp) {
        this.splitUp = splitUp;
    }

    public static final Parcelable.Creator<SplitUp> CREATOR = new Parcelable.Creator<SplitUp>() {
        @Override
        public SplitUp createFromParcel(Parcel source) {
            return new SplitUp(source);
        }

        @Override
        public SplitUp[] newArray(int size) {
            return new SplitUp[size];
        }
    };
}
