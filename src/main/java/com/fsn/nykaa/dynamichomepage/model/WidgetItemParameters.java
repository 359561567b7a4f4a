/*
 * Gson model read from a widget item's parameters JSON: each field takes the key in its
 * @SerializedName, and @Expose keeps it when Gson is set to handle only exposed fields. Values
 * stay exactly as received, counts included as strings; WidgetItem does the parsing and supplies
 * defaults. Only type, linkData and tileId have setters, so once parsed, just the link target and
 * tile id can be overwritten.
 */
package com.fsn.nykaa.dynamichomepage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "parameters" object of one home page widget item: its image, texts, where a tap leads
 * (link type and data), tracking ids and the carousel settings (section, randomize).
 */
public class WidgetItemParameters {

    /**
     * A nested object under the key "source", not a plain URL; it is null when the key is absent.
     */
    @Expose
    @SerializedName("source")
    private ImageSource image;

    /**
     * Link type as received; WidgetItem matches it first against ActionType constant names, then
     * against server keys.
     */
    @Expose
    @SerializedName("app_link_type")
    private String type;

    @Expose
    @SerializedName("app_link_data")
    private String linkData;

    @Expose
    @SerializedName("remote_app_link")
    private String remoteAppLink;

    @Expose
    @SerializedName("tile_id")
    private String tileId;

    @Expose
    @SerializedName("source_type")
    private String sourceType;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("title_plain")
    private String titlePlain;

    @Expose
    @SerializedName("title_discount")
    private String titleDiscount;

    @Expose
    @SerializedName("title_order")
    private String titleOrder;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("sub_description")
    private String subDescription;

    /**
     * Counts are kept as strings; WidgetItem turns them into ints, giving 0 for empty or
     * non-numeric values such as "1.2k".
     */
    @Expose
    @SerializedName("youtube_video_views")
    private String youtubeVideoViews;

    @Expose
    @SerializedName("youtube_video_likes")
    private String youtubeVideoLikes;

    /**
     * Null when absent, in which case WidgetItem falls back to "tertiary" for the section and "no"
     * for randomize.
     */
    @Expose
    @SerializedName("section")
    private String carouselSection;

    @Expose
    @SerializedName("randomize")
    private String randomize;

    public ImageSource getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    /**
     * Overwrites the parsed value in place; WidgetItem calls this and the other two setters only
     * when a parameters object exists.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getLinkData() {
        return linkData;
    }

    public void setLinkData(String linkData) {
        this.linkData = linkData;
    }

    public String getRemoteAppLink() {
        return remoteAppLink;
    }

    public String getTileId() {
        return tileId;
    }

    public void setTileId(String tileId) {
        this.tileId = tileId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlePlain() {
        return titlePlain;
    }

    public String getTitleDiscount() {
        return titleDiscount;
    }

    public String getTitleOrder() {
        return titleOrder;
    }

    public String getDescription() {
        return description;
    }

    public String getSubDescription() {
        return subDescription;
    }

    public String getYoutubeVideoViews() {
        return youtubeVideoViews;
    }

    public String getYoutubeVideoLikes() {
        return youtubeVideoLikes;
    }

    public String getCarouselSection() {
        return carouselSection;
    }

    public String getRandomize() {
        return randomize;
    }
}
