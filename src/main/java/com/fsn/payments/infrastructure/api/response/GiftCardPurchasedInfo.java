/*
 * Holds one purchased gift card as parsed from the server, plus an error slot that callers fill
 * in. It is Parcelable through a single Gson JSON string, which is how it crosses screens.
 */
package com.fsn.payments.infrastructure.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.fsn.networking.callback.model.Error;
import com.fsn.nykaa.checkout_v2.models.data.PaymentStatus;

/**
 * A purchased gift card: its number and payment status, or the error of the request.
 */
public class GiftCardPurchasedInfo implements Parcelable {

    private String giftCardNumber;

    /**
     * This PaymentStatus is the type imported from the checkout models package, not
     * com.fsn.payments.enums.PaymentStatus.
     */
    private PaymentStatus paymentStatus;

    public String getGiftCardNumber() {
        return giftCardNumber;
    }

    public PaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * transient keeps error out of Gson's JSON, so it is never read from the server and is not
     * carried by writeToParcel; a parcelled copy comes back with error null.
     */
    private transient Error error;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /** Parcelled as its JSON, the form the server sends it in. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftCardPurchasedInfo> CREATOR = new Creator<GiftCardPurchasedInfo>() {
        @Override
        public GiftCardPurchasedInfo createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), GiftCardPurchasedInfo.class);
        }

        @Override
        public GiftCardPurchasedInfo[] newArray(int size) {
            return new GiftCardPurchasedInfo[size];
        }
    };
}
