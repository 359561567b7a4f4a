package com.fsn.nykaa.pdp.models.sizechart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One size-chart unit (e.g. inches or centimetres) with an id and display text.
 */
public class Units implements Parcelable {

    public String id;
    public String text;

    public Units() {
    }

    public static final Creator<Units> CREATOR = new Creator<Units>() {
        @Override
        public Units createFromParcel(Parcel source) {
            return new Units(source);
        }

        @Override
        public Units[] newArray(int size) {
            return new Units[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor: id, then text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.text);
    }

    protected Units(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
    }
}
