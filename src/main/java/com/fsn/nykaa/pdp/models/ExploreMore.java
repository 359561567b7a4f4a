package com.fsn.nykaa.pdp.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One "explore more" link of the product page (an entry of "explore_more"): the page it opens.
 */
public class ExploreMore implements Parcelable {
    public String url;

    public ExploreMore() {
    }

    /**
     * Fills this from the entry and returns it; a missing URL gives an empty string.
     */
    public ExploreMore parseExploreMore(JSONObject json) {
        url = json.optString("url", "");
        return this;
    }

    protected ExploreMore(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExploreMore> CREATOR = new Creator<ExploreMore>() {
        @Override
        public ExploreMore createFromParcel(Parcel in) {
            return new ExploreMore(in);
        }

        @Override
        public ExploreMore[] newArray(int size) {
            return new ExploreMore[size];
        }
    };
}
