/*
 * Carries a Nykaa TV expert profile that Gson fills from JSON and that Android passes between
 * components as a Parcelable. The private Parcel constructor and writeToParcel must handle the
 * same eight fields in the same order. The background and featured videos are nested Parcelables
 * with their own layouts, so changing ExpertBackground or NykaaTVData also changes what this class
 * reads and writes. getTrackingParams exposes the expert id for analytics.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Expert implements Parcelable {

    /**
     * The Parcelable contract needs this creator under exactly this name so that instances and
     * arrays can be rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<Expert> CREATOR = new Parcelable.Creator<Expert>() {
        @Override
        public Expert createFromParcel(Parcel in) {
            return new Expert(in);
        }

        @Override
        public Expert[] newArray(int size) {
            return new Expert[size];
        }
    };
    private static final String SPECIALIZATION_SEPARATOR = " . ";
    @SerializedName("expert_id")
    @Expose
    private String expertId;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("api_endpoint")
    @Expose
    private String apiEndpoint;
    @SerializedName("background")
    @Expose
    private ExpertBackground background;
    @SerializedName("specialization")
    @Expose
    private List<String> specialization = null;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("featured_in")
    @Expose
    private NykaaTVData mFeaturedVideos;

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so reordering only one side
     * shifts every later value. Each nested Parcelable is read with its own class's loader so its
     * CREATOR can be found.
     */
    private Expert(Parcel in) {
        this.expertId = in.readString();
        this.image = in.readString();
        this.name = in.readString();
        this.apiEndpoint = in.readString();
        this.background = in.readParcelable(ExpertBackground.class.getClassLoader());
        this.specialization = in.createStringArrayList();
        this.about = in.readString();
        this.mFeaturedVideos = in.readParcelable(NykaaTVData.class.getClassLoader());
    }

    public String getAbout() {
        return about;
    }

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    public ExpertBackground getBackground() {
        return background;
    }

    public String getExpertId() {
        return expertId;
    }

    public NykaaTVData getFeaturedVideos() {
        return mFeaturedVideos;
    }

    public void setFeaturedVideos(NykaaTVData featuredVideos) {
        mFeaturedVideos = featuredVideos;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public List<String> getSpecialization() {
        return specialization;
    }

    /**
     * Returns a new SparseArray keyed by the integer value of the EXPERT_ID analytics dimension.
     * The id is added even when null, unlike NykaaTVData, which skips an empty category id.
     */
    public SparseArray<String> getTrackingParams() {
        SparseArray<String> trackingParams = new SparseArray<>();
        trackingParams.put(NykaaTvAnalytics.CustomDimension.EXPERT_ID.getValue(), expertId);
        return trackingParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.expertId);
        dest.writeString(this.image);
        dest.writeString(this.name);
        dest.writeString(this.apiEndpoint);
        // writeParcelable also records the class, so a null background or video list is written
        // and read back as null.
        dest.writeParcelable(this.background, flags);
        dest.writeStringList(this.specialization);
        dest.writeString(this.about);
        dest.writeParcelable(this.mFeaturedVideos, flags);
    }
}
