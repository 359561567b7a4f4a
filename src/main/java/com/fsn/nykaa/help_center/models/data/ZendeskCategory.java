/*
 * Holds one help-center category's name, position and redirection URL as strings, filled through
 * setters and passed between Android components as a Parcelable. writeToParcel and the private
 * Parcel constructor must handle the three fields in the same order (redirection URL, position,
 * then name), or values land in the wrong fields when unparceled.
 */
package com.fsn.nykaa.help_center.models.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ZendeskCategory implements Parcelable {
    private String categoryName;
    private String position;
    private String redirectionUrl;

    public String getCategoryName() {
        return categoryName;
    }

    public String getPosition() {
        return position;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRedirectionUrl(String redirectionUrl) {
        this.redirectionUrl = redirectionUrl;
    }

    public ZendeskCategory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.redirectionUrl);
        dest.writeString(this.position);
        dest.writeString(this.categoryName);
    }

    private ZendeskCategory(Parcel in) {
        redirectionUrl = in.readString();
        position = in.readString();
        categoryName = in.readString();
    }

    /**
     * CREATOR rebuilds each instance through the private Parcel constructor, and newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<ZendeskCategory> CREATOR = new Parcelable.Creator<ZendeskCategory>() {
        public ZendeskCategory createFromParcel(Parcel source) {
            return new ZendeskCategory(source);
        }

        public ZendeskCategory[] newArray(int size) {
            return new ZendeskCategory[size];
        }
    };
}
