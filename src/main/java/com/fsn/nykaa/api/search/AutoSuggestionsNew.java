/*
 * Gson model for one auto-suggest entry, mapping JSON keys such as "q", "type", "image_base" and
 * "categories" onto fields. Only @Expose fields are filled, since both parsers exclude unexposed
 * ones. The parsers compare the type string case-insensitively with SuggestionType names to tell
 * products from other entries. They then use the image setter to replace image_base with a resized
 * URL.
 */
package com.fsn.nykaa.api.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AutoSuggestionsNew {

    @SerializedName("icon")
    @Expose
    private String suggestionIcon;
    @SerializedName("id")
    @Expose
    private String suggestionId;
    @SerializedName("q")
    @Expose
    private String suggestionQuery;
    @SerializedName("url")
    @Expose
    private String suggestionUrl;
    @SerializedName("type")
    @Expose
    private String suggestionType;
    @SerializedName("image_base")
    @Expose
    private String suggestionImage;
    @SerializedName("subtext")
    @Expose
    private String suggestionSubText;
    @SerializedName("deeplink_url")
    @Expose
    private String deeplinkUrl;
    /**
     * Stays null when the key is absent; the fetcher checks for null and an empty list before
     * using it.
     */
    @SerializedName("categories")
    @Expose
    private List<AutoSuggestionCategory> suggestionCategories = null;

    /**
     * @return The deeplinkUrl
     */
    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    /**
     * @return The suggestionCategories
     */
    public List getSuggestionCategories() {
        // Raw List whose elements are AutoSuggestionCategory, as the field declares.
        return suggestionCategories;
    }

    /**
     * @return The suggestionIcon
     */
    public String getSuggestionIcon() {
        return suggestionIcon;
    }


    /**
     * @return The suggestionId
     */
    public String getSuggestionId() {
        return suggestionId;
    }


    /**
     * @return The suggestionImage
     */
    public String getSuggestionImage() {
        return suggestionImage;
    }

    /**
     * @return The suggestionQuery
     */
    public String getSuggestionQuery() {
        return suggestionQuery;
    }



    /**
     * @return The suggestionSubText
     */
    public String getSuggestionSubText() {
        return suggestionSubText;
    }

    /**
     * @return The suggestionType
     */
    public String getSuggestionType() {
        // Raw string from "type"; it is null when the key is absent and need not match any
        // SuggestionType constant.
        return suggestionType;
    }


    public void setSuggestionIcon(String suggestionIcon) {
        this.suggestionIcon = suggestionIcon;
    }

    /**
     * Called after parsing to put in the resized product image URL.
     */
    public void setSuggestionImage(String suggestionImage) {
        this.suggestionImage = suggestionImage;
    }

    /**
     * Names are lower case; the parsers compare product's toString() with the type, ignoring case.
     */
    public enum SuggestionType {
        brand,
        category,
        product,
        query,
        deeplink
    }
}
