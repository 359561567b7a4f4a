/*
 * Carries the label, description, tooltip text and product list for a shipping-charge widget, set
 * by callers through setters after the no-argument constructor. It is passed between components as
 * a Parcelable. The product list is parcelled as a typed list built with Product's CREATOR, so
 * Product must itself be Parcelable.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nykaa.pdp.models.Product;

import java.util.ArrayList;

public class ShippingChargeWidgetData implements Parcelable {
    /**
     * Reads the three strings and then the product list, in the same order writeToParcel writes
     * them.
     */
    protected ShippingChargeWidgetData(Parcel in) {
        widgetLabel = in.readString();
        widgetDesc = in.readString();
        toolTipText = in.readString();
        // Uses Product.CREATOR to rebuild each element; a list written as null comes back as null.
        productArrayList = in.createTypedArrayList(Product.CREATOR);
    }

    public static final Creator<ShippingChargeWidgetData> CREATOR = new Creator<ShippingChargeWidgetData>() {
        @Override
        public ShippingChargeWidgetData createFromParcel(Parcel in) {
            return new ShippingChargeWidgetData(in);
        }

        @Override
        public ShippingChargeWidgetData[] newArray(int size) {
            return new ShippingChargeWidgetData[size];
        }
    };
    public ShippingChargeWidgetData() {

    }

    public ArrayList<Product> getProductArrayList() {
        return productArrayList;
    }

    public String getToolTipText() {
        return toolTipText;
    }

    public String getWidgetDesc() {
        return widgetDesc;
    }

    public String getWidgetLabel() {
        return widgetLabel;
    }

    /**
     * Declared below the methods that use them, which Java allows; the list is null until
     * setProductArrayList is called.
     */
    private String widgetLabel;
    private String widgetDesc;
    private String toolTipText;
    private ArrayList<Product> productArrayList;
    public void setProductArrayList(ArrayList<Product> productArrayList) {
        this.productArrayList = productArrayList;
    }

    public void setToolTipText(String toolTipText) {
        this.toolTipText = toolTipText;
    }

    public void setWidgetDesc(String widgetDesc) {
        this.widgetDesc = widgetDesc;
    }

    public void setWidgetLabel(String widgetLabel) {
        this.widgetLabel = widgetLabel;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(widgetLabel);
        dest.writeString(widgetDesc);
        dest.writeString(toolTipText);
        // Writes each Product through its own writeToParcel; a null list is written as a marker
        // that reads back as null.
        dest.writeTypedList(productArrayList);
    }
}
