/*
 * Describes an alert tied to a payment mode: a mode, an integer status code, the banks it covers
 * and a message. Gson fills it from JSON keys, and it is passed between components as a
 * Parcelable. The nested enum lists the named status codes.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentAlert implements Parcelable {
    public static final Creator<PaymentAlert> CREATOR = new Creator<PaymentAlert>() {
        @Override
        public PaymentAlert createFromParcel(Parcel in) {
            return new PaymentAlert(in);
        }

        @Override
        public PaymentAlert[] newArray(int size) {
            return new PaymentAlert[size];
        }
    };
    @SerializedName("mode")
    private String mode;
    @SerializedName("status")
    private int status;
    /**
     * Several bank names can share one alert, so they are kept as a list.
     */
    @SerializedName("bankName")
    private List<String> bankName;
    @SerializedName("message")
    private String message;

    protected PaymentAlert(Parcel in) {
        mode = in.readString();
        status = in.readInt();
        // Pairs with writeStringList; a list written as null comes back as null.
        bankName = in.createStringArrayList();
        message = in.readString();
    }

    public List<String> getBankName() {
        return bankName;
    }

    public String getMessage() {
        return message;
    }

    public String getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }

    @NonNull
    @Override
    public String toString() {
        // Null fields print as "null", for example "UPI 2 null null".
        return mode + " " + status + " " + message + " " + bankName;

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mode);
        parcel.writeInt(status);
        parcel.writeStringList(bankName);
        parcel.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gives names to the status codes 0 to 3; the int status field can be compared with
     * getStatus() of each constant.
     */
    public enum PaymentAlertStatus {
        Disable(0),
        Active(1),
        Warning(2),
        Hide(3);

        private Integer mStatus;

        PaymentAlertStatus(Integer status) {
            this.mStatus = status;

        }

        public Integer getStatus() {
            return mStatus;
        }
    }
}
