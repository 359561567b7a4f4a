/*
 * Carries the details shown in a gift card preview: card number, pin, validity text and a default
 * message. Gson maps it to JSON through the SerializedName keys, and it can travel as a Parcelable
 * or a Serializable. The parcel order starts with previewDefaultMessage and then follows cardNo,
 * pin and validThrough, which differs from the order the fields are declared in. writeToParcel and
 * the Parcel constructor keep that same order, and any new field must be added to both at matching
 * positions.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftCardPreviewInfo implements Parcelable, Serializable {
    @Expose
    @SerializedName("cardNo")
    private String cardNo;
    @Expose
    @SerializedName("pin")
    private String pin;
    @Expose
    @SerializedName("validThrough")
    private String validThrough;
    @Expose
    @SerializedName("previewDefaultMessage")
    private String previewDefaultMessage;

    /**
     * Reads in the same order writeToParcel writes, previewDefaultMessage first. Reordering one
     * side alone would swap values such as cardNo and pin.
     */
    protected GiftCardPreviewInfo(Parcel in) {
        previewDefaultMessage = in.readString();
        cardNo = in.readString();
        pin = in.readString();
        validThrough = in.readString();
    }

    public static final Creator<GiftCardPreviewInfo> CREATOR = new Creator<GiftCardPreviewInfo>() {
        @Override
        public GiftCardPreviewInfo createFromParcel(Parcel in) {
            return new GiftCardPreviewInfo(in);
        }

        @Override
        public GiftCardPreviewInfo[] newArray(int size) {
            return new GiftCardPreviewInfo[size];
        }
    };

    public String getCardNo() {
        return cardNo;
    }

    public String getPin() {
        return pin;
    }

    public String getPreviewDefaultMessage() {
        return previewDefaultMessage;
    }

    public String getValidThrough() {
        return validThrough;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPreviewDefaultMessage(String previewDefaultMessage) {
        this.previewDefaultMessage = previewDefaultMessage;
    }

    public void setValidThrough(String validThrough) {
        this.validThrough = validThrough;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes in the order the Parcel constructor reads.
        parcel.writeString(previewDefaultMessage);
        parcel.writeString(cardNo);
        parcel.writeString(pin);
        parcel.writeString(validThrough);
    }
}
