package com.evleno.ndn_sdk.server_response;

import com.google.gson.annotations.SerializedName;

/**
 * An image of a widget item: its url, video thumbnail and height-to-width ratio.
 */
public class ImageSource {

    @SerializedName("mobile_url")
    private String mobileUrl;

    @SerializedName("thumbnail_url")
    private String thumbNailUrl;

    /**
     * Height divided by width; 0 when the server gives none.
     */
    @SerializedName("mobile_aspect_ratio")
    private float mobileAspectRatio;

    public String getImageUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getThumbNailUrl() {
        return thumbNailUrl;
    }

    public float getHeightToWidthAspectRatio() {
        return mobileAspectRatio;
    }

    public void setMobileAspectRatio(float mobileAspectRatio) {
        this.mobileAspectRatio = mobileAspectRatio;
    }
}
