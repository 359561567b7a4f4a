/*
 * Holds the result of a pincode lookup for a delivery address: city and state, serviceability,
 * cash-on-delivery, tax and fast-delivery messages, and an integer fast-delivery flag. Values are
 * stored and returned through plain setters and getters, with no validation and no defaults beyond
 * Java's own (null strings, a zero int). Instances move between Android components as a
 * Parcelable. writeToParcel writes the nine fields in a fixed order, and the Parcel constructor
 * reads them back in that same order, so the two lists must always be changed together.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressPincode implements Parcelable {

    /**
     * Availability is held as a String rather than a boolean, and this class does not interpret
     * its value.
     */
    private String codAvailability;
    private String taxMsg;
    private String serviceableMsg;
    private String city;
    private String state;
    private String codMsg;
    private String pincodeMsg;
    private String fastDeliveryMsg;
    /**
     * Stored as an int rather than a boolean, and nothing here maps its values, so callers decide
     * which values mean available.
     */
    private int isFastDeliveryAvailable;

    /**
     * Leaves every string null and the flag at 0 until the setters run.
     */
    public AddressPincode() {

    }

    public String getCity() {
        return city;
    }

    public String getCodAvailability() {
        return codAvailability;
    }

    public String getCodMsg() {
        return codMsg;
    }

    public String getFastDeliveryMsg() {
        return fastDeliveryMsg;
    }

    public int getIsFastDeliveryAvailable() {
        return isFastDeliveryAvailable;
    }

    public String getPincodeMsg() {
        return pincodeMsg;
    }

    public String getServiceableMsg() {
        return serviceableMsg;
    }

    public String getState() {
        return state;
    }

    public String getTaxMsg() {
        return taxMsg;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCodAvailability(String codAvailability) {
        this.codAvailability = codAvailability;
    }

    public void setCodMsg(String codMsg) {
        this.codMsg = codMsg;
    }

    public void setFastDeliveryMsg(String fastDeliveryMsg) {
        this.fastDeliveryMsg = fastDeliveryMsg;
    }

    public void setIsFastDeliveryAvailable(int isFastDeliveryAvailable) {
        this.isFastDeliveryAvailable = isFastDeliveryAvailable;
    }

    public void setPincodeMsg(String pincodeMsg) {
        this.pincodeMsg = pincodeMsg;
    }

    public void setServiceableMsg(String serviceableMsg) {
        this.serviceableMsg = serviceableMsg;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTaxMsg(String taxMsg) {
        this.taxMsg = taxMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout. The constructor reads the values by position, so
        // adding, dropping or reordering a field on only one side shifts every later value into
        // the wrong field.
        dest.writeString(this.codAvailability);
        dest.writeString(this.taxMsg);
        dest.writeString(this.serviceableMsg);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.codMsg);
        dest.writeString(this.pincodeMsg);
        dest.writeString(this.fastDeliveryMsg);
        dest.writeInt(this.isFastDeliveryAvailable);
    }

    /**
     * Mirrors writeToParcel step for step. A string that was written as null is read back as null,
     * so unset fields round-trip unchanged.
     */
    protected AddressPincode(Parcel in) {
        this.codAvailability = in.readString();
        this.taxMsg = in.readString();
        this.serviceableMsg = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.codMsg = in.readString();
        this.pincodeMsg = in.readString();
        this.fastDeliveryMsg = in.readString();
        this.isFastDeliveryAvailable = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, including instances inside typed lists
     * and arrays.
     */
    public static final Parcelable.Creator<AddressPincode> CREATOR = new Parcelable.Creator<AddressPincode>() {
        @Override
        public AddressPincode createFromParcel(Parcel source) {
            return new AddressPincode(source);
        }

        @Override
        public AddressPincode[] newArray(int size) {
            return new AddressPincode[size];
        }
    };
}
