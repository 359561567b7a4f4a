/*
 * Carries one gallery entry between Android components as a Parcelable, writing the image URL, the
 * video URL and the selection flag, and reading them back in that same order.
 */
package com.fsn.nykaa.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a product's image gallery: the image to show and, for a video, its video id.
 * isSelectedImg marks the image currently shown in the gallery.
 */
public class ProductImageModel implements Parcelable {

    private String imageUrl;
    private String videoUrl;
    /**
     * Public and mutable, so it is set directly rather than through a setter; it is parcelled with
     * the URLs, so a selection made before the entry is passed to another screen arrives with it.
     */
    public boolean isSelectedImg;

    public ProductImageModel() {
    }

    protected ProductImageModel(Parcel in) {
        imageUrl = in.readString();
        videoUrl = in.readString();
        // A non-zero byte means selected, matching the 1 or 0 byte that writeToParcel writes.
        isSelectedImg = in.readByte() != 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeByte((byte) (isSelectedImg ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductImageModel> CREATOR = new Creator<ProductImageModel>() {
        @Override
        public ProductImageModel createFromParcel(Parcel in) {
            return new ProductImageModel(in);
        }

        @Override
        public ProductImageModel[] newArray(int size) {
            return new ProductImageModel[size];
        }
    };
}
