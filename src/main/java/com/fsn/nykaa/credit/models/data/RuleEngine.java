/*
 * Wraps the single new_journey string from the ruleengine part of the user-status reply and
 * parcels it through CREATOR.
 */
package com.fsn.nykaa.credit.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleEngine implements Parcelable {

    /**
     * Moshi binds the JSON key new_journey to this field by its name.
     */
    private String new_journey;

    public String getNew_journey() {
        return new_journey;
    }

    /**
     * Both setters write new_journey; this one and setNew_journey differ only in how the name is
     * spelled.
     */
    public void setNewJourney(String new_journey) {
        this.new_journey = new_journey;
    }

    public void setNew_journey(String new_journey) {
        this.new_journey = new_journey;
    }

    public RuleEngine() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(new_journey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RuleEngine> CREATOR = new Parcelable.Creator<RuleEngine>() {
        @Override
        public RuleEngine createFromParcel(Parcel source) {
            return new RuleEngine(source);
        }

        @Override
        public RuleEngine[] newArray(int size) {
            return new RuleEngine[size];
        }
    };

    /**
     * Reads back the one string that writeToParcel writes, so a null value comes back as null.
     */
    protected RuleEngine(Parcel in) {
        new_journey = in.readString();
    }



}
