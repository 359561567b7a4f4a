/*
 * Pairs a payment method string with the message to show for it. CartPaymentModel parcels lists of
 * these with writeTypedList and rebuilds them through this CREATOR. writeToParcel and the Parcel
 * constructor keep the order paymentMethod then messageToDisplay. A field added to one must be
 * added to the other at the same position, or the two strings swap.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketPlaceDisablePaymentOptions implements Parcelable {
    public static final Creator<MarketPlaceDisablePaymentOptions> CREATOR = new Creator<MarketPlaceDisablePaymentOptions>() {
        @Override
        public MarketPlaceDisablePaymentOptions createFromParcel(Parcel in) {
            return new MarketPlaceDisablePaymentOptions(in);
        }

        @Override
        public MarketPlaceDisablePaymentOptions[] newArray(int size) {
            return new MarketPlaceDisablePaymentOptions[size];
        }
    };
    private String paymentMethod;
    private String messageToDisplay;

    public MarketPlaceDisablePaymentOptions() {
    }

    /**
     * Reads paymentMethod then messageToDisplay, matching writeToParcel.
     */
    protected MarketPlaceDisablePaymentOptions(Parcel in) {
        paymentMethod = in.readString();
        messageToDisplay = in.readString();
    }

    public String getMessageToDisplay() {
        return messageToDisplay;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setMessageToDisplay(String messageToDisplay) {
        this.messageToDisplay = messageToDisplay;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes in the order the Parcel constructor reads.
        parcel.writeString(paymentMethod);
        parcel.writeString(messageToDisplay);

    }
}
