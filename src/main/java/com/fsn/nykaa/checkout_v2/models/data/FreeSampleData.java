/*
 * Summarises free-sample eligibility for checkout: how many items may be chosen, how many are
 * already claimed, an integer product status and the list of offered products. It is parcelled in
 * a fixed order, three ints then the product list. The list is rebuilt with Product.CREATOR, so
 * each Product parcels itself inside this object.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nykaa.model.objects.Product;

import java.util.ArrayList;

public class FreeSampleData implements Parcelable {

    /**
     * No check ties claimedItems to eligibleItems here; a claimed count above the eligible count
     * is stored as given.
     */
    private int eligibleItems;
    private int claimedItems;
    private int productStatus;
    private ArrayList<Product> freeProdList;

    public FreeSampleData() {

    }


    public int getClaimedItems() {
        return claimedItems;
    }

    public int getEligibleItems() {
        return eligibleItems;
    }

    public ArrayList<Product> getFreeProdList() {
        return freeProdList;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setClaimedItems(int claimedItems) {
        this.claimedItems = claimedItems;
    }

    public void setEligibleItems(int eligibleItems) {
        this.eligibleItems = eligibleItems;
    }

    public void setFreeProdList(ArrayList<Product> freeProdList) {
        this.freeProdList = freeProdList;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.eligibleItems);
        dest.writeInt(this.claimedItems);
        dest.writeInt(this.productStatus);
        // A null list is written as a null marker and comes back null from createTypedArrayList,
        // so readers must check before iterating.
        dest.writeTypedList(this.freeProdList);
    }

    /**
     * Reads the three ints and then the list, in the write order; any change to either side must
     * be made to both.
     */
    protected FreeSampleData(Parcel in) {
        this.eligibleItems = in.readInt();
        this.claimedItems = in.readInt();
        this.productStatus = in.readInt();
        this.freeProdList = in.createTypedArrayList(Product.CREATOR);
    }

    public static final Parcelable.Creator<FreeSampleData> CREATOR = new Parcelable.Creator<FreeSampleData>() {
        @Override
        public FreeSampleData createFromParcel(Parcel source) {
            return new FreeSampleData(source);
        }

        @Override
        public FreeSampleData[] newArray(int size) {
            return new FreeSampleData[size];
        }
    };
}
