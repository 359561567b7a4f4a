package com.fsn.nykaa.pdp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The product's brand-authenticity note ("brand_auth" in the product details): the text shown in
 * the authenticity popup and the certificate it links to.
 */
public class BrandAuth implements Parcelable {
    public String text;
    public String certificateUrl;

    public BrandAuth() {
    }

    protected BrandAuth(Parcel in) {
        text = in.readString();
        certificateUrl = in.readString();
    }

    /**
     * Fills this from the JSON and returns it; a missing object leaves both values empty.
     */
    public BrandAuth parseBrandAuth(JSONObject json) {
        if (json == null) {
            text = "";
            certificateUrl = "";
            return this;
        }
        text = json.optString("text", "");
        certificateUrl = json.optString("certificate_url", "");
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(certificateUrl);
    }

    public static final Creator<BrandAuth> CREATOR = new Creator<BrandAuth>() {
        @Override
        public BrandAuth createFromParcel(Parcel in) {
            return new BrandAuth(in);
        }

        @Override
        public BrandAuth[] newArray(int size) {
            return new BrandAuth[size];
        }
    };
}
