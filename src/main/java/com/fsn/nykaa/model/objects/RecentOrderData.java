/*
 * Carries one order's id, amount and item list between Android components as a Parcelable, written
 * and read back in the same order: id, amount, items.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nykaa.checkout_v2.models.data.OrderItemData;

import java.util.ArrayList;

public class RecentOrderData implements Parcelable {


    private String orderId;

    private double orderAmount;

    private ArrayList<OrderItemData> itemsDataArr;

    /**
     * Leaves orderId and itemsDataArr null and orderAmount 0 until the setters run.
     */
    public RecentOrderData() {
    }

    protected RecentOrderData(Parcel in) {
        orderId = in.readString();
        orderAmount = in.readDouble();
        // createTypedArrayList returns a new list, or null if a null list was written.
        itemsDataArr = in.createTypedArrayList(OrderItemData.CREATOR);
    }

    /**
     * Lets Android rebuild objects, and arrays of them, from a Parcel through the protected
     * constructor.
     */
    public static final Creator<RecentOrderData> CREATOR = new Creator<RecentOrderData>() {
        @Override
        public RecentOrderData createFromParcel(Parcel in) {
            return new RecentOrderData(in);
        }

        @Override
        public RecentOrderData[] newArray(int size) {
            return new RecentOrderData[size];
        }
    };

    public ArrayList<OrderItemData> getItemsDataArr() {
        return itemsDataArr;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setItemsDataArr(ArrayList<OrderItemData> itemsDataArr) {
        this.itemsDataArr = itemsDataArr;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeDouble(orderAmount);
        dest.writeTypedList(itemsDataArr);
    }


}
