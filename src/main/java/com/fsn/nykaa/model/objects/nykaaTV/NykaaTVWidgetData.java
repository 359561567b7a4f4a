/*
 * Wraps one widget section for the video home screen: a NykaaTVData payload plus a server type
 * string. It is parcelled as those two values in order. getType converts the raw string through
 * WidgetType.parseServerKey, and hasFeatured inspects only the first child video.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NykaaTVWidgetData implements Parcelable
{

    public static final Creator<NykaaTVWidgetData> CREATOR = new Creator<NykaaTVWidgetData>() {
        @Override
        public NykaaTVWidgetData createFromParcel(Parcel in) {
            return new NykaaTVWidgetData(in);
        }

        @Override
        public NykaaTVWidgetData[] newArray(int size) {
            return new NykaaTVWidgetData[size];
        }
    };
    @Expose
    @SerializedName("data")
    private NykaaTVData mData;
    @Expose
    @SerializedName("type")
    private String mType;

    public NykaaTVWidgetData(NykaaTVData data, String type) {
        mData = data;
        mType = type;
    }

    public NykaaTVData getData() {
        return mData;
    }

    /**
     * Parses on every call rather than caching. An unknown or missing type string comes back as
     * CAROUSEL.
     */
    public WidgetType getType() {
        return WidgetType.parseServerKey(mType);
    }

    public boolean hasFeatured() {
        // Looks only at the first child. A list whose first video is not featured returns false
        // even if later ones are.
        return mData != null && mData.getChilds().size() > 0 && mData.getChilds().get(0).isFeatured();
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mData, i);
        parcel.writeString(mType);
    }
    /**
     * Must read the payload before the type string, matching writeToParcel.
     */
    protected NykaaTVWidgetData(Parcel in) {
        mData = in.readParcelable(NykaaTVData.class.getClassLoader());
        mType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public enum WidgetType {
        CATEGORY("category"), FEATURED("featured"), RECENT("recent"), EXPERT_FEATURED("expert_featured"), CAROUSEL("corousal");
        String key;

        WidgetType(String key) {
            this.key = key;
        }

        /**
         *
         * @param key String
         * @return type for given key
         */
        public static WidgetType parseServerKey(String key) {
            // Null and any unlisted key, for example "trending", fall back to CAROUSEL, so callers
            // never receive null.
            if (key != null) {
                switch (key) {
                    case "featured":
                        return FEATURED;
                    case "recent":
                        return RECENT;
                    case "expert_featured":
                        return EXPERT_FEATURED;
                    case "category":
                        return CATEGORY;
                    case "corousal":
                        return CAROUSEL;
                    default:
                        return CAROUSEL;
                }
            }
            return CAROUSEL;
        }

        public String getKey() {
            return key;
        }
    }

}
