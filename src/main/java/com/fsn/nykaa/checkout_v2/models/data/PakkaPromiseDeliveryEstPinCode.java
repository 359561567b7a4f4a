/*
 * Holds delivery-promise eligibility and the text shown for it. Gson fills it from JSON through
 * @SerializedName, and it is passed between components as a Parcelable. It can also be built in
 * code with the no-argument constructor and the setters. The Parcel constructor and writeToParcel
 * must keep the same four-value order.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PakkaPromiseDeliveryEstPinCode implements Parcelable {
    /**
     * Gson maps the JSON keys isEligible, title, description and termsAndConditionsUrl onto these
     * differently named fields, so renaming a field does not change its key.
     */
    @SerializedName("isEligible")
    private boolean isPakkaPromiseEligible;
    @SerializedName("title")
    private String pakkaPromiseTitle;
    @SerializedName("description")
    private String pakkaPromiseDesc;
    @SerializedName("termsAndConditionsUrl")
    private String pakkaPromiseTncUrl;

    public PakkaPromiseDeliveryEstPinCode() {
    }

    protected PakkaPromiseDeliveryEstPinCode(Parcel in) {
        // The boolean travels as a byte; writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        isPakkaPromiseEligible = in.readByte() != 0;
        pakkaPromiseTitle = in.readString();
        pakkaPromiseDesc = in.readString();
        pakkaPromiseTncUrl = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances through the protected Parcel constructor.
     */
    public static final Creator<PakkaPromiseDeliveryEstPinCode> CREATOR = new Creator<PakkaPromiseDeliveryEstPinCode>() {
        @Override
        public PakkaPromiseDeliveryEstPinCode createFromParcel(Parcel in) {
            return new PakkaPromiseDeliveryEstPinCode(in);
        }

        @Override
        public PakkaPromiseDeliveryEstPinCode[] newArray(int size) {
            return new PakkaPromiseDeliveryEstPinCode[size];
        }
    };

    public String getPakkaPromiseDesc() {
        return pakkaPromiseDesc;
    }

    public String getPakkaPromiseTitle() {
        return pakkaPromiseTitle;
    }

    public String getPakkaPromiseTncUrl() {
        return pakkaPromiseTncUrl;
    }

    public boolean isPakkaPromiseEligible() {
        return isPakkaPromiseEligible;
    }

    public void setPakkaPromiseDesc(String pakkaPromiseDesc) {
        this.pakkaPromiseDesc = pakkaPromiseDesc;
    }

    public void setPakkaPromiseEligible(boolean pakkaPromiseEligible) {
        isPakkaPromiseEligible = pakkaPromiseEligible;
    }

    public void setPakkaPromiseTitle(String pakkaPromiseTitle) {
        this.pakkaPromiseTitle = pakkaPromiseTitle;
    }

    public void setPakkaPromiseTncUrl(String pakkaPromiseTncUrl) {
        this.pakkaPromiseTncUrl = pakkaPromiseTncUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is byte, title, description, terms URL, matching the reads in the Parcel
        // constructor.
        dest.writeByte((byte) (isPakkaPromiseEligible ? 1 : 0));
        dest.writeString(pakkaPromiseTitle);
        dest.writeString(pakkaPromiseDesc);
        dest.writeString(pakkaPromiseTncUrl);
    }
}
