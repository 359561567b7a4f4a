/*
 * One step in the getAllDetails step list, holding label, description and image URL strings that
 * Moshi fills from matching keys, and able to cross component boundaries as a Parcelable.
 */
package com.fsn.nykaa.credit.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderedStepsMap implements Parcelable {

    private String label;
    private String desc;
    private String imageURL;


    /**
     * Creates an empty step whose three strings start as null.
     */
    public OrderedStepsMap() {}

    public String getDesc() {
        return desc;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getLabel() {
        return label;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes label, desc and imageURL in that order, and the Parcel constructor reads them
        // back in the same order; null strings survive the round trip.
        parcel.writeString(label);
        parcel.writeString(desc);
        parcel.writeString(imageURL);
    }

    public static final Creator<OrderedStepsMap> CREATOR = new Creator<OrderedStepsMap>() {
        @Override
        public OrderedStepsMap createFromParcel(Parcel in) {
            return new OrderedStepsMap(in);
        }

        @Override
        public OrderedStepsMap[] newArray(int size) {
            return new OrderedStepsMap[size];
        }
    };

    /**
     * Only reached through CREATOR, and its read order must stay in step with writeToParcel.
     */
    protected OrderedStepsMap(Parcel in) {
        label = in.readString();
        desc = in.readString();
        imageURL = in.readString();
    }
}
