/*
 * Holds one page of a Nykaa TV category's video listing as the server returns it. Besides the
 * paging numbers it has a has_more flag that a caller can check before asking for the next page.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NykaaTVCategoryDetail {

    @SerializedName("category_title")
    @Expose
    private String mCategoryTitle;

    /**
     * The numeric paging fields stay 0 and hasMore stays false when the JSON leaves them out, so a
     * sparse response reads as a last page.
     */
    @SerializedName("page_number")
    @Expose
    private long mPageNumber;

    @SerializedName("page_size")
    @Expose
    private long mPageSize;

    @SerializedName("total_count")
    @Expose
    private long mTotalCount;

    /**
     * Starts empty, so a page without a videos key gives zero items instead of null.
     */
    @SerializedName("videos")
    @Expose
    private List<NykaaTVVideo> mVideos = new ArrayList<>();

    @SerializedName("has_more")
    @Expose
    private boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }

    public String getCategoryTitle() {
        return mCategoryTitle;
    }

    public long getPageNumber() {
        return mPageNumber;
    }

    public long getPageSize() {
        return mPageSize;
    }

    public long getTotalCount() {
        return mTotalCount;
    }

    public List<NykaaTVVideo> getVideos() {
        return mVideos;
    }

}
