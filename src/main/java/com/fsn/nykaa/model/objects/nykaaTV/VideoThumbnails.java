/*
 * Holds five thumbnail strings for a video, one per size (default, medium, high, standard,
 * maxres), which Gson fills from the JSON keys of the same names. The object travels between
 * Android components as a Parcelable. The Parcel constructor reads the five strings in exactly the
 * order writeToParcel writes them, so the two must always change together.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoThumbnails implements Parcelable {
    /**
     * Android needs this static CREATOR to rebuild instances; it routes each parcel through the
     * protected Parcel constructor.
     */
    public static final Creator<VideoThumbnails> CREATOR = new Creator<VideoThumbnails>() {
        @Override
        public VideoThumbnails createFromParcel(Parcel in) {
            return new VideoThumbnails(in);
        }

        @Override
        public VideoThumbnails[] newArray(int size) {
            return new VideoThumbnails[size];
        }
    };
    /**
     * The field is called _default because default is a Java keyword; SerializedName still binds
     * it to the JSON key "default".
     */
    @SerializedName("default")
    @Expose
    private String _default;
    @SerializedName("medium")
    @Expose
    private String medium;
    @SerializedName("high")
    @Expose
    private String high;
    @SerializedName("standard")
    @Expose
    private String standard;
    @SerializedName("maxres")
    @Expose
    private String maxres;

    /**
     * The read order must match writeToParcel exactly (default, medium, high, standard, maxres); a
     * mismatch would silently swap sizes instead of failing.
     */
    protected VideoThumbnails(Parcel in) {
        _default = in.readString();
        medium = in.readString();
        high = in.readString();
        standard = in.readString();
        maxres = in.readString();
    }

    public String getDefault() {
        return _default;
    }

    public String getHigh() {
        return high;
    }

    public String getMaxres() {
        return maxres;
    }

    public String getMedium() {
        return medium;
    }

    public String getStandard() {
        return standard;
    }

    public void setDefault(String _default) {
        this._default = _default;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setMaxres(String maxres) {
        this.maxres = maxres;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads; the flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_default);
        parcel.writeString(medium);
        parcel.writeString(high);
        parcel.writeString(standard);
        parcel.writeString(maxres);
    }
}
