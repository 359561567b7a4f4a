package com.fsn.nykaa.api.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoSuggestionCategory {

    @SerializedName("id")
    @Expose
    private String categoryId;
    @SerializedName("category")
    @Expose
    private String categoryTitle;
    @SerializedName("url")
    @Expose
    private String categoryUrl;

    /**
     * @return The categoryId
     */
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * @return The categoryTitle
     */
    public String getCategoryTitle() {
        return categoryTitle;
    }

}
