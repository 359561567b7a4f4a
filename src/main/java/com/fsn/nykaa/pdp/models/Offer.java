/*
 * Holds one offer from a product page: its id, title, description and whether a product button
 * shows. Gson and parseOffer fill the same four fields from the same JSON keys. The Parcel
 * constructor and writeToParcel copy the fields in one fixed order.
 */
package com.fsn.nykaa.pdp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * One offer on a product page: read by Gson from the product-offer call, or by parseOffer from the
 * product details' "offers" array.
 */
public class Offer implements Parcelable {
    @SerializedName("offer_id")
    public String offerId;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("show_product_button")
    public boolean showProductButton;

    public Offer() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. If one order changes without the
     * other, values land in the wrong fields.
     */
    protected Offer(Parcel in) {
        offerId = in.readString();
        title = in.readString();
        description = in.readString();
        // The flag travels as one byte: 1 for true, 0 for false.
        showProductButton = in.readByte() != 0;
    }

    /**
     * Fills this offer from the JSON and returns it.
     */
    public Offer parseOffer(JSONObject json) {
        // A missing key gives an empty string, and a missing flag gives false.
        offerId = json.optString("offer_id", "");
        title = json.optString("title", "");
        description = json.optString("description", "");
        showProductButton = json.optBoolean("show_product_button", false);
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(offerId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (showProductButton ? 1 : 0));
    }

    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
