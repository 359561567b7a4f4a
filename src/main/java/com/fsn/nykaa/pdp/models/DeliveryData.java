package com.fsn.nykaa.pdp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Delivery estimate and cash-on-delivery note for a product ("delivery_data"), as the product
 * details and the pincode check give it.
 */
public class DeliveryData implements Parcelable {
    public String deliveryMessage;
    public String codMessage;

    public DeliveryData() {
    }

    /**
     * Fills this from the JSON and returns it; missing keys give empty strings.
     */
    public DeliveryData parseDeliveryData(JSONObject json) {
        deliveryMessage = json.optString("delivery_message", "");
        codMessage = json.optString("cod_message", "");
        return this;
    }

    protected DeliveryData(Parcel in) {
        deliveryMessage = in.readString();
        codMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deliveryMessage);
        dest.writeString(codMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeliveryData> CREATOR = new Creator<DeliveryData>() {
        @Override
        public DeliveryData createFromParcel(Parcel in) {
            return new DeliveryData(in);
        }

        @Override
        public DeliveryData[] newArray(int size) {
            return new DeliveryData[size];
        }
    };
}
