/*
 * Carries a dialog's texts and tag as a Parcelable, so they can travel inside a Bundle or Intent.
 * The parcel constructor and writeToParcel handle the six strings in the same order: title, msg,
 * url, positiveText, cancelText, tag. msg has a getter but no setter, so in the shown code it gets
 * a value only from a parcel.
 */
package com.fsn.nykaa.checkout_v2.models.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What an OK/cancel dialog shows: title, message, an optional icon URL and the two button texts,
 * plus the tag its listener gets back with the shopper's answer.
 */
public class DialogData implements Parcelable {

    public static final Creator<DialogData> CREATOR = new Creator<DialogData>() {
        @Override
        public DialogData createFromParcel(Parcel in) {
            return new DialogData(in);
        }

        @Override
        public DialogData[] newArray(int size) {
            return new DialogData[size];
        }
    };

    private String title;
    private String msg;
    private String url;
    private String positiveText;
    private String cancelText;
    private String tag;

    public DialogData() {
    }

    /**
     * Reads must follow the exact order writeToParcel uses; adding a field means adding it at the
     * same position in both, or every later string shifts into the wrong field.
     */
    protected DialogData(Parcel in) {
        title = in.readString();
        msg = in.readString();
        url = in.readString();
        positiveText = in.readString();
        cancelText = in.readString();
        tag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written and read back as null, so any unset field survives the round
        // trip.
        dest.writeString(title);
        dest.writeString(msg);
        dest.writeString(url);
        dest.writeString(positiveText);
        dest.writeString(cancelText);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) { this.url = url; }

    public String getPositiveText() {
        return positiveText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
