/*
 * Holds the start and end colour strings for an expert's background. Gson parses them, and they
 * travel through a Parcel nested inside Expert.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpertBackground implements Parcelable {

    @SerializedName("start_color")
    @Expose
    private String startColor;
    @SerializedName("end_color")
    @Expose
    private String endColor;

    /**
     * Reads startColor and then endColor, mirroring writeToParcel. These two strings are the whole
     * layout, so swapping the order on one side would swap the colours without any error.
     */
    protected ExpertBackground(Parcel in) {
        startColor = in.readString();
        endColor = in.readString();
    }

    public String getEndColor() {
        return endColor;
    }

    public String getStartColor() {
        return startColor;
    }

    /**
     * Expert's Parcel constructor reaches this creator through readParcelable with this class's
     * loader.
     */
    public static final Creator<ExpertBackground> CREATOR = new Creator<ExpertBackground>() {
        @Override
        public ExpertBackground createFromParcel(Parcel in) {
            return new ExpertBackground(in);
        }

        @Override
        public ExpertBackground[] newArray(int size) {
            return new ExpertBackground[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(startColor);
        parcel.writeString(endColor);
    }
}
