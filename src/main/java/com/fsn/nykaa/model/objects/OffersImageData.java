/*
 * Carries one offer image's URL, link, name and aspect ratio as a Parcelable value filled through
 * setters. CREATOR rebuilds it with the protected Parcel constructor, which reads the four fields
 * back in the same order that writeToParcel wrote them.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class OffersImageData implements Parcelable {

    /**
     * Strings start empty rather than null and the ratio starts at 0.0, so getters on an unfilled
     * object return "" or 0.0; the setters store whatever they are given, including null.
     */
    private String imageUrl = "";
    private String offerLink = "";
    private String name = "";
    private double aspectRatio = 0.00;


    public OffersImageData() {
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getOfferLink() {
        return offerLink;
    }

    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferLink(String offerLink) {
        this.offerLink = offerLink;
    }


    //Parcel class for passing data between two activites
    public static final Creator<OffersImageData> CREATOR = new Creator<OffersImageData>() {

        @Override
        public OffersImageData createFromParcel(Parcel source) {
            return new OffersImageData(source);
        }

        @Override
        public OffersImageData[] newArray(int size) {
            return new OffersImageData[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order imageUrl, offerLink, name, aspectRatio must match the reads in the
        // Parcel constructor, or values land in the wrong fields.
        dest.writeString(this.imageUrl);
        dest.writeString(this.offerLink);
        dest.writeString(this.name);
        dest.writeDouble(this.aspectRatio);
    }

    protected OffersImageData(Parcel in) {
        this.imageUrl = in.readString();
        this.offerLink = in.readString();
        this.name = in.readString();
        this.aspectRatio = in.readDouble();
    }
}
