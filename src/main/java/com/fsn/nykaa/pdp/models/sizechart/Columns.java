/*
 * Parcelable holder for one size-chart column, an id and a display text, filled by SizeData's JSON
 * parser and carried across Parcels.
 */
package com.fsn.nykaa.pdp.models.sizechart;

import android.os.Parcel;
import android.os.Parcelable;

public class Columns implements Parcelable {

    public String id;
    public String text;

    public Columns() {
    }

    public static final Creator<Columns> CREATOR = new Creator<Columns>() {
        @Override
        public Columns createFromParcel(Parcel source) {
            return new Columns(source);
        }

        @Override
        public Columns[] newArray(int size) {
            return new Columns[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them, id then text;
        // changing one order without the other swaps the values.
        dest.writeString(this.id);
        dest.writeString(this.text);
    }

    protected Columns(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
    }
}
