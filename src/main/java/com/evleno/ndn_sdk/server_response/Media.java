/*
 * Gson model of a media entry with a type and a url; getImageUrl reads the url.
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.annotations.SerializedName;

public class Media {

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
