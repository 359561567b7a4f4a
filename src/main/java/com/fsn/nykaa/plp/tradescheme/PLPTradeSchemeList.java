/*
 * Holds one trade scheme for a product listing, filled by Gson from the keys named in its
 * SerializedName annotations, with two nested breakdowns, FreeQuantity and MarginPercentage. All
 * three classes are Parcelable and follow one pattern: a protected Parcel constructor reads fields
 * in exactly the order writeToParcel writes them, and a static CREATOR rebuilds instances through
 * that constructor. The outer class writes its two nested objects last with writeParcelable, so
 * unparcelling relies on each nested class's own CREATOR and field order. Apart from the two
 * nested objects and priceWithTS, fields are fixed once parsed or unparcelled.
 */
package com.fsn.nykaa.plp.tradescheme;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PLPTradeSchemeList implements Parcelable {

    /**
     * Names three scheme kinds; schemeType below stays a plain String, and nothing in this class
     * converts between the two.
     */
    public enum TradeSchemeType {
        MARGIN,
        QUANTITY,
        RATIO
    }


    @SerializedName("schemeType")
    private final String schemeType;

    /**
     * Boxed so that an absent ruleId stays null, and the Parcel path keeps that null.
     */
    @SerializedName("ruleId")
    private final Integer ruleId;

    @SerializedName("marginPercentage")
    private MarginPercentage marginPercentage;

    @SerializedName("freeQuantity")
    private FreeQuantity freeQuantity;

    /**
     * Boxed and may be null after JSON parsing, but once this object is written to a Parcel it
     * holds 0.0 instead.
     */
    @SerializedName("priceWithTS")
    private Double priceWithTS;

    @SerializedName("currentMsg")
    private final String currentMsg;

    @SerializedName("nextMsg")
    private final String nextMsg;

    /**
     * These three are primitive ints, so a key missing from the JSON leaves them at 0.
     */
    @SerializedName("customerSegment")
    private final int customerSegment;

    @SerializedName("baseQuantity")
    private final int baseQuantity;

    @SerializedName("indexing")
    private final int indexing;

    /**
     * Any reordered or added field must change both this constructor and writeToParcel, or every
     * later field is read from the wrong position.
     */
    protected PLPTradeSchemeList(Parcel in) {
        schemeType = in.readString();
        // readValue pairs with writeValue, which records a type tag ahead of the value, so a null
        // ruleId comes back as null.
        ruleId = (Integer) in.readValue(Integer.class.getClassLoader());
        currentMsg = in.readString();
        nextMsg = in.readString();
        customerSegment = in.readInt();
        baseQuantity = in.readInt();
        indexing = in.readInt();
        // Read as a primitive, so a price that was null before writing arrives as 0.0.
        priceWithTS = in.readDouble();
        // readParcelable finds the nested class's CREATOR using this class loader; a null written
        // by writeParcelable reads back as null.
        marginPercentage = in.readParcelable(MarginPercentage.class.getClassLoader());
        freeQuantity = in.readParcelable(FreeQuantity.class.getClassLoader());
    }


    public int getBaseQuantity() {
        return baseQuantity;
    }

    public String getCurrentMsg() {
        return currentMsg;
    }

    public int getCustomerSegment() {
        return customerSegment;
    }

    public FreeQuantity getFreeQuantity() {
        return freeQuantity;
    }

    public int getIndexing() {
        return indexing;
    }

    public MarginPercentage getMarginPercentage() {
        return marginPercentage;
    }

    public String getNextMsg() {
        return nextMsg;
    }

    public Double getPriceWithTS() {
        return priceWithTS;
    }

    public Integer getRuleId() {
        return ruleId;
    }

    public String getSchemeType() {
        return schemeType;
    }

    public void setFreeQuantity(FreeQuantity freeQuantity) {
        this.freeQuantity = freeQuantity;
    }

    public void setMarginPercentage(MarginPercentage marginPercentage) {
        this.marginPercentage = marginPercentage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schemeType);
        dest.writeValue(ruleId);
        dest.writeString(currentMsg);
        dest.writeString(nextMsg);
        dest.writeInt(customerSegment);
        dest.writeInt(baseQuantity);
        dest.writeInt(indexing);
        // writeDouble cannot carry null, so the field itself is set to 0.0 first; afterwards
        // getPriceWithTS on this same instance returns 0.0, not null.
        if (priceWithTS == null) {
            priceWithTS = 0.0;

        }
        dest.writeDouble(priceWithTS);
        // Written last, matching the constructor's read order; either nested object may be null.
        dest.writeParcelable(marginPercentage, flags);
        dest.writeParcelable(freeQuantity, flags);
    }

    /**
     * No file descriptors are carried, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel APIs look up this static field by name to rebuild instances and arrays.
     */
    public static final Creator<PLPTradeSchemeList> CREATOR = new Creator<PLPTradeSchemeList>() {
        @Override
        public PLPTradeSchemeList createFromParcel(Parcel in) {
            return new PLPTradeSchemeList(in);
        }

        @Override
        public PLPTradeSchemeList[] newArray(int size) {
            return new PLPTradeSchemeList[size];
        }
    };

    /**
     * Free-unit counts keyed total, nykaa and brand, all ints that default to 0 when absent from
     * the JSON.
     */
    public static class FreeQuantity implements Parcelable {
        @SerializedName("total")
        private int total;

        @SerializedName("nykaa")
        private int nykaa;

        @SerializedName("brand")
        private int brand;

        /**
         * Order must match writeToParcel: total, then nykaa, then brand.
         */
        protected FreeQuantity(Parcel in) {
            total = in.readInt();
            nykaa = in.readInt();
            brand = in.readInt();
        }
        public int getBrand() {
            return brand;
        }

        public int getNykaa() {
            return nykaa;
        }

        public int getTotal() {
            return total;
        }

        public void setBrand(int brand) {
            this.brand = brand;
        }

        public void setNykaa(int nykaa) {
            this.nykaa = nykaa;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(total);
            dest.writeInt(nykaa);
            dest.writeInt(brand);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FreeQuantity> CREATOR = new Creator<FreeQuantity>() {
            @Override
            public FreeQuantity createFromParcel(Parcel in) {
                return new FreeQuantity(in);
            }

            @Override
            public FreeQuantity[] newArray(int size) {
                return new FreeQuantity[size];
            }
        };

    }

    /**
     * Same three-way split as FreeQuantity, but held as float percentages.
     */
    public static class MarginPercentage implements Parcelable {
        @SerializedName("total")
        private float total;

        @SerializedName("nykaa")
        private float nykaa;

        @SerializedName("brand")
        private float brand;

        /**
         * Reads three floats in writeToParcel's order: total, nykaa, brand.
         */
        protected MarginPercentage(Parcel in) {
            total = in.readFloat();
            nykaa = in.readFloat();
            brand = in.readFloat();
        }

        public static final Creator<MarginPercentage> CREATOR = new Creator<MarginPercentage>() {
            @Override
            public MarginPercentage createFromParcel(Parcel in) {
                return new MarginPercentage(in);
            }

            @Override
            public MarginPercentage[] newArray(int size) {
                return new MarginPercentage[size];
            }
        };

        public float getBrand() {
            return brand;
        }

        public float getNykaa() {
            return nykaa;
        }

        public float getTotal() {
            return total;
        }

        public void setBrand(float brand) {
            this.brand = brand;
        }

        public void setNykaa(float nykaa) {
            this.nykaa = nykaa;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(total);
            dest.writeFloat(nykaa);
            dest.writeFloat(brand);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
