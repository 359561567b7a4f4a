package com.fsn.nykaa.checkout_v2.models.data;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A UPI app the checkout offers: the server's mapping ("upiMapping": the app's package, title,
 * the VPA handles it owns and the icons and message for the collect-request steps) and, once
 * matched with an installed app, its icon and selection state. The icon is not parcelled.
 */
public class UpiAppData implements Parcelable {

    public static final Creator<UpiAppData> CREATOR = new Creator<UpiAppData>() {
        @Override
        public UpiAppData createFromParcel(Parcel in) {
            return new UpiAppData(in);
        }

        @Override
        public UpiAppData[] newArray(int size) {
            return new UpiAppData[size];
        }
    };

    private String title;
    private String packageName;
    private String iconUrl;
    private String iconNotifyUrl;
    private String notifyMessage;
    private ArrayList<String> vpaList;
    private transient Drawable iconDrawable;
    private transient boolean selected;

    public UpiAppData() {
    }

    protected UpiAppData(Parcel in) {
        title = in.readString();
        packageName = in.readString();
        iconUrl = in.readString();
        iconNotifyUrl = in.readString();
        notifyMessage = in.readString();
        vpaList = in.createStringArrayList();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(packageName);
        dest.writeString(iconUrl);
        dest.writeString(iconNotifyUrl);
        dest.writeString(notifyMessage);
        dest.writeStringList(vpaList);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconNotifyUrl() {
        return iconNotifyUrl;
    }

    public String getNotifyMessage() {
        return notifyMessage;
    }

    /**
     * The VPA handles (the part after "@") that belong to this app; empty when the mapping has none.
     */
    public ArrayList<String> getVpaList() {
        return vpaList == null ? new ArrayList<>() : vpaList;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
