/*
 * Carries a saved UPI address and its app's details between Android components as a Parcel; every
 * field is a nullable string that writeToParcel and the Parcel constructor write and read back in
 * one fixed order, and setters fill a no-argument instance.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A UPI address the shopper saved: the address, the app it belongs to (package, title, icon
 * intent URL) and any warning to show with it.
 */
public class VPAData implements Parcelable {

    /**
     * Android's Parcelable contract looks up this static field to rebuild instances;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<VPAData> CREATOR = new Creator<VPAData>() {
        @Override
        public VPAData createFromParcel(Parcel in) {
            return new VPAData(in);
        }

        @Override
        public VPAData[] newArray(int size) {
            return new VPAData[size];
        }
    };

    private String vpaAddress;
    private String vpaPackageName;
    private String vpaIconIntentUrl;
    private String vpaAppTitle;
    private String vpaAppWarning;

    /**
     * Leaves all five fields null until setters fill them.
     */
    public VPAData() {
    }

    /**
     * Reads the five strings in exactly writeToParcel's order; adding, removing or reordering a
     * field in one without the other shifts every later value into the wrong field.
     */
    protected VPAData(Parcel in) {
        vpaAddress = in.readString();
        vpaPackageName = in.readString();
        vpaIconIntentUrl = in.readString();
        vpaAppTitle = in.readString();
        vpaAppWarning = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vpaAddress);
        dest.writeString(vpaPackageName);
        dest.writeString(vpaIconIntentUrl);
        dest.writeString(vpaAppTitle);
        dest.writeString(vpaAppWarning);
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written and no file descriptors.
        return 0;
    }

    public String getVpaAddress() {
        return vpaAddress;
    }

    public void setVpaAddress(String vpaAddress) {
        this.vpaAddress = vpaAddress;
    }

    public String getVpaPackageName() {
        return vpaPackageName;
    }

    public void setVpaPackageName(String vpaPackageName) {
        this.vpaPackageName = vpaPackageName;
    }

    public String getVpaIconIntentUrl() {
        return vpaIconIntentUrl;
    }

    public void setVpaIconIntentUrl(String vpaIconIntentUrl) {
        this.vpaIconIntentUrl = vpaIconIntentUrl;
    }

    public String getVpaAppTitle() {
        return vpaAppTitle;
    }

    public void setVpaAppTitle(String vpaAppTitle) {
        this.vpaAppTitle = vpaAppTitle;
    }

    public String getVpaAppWarning() {
        return vpaAppWarning;
    }

    public void setVpaAppWarning(String vpaAppWarning) {
        this.vpaAppWarning = vpaAppWarning;
    }
}
