/*
 * Carries one dropped sample between screens as a Parcelable; writeToParcel and the parcel
 * constructor both move the name, the quantity and the product id, in that order.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A free sample the cart dropped (the cart no longer qualifies for it): its name, quantity and
 * product id, as the cart's free-sample communication lists them.
 */
public class RemovedFreeSample implements Parcelable {

    /**
     * Android's parceling uses this CREATOR to rebuild single removed samples and lists of them
     * from a parcel.
     */
    public static final Creator<RemovedFreeSample> CREATOR = new Creator<RemovedFreeSample>() {
        @Override
        public RemovedFreeSample createFromParcel(Parcel in) {
            return new RemovedFreeSample(in);
        }

        @Override
        public RemovedFreeSample[] newArray(int size) {
            return new RemovedFreeSample[size];
        }
    };

    private String name;
    /**
     * The quantity is 0 on a new instance until setQuantity is called.
     */
    private int quantity;
    private String productId;

    public RemovedFreeSample() {
    }

    protected RemovedFreeSample(Parcel in) {
        name = in.readString();
        // readInt has to sit between the two readString calls to mirror the write order; reading
        // it first would take the name's bytes as the quantity.
        quantity = in.readInt();
        productId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(quantity);
        dest.writeString(productId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
