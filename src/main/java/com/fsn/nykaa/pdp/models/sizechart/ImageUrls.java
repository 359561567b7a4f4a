package com.fsn.nykaa.pdp.models.sizechart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One size-chart image with its URL and aspect ratio.
 */
public class ImageUrls implements Parcelable {

    public String url;
    public String ratio;

    public ImageUrls() {
    }

    public static final Creator<ImageUrls> CREATOR = new Creator<ImageUrls>() {
        @Override
        public ImageUrls createFromParcel(Parcel source) {
            return new ImageUrls(source);
        }

        @Override
        public ImageUrls[] newArray(int size) {
            return new ImageUrls[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor: url, then ratio.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.ratio);
    }

    protected ImageUrls(Parcel in) {
        this.url = in.readString();
        this.ratio = in.readString();
    }
}
