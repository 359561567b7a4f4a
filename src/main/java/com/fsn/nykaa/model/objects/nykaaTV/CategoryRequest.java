/*
 * Holds the paging offset and filter choices for a category video request. getFilterParams
 * flattens them into one string map for the call.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class CategoryRequest {

    @Expose
    @SerializedName("page_start")
    private long mPageStart;

    @Expose
    @SerializedName("filters")
    private HashMap<String, String> mFilters;

    public CategoryRequest() {

    }

    /**
     * Builds a new map on each call, with page_start first and the filters added on top. For
     * pageStart 20 and filters {sort=popular} the result is {page_start=20, sort=popular}. A
     * filter keyed page_start would overwrite the offset.
     */
    public HashMap<String, String> getFilterParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_start", String.valueOf(mPageStart));
        if (mFilters != null && !mFilters.isEmpty()) {
            map.putAll(mFilters);
        }
        return map;
    }

    public void setFilters(HashMap<String, String> filters) {
        mFilters = filters;
    }

    public void setPageStart(long pageStart) {
        mPageStart = pageStart;
    }

}
