/*
 * Holds the two video lists for the search landing screen, recent searches and popular videos.
 * Both lists start empty, so they are non-null until a value is assigned.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchData {
    @Expose
    @SerializedName("recent_searches")
    private List<NykaaTVVideo> mRecentVideos = new ArrayList<NykaaTVVideo>();
    @Expose
    @SerializedName("popular_videos")
    private List<NykaaTVVideo> mPopularVideos = new ArrayList<NykaaTVVideo>();

    public List<NykaaTVVideo> getPopularVideos() {
        return mPopularVideos;
    }

    public List<NykaaTVVideo> getRecentVideos() {
        return mRecentVideos;
    }
}
