/*
 * Builds a store entry from one API store object via parseStore, then carries it between screens
 * as a Parcelable. All seven fields are strings. parseStore fills them in place and returns the
 * same instance, so a caller can write new StoreItem().parseStore(json). writeToParcel and the
 * parcel constructor move the fields in the same fixed order.
 */
package com.fsn.nykaa.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A store near the shopper that stocks the product, as the product page lists it. Latitude and
 * longitude stay text, as the API sends them.
 */
public class StoreItem implements Parcelable {

    private String store_title;
    private String city;
    private String distance_text;
    private String store_time;
    private String store_type;
    private String latitude;
    private String longitude;

    public StoreItem() {
    }

    protected StoreItem(Parcel in) {
        store_title = in.readString();
        city = in.readString();
        distance_text = in.readString();
        store_time = in.readString();
        store_type = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    /**
     * Fills this item from one store object of the API and returns it; missing keys give "".
     */
    public StoreItem parseStore(JSONObject store) {
        // A null store leaves every field null, while a present object that lacks a key gives "",
        // so readers may have to handle both null and empty values.
        if (store != null) {
            store_title = store.optString("store_title");
            city = store.optString("city");
            distance_text = store.optString("distance_text");
            store_time = store.optString("store_time");
            store_type = store.optString("store_type");
            // optString also turns a numeric coordinate into text, so 19.07 becomes "19.07"; the
            // fields therefore hold strings whatever JSON type the API used.
            latitude = store.optString("latitude");
            longitude = store.optString("longitude");
        }
        return this;
    }

    public String getStore_title() {
        return store_title;
    }

    public String getCity() {
        return city;
    }

    public String getDistance_text() {
        return distance_text;
    }

    public String getStore_time() {
        return store_time;
    }

    public String getStore_type() {
        return store_type;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the parcel constructor field for field; swapping two writes
        // would, for example, put the city into store_title.
        dest.writeString(store_title);
        dest.writeString(city);
        dest.writeString(distance_text);
        dest.writeString(store_time);
        dest.writeString(store_type);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreItem> CREATOR = new Creator<StoreItem>() {
        @Override
        public StoreItem createFromParcel(Parcel in) {
            return new StoreItem(in);
        }

        @Override
        public StoreItem[] newArray(int size) {
            return new StoreItem[size];
        }
    };
}
