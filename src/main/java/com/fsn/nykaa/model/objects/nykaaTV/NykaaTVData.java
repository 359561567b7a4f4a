/*
 * Holds a titled group of Nykaa TV videos, such as a category rail or an expert's featured videos,
 * as Gson parses it. It can be passed through a Parcel. The Parcel constructor and writeToParcel
 * share one layout: the video list, title, endpoint, a presence byte plus long for totalCount, the
 * category id, and a byte for hasFilters. Title, category id and total count can be set after
 * parsing, and getViewAllTrackingParams turns the category id into analytics parameters.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NykaaTVData implements Parcelable {

    public static final Creator<NykaaTVData> CREATOR = new Creator<NykaaTVData>() {
        @Override
        public NykaaTVData createFromParcel(Parcel in) {
            return new NykaaTVData(in);
        }

        @Override
        public NykaaTVData[] newArray(int size) {
            return new NykaaTVData[size];
        }
    };

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * The videos are written and read as a typed list through NykaaTVVideo.CREATOR, so that
     * class's parcel layout is part of this one.
     */
    @SerializedName("childs")
    @Expose
    private List<NykaaTVVideo> childs = new ArrayList<>();

    @SerializedName("api_endpoint")
    @Expose
    private String apiEndPoint;

    @SerializedName("total_count")
    @Expose
    private Long totalCount;

    @SerializedName("category_id")
    @Expose
    private String categoryId;

    /**
     * Defaults to true. Because there is a no-argument constructor, Gson runs the field
     * initializers, so hasFilters stays true and childs stays empty when the JSON omits them.
     */
    @SerializedName("hasFilters")
    @Expose
    private boolean hasFilters = true;

    /**
     * Keeps a no-argument constructor available to Gson while code outside the class cannot call
     * it.
     */
    private NykaaTVData() {
    }

    protected NykaaTVData(Parcel in) {
        childs = in.createTypedArrayList(NykaaTVVideo.CREATOR);
        title = in.readString();
        apiEndPoint = in.readString();
        // A leading 0 byte marks a null totalCount, so the long is read only after a 1 byte. This
        // keeps null apart from a real count of 0.
        if (in.readByte() == 0) {
            totalCount = null;
        } else {
            totalCount = in.readLong();
        }
        categoryId = in.readString();
        hasFilters = in.readByte() != 0;
    }

    public String getApiEndPoint() {
        return apiEndPoint;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<NykaaTVVideo> getChilds() {
        return childs;
    }

    public String getTitle() {
        return title;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    /**
     * Adds the category id under the CATEGORY_ID analytics dimension only when it is non-empty.
     * Otherwise the returned array is empty.
     */
    public SparseArray<String> getViewAllTrackingParams() {
        SparseArray<String> trackingParams = new SparseArray<>();
        if (!TextUtils.isEmpty(categoryId)) {
            trackingParams.put(NykaaTvAnalytics.CustomDimension.CATEGORY_ID.getValue(), categoryId);
        }
        return trackingParams;
    }

    public boolean isHasFilters() {
        return hasFilters;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field. Adding a field means
        // adding it at the same position on both sides.
        dest.writeTypedList(childs);
        dest.writeString(title);
        dest.writeString(apiEndPoint);
        if (totalCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(totalCount);
        }
        dest.writeString(categoryId);
        // A boolean has no direct Parcel writer here, so it is stored as a 1 or 0 byte and read
        // back by testing for non-zero.
        dest.writeByte((byte) (hasFilters ? 1 : 0));
    }
}
