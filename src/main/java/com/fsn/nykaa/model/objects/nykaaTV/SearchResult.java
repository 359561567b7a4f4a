/*
 * Holds one page of video search results: the videos, related tags, a total count and next and
 * previous page URLs. hasMore starts true, so it stays true unless the response sets it false.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchResult 
{

    @Expose
    @SerializedName("total_count")
    private Long totalCount;
    @Expose
    @SerializedName("next")
    private String nextPageUrl;
    @Expose
    @SerializedName("prev")
    private String prevPageUrl;
    @Expose
    @SerializedName("videos")
    private List<NykaaTVVideo> videos = new ArrayList<NykaaTVVideo>();
    @Expose
    @SerializedName("tags")
    private List<String> tags = new ArrayList<String>();

    @Expose
    @SerializedName("has_more")
    private boolean hasMore = true;

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public String getPrevPageUrl() {
        return prevPageUrl;
    }

    /**
     * Builds a new SearchTag on each call around the same tags list, so changes through the
     * returned wrapper affect this result's list.
     */
    public SearchTag getTags() {
         SearchTag searchTag = new SearchTag(tags);
         return searchTag;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public List<NykaaTVVideo> getVideos() {
        return videos;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Inner, non-static class, so each instance is tied to the SearchResult that created it.
     */
    public class SearchTag
    {
        private List<String> tags=new ArrayList<String>();;

        SearchTag( List<String>tags) {
            this.tags = tags;
        }

        public List<String> getTags() {
            return tags;
        }
    }


}
