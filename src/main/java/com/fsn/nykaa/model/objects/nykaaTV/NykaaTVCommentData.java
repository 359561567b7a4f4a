/*
 * Wraps one page of a video's comments together with the URL for the next page, as Gson parses
 * them.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NykaaTVCommentData {

    @SerializedName("comments")
    @Expose
    private List<NykaaTVComment> comments = new ArrayList<>();

    @SerializedName("next")
    @Expose
    private String nextPageUrl;

    public List<NykaaTVComment> getComments() {
        return comments;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}
