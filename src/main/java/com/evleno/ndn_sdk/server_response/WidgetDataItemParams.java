/*
 * Gson-mapped model for one widget data item in a server response: each annotated field is filled
 * from the JSON key named in its @SerializedName, and callers read it back through getters. Most
 * getters return the raw string, but a few normalize. getRandomize, getCarouselSection, getTitle
 * and getCategories substitute defaults for missing values, and getBkgColor, getUnitAlpha and
 * getChildWidthPercentage parse text into numbers with fallbacks. Other fields are never read from
 * JSON and are only set by callers through setters (playback position and flags, the JsonObject),
 * so their values live only on this instance. getBkgColor also rewrites the stored background
 * color, which changes what getBkgColorHex returns afterwards.
 */
package com.evleno.ndn_sdk.server_response;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.ndn_sdk.utility.NdnUtils;

public class WidgetDataItemParams {

    /**
     * ad_type, button_type and add_to_bag_button come straight from JSON. Their getters return
     * them unchanged, so a missing ad_type or button_type reaches callers as null and a missing
     * add_to_bag_button as false.
     */
    @Expose @SerializedName("ad_type")
    private String ad_type;

    @Expose @SerializedName("button_type")
    private String buttonType;

    @Expose @SerializedName("add_to_bag_button")
    private boolean addToBagButton;

    /**
     * Read by both getBorderColor and getImageBorderColor, so the two getters always agree.
     */
    @Expose @SerializedName("border_color")
    private String borderColor;

    /**
     * Kept as text. getBkgColor turns it into an Android color int and may rewrite it in place.
     */
    @Expose @SerializedName("bkg_color")
    private String bkgColor;

    public String getAd_type() {
        return ad_type;
    }

    public boolean getAddToBagButton() {
        return addToBagButton;
    }

    public String getButtonType() {
        return buttonType;
    }




    @Expose @SerializedName("app_link_type")
    private String appLinktype;

    @Expose @SerializedName("app_link_data")
    private String appLinkData;

    @Expose @SerializedName("data_url")
    private String widgetDataUrl;

    @Expose @SerializedName("tile_id")
    private String tileId;

    @Expose @SerializedName("tracking_parameters")
    private String trackingParameters;

    @Expose @SerializedName("label")
    private String label;

    @SerializedName("tag_type")
    private String tagType;

    @SerializedName("tag_text")
    private String tagText;

    @SerializedName("tag_timer_end")
    private String tagTimerEnd;

    @SerializedName("timer_end_text")
    private String timerEndText;

    @SerializedName("callout")
    private String callOut;

    @SerializedName("callout_2")
    private String callOutTwo;

    @SerializedName("callout_3")
    private String callOutThree;

    @Expose @SerializedName("title")
    private String title;

    @Expose @SerializedName("title_plain")
    private String titlePlain;

    @Expose @SerializedName("title_discount")
    private String titleDiscount;

    @Expose @SerializedName("title_order")
    private String titleOrder;

    @Expose @SerializedName("description")
    private String description;

    @Expose @SerializedName("sub_title")
    private String collectionBannerSubTitle;

    @Expose @SerializedName("sub_description")
    private String subDescription;

    @Expose @SerializedName("highlighted_description")
    private String highlightedDescription;

    @Expose @SerializedName("image_1")
    private String firstCollectionBannerImage;

    @Expose @SerializedName("image_2")
    private String secondCollectionBannerImage;

    @Expose @SerializedName("image_3")
    private String thirdCollectionBannerImage;

    /**
     * The video flags are primitive booleans, so a key missing from the JSON reads as false, never
     * null.
     */
    @Expose @SerializedName("show_video_icon")
    private boolean show_video_icon;

    @Expose @SerializedName("video_auto_play")
    private boolean video_auto_play;

    @Expose @SerializedName("video_loop")
    private boolean video_loop;

    public boolean isShowVideoIcon() {
        return show_video_icon;
    }

    public boolean isVideo_auto_play() {
        return video_auto_play;
    }

    public boolean isVideo_loop() {
        return video_loop;
    }

    public boolean isShow_play_control() {
        return show_play_control;
    }

    public boolean isShow_full_screen_icon() {
        return show_full_screen_icon;
    }

    public boolean isShow_video_controls() {
        return show_video_controls;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getFull_video_url() {
        return full_video_url;
    }

    public String getSound_control() {
        return sound_control;
    }

    public boolean isShow_timer_label() {
        return show_timer_label;
    }

    public String getPrimary_cta_text() {
        return primary_cta_text;
    }

    public String getSecondary_cta_label() {
        return secondary_cta_label;
    }

    public boolean isTap_to_click_through() {
        return tap_to_click_through;
    }

    public String getTheme() {
        return theme;
    }

    @Expose @SerializedName("show_play_control")
    private boolean show_play_control;

    @Expose @SerializedName("show_full_screen_icon")
    private boolean show_full_screen_icon;

    @Expose @SerializedName("show_video_controls")
    private boolean show_video_controls;

    @Expose @SerializedName("video_url")
    private String video_url;

    @Expose @SerializedName("full_video_url")
    private String full_video_url;

    @Expose @SerializedName("sound_control")
    private String sound_control;

    @Expose @SerializedName("show_timer_label")
    private boolean show_timer_label;

    @Expose @SerializedName("primary_cta_text")
    private String primary_cta_text;

    @Expose @SerializedName("secondary_cta_label")
    private String secondary_cta_label;

    @Expose @SerializedName("tap_to_click_through")
    private boolean tap_to_click_through;

    @Expose @SerializedName("theme")
    private String theme;

    /**
     * Read through getVideoAdType. The getter name differs from the field's snake_case name.
     */
    @Expose @SerializedName("video_ad_type")
    private String video_ad_type;



    //Recommendation
    @Expose @SerializedName("source")
    private String source;

    @Expose @SerializedName("recommendation_type")
    private String recommendationType;

    //Recommendation End

    //Video Data
    @Expose @SerializedName("youtube_video_views")
    private String youtube_video_views;

    @Expose @SerializedName("youtube_video_likes")
    private String youtube_video_likes;
    //Video Data

    @Expose @SerializedName("tab_title")
    private String tabTitle;

    /**
     * Holds the raw JSON text even though the name suggests a flag. iSeekDragEnable returns that
     * string without turning it into a boolean.
     */
    @Expose @SerializedName("enable_seek_drag")
    private String isSeekDragEnable;

    @Expose @SerializedName("unit_color")
    private String unitColor;

    /**
     * Stored as text and parsed only when getUnitAlpha is called, so bad values are not detected
     * until then.
     */
    @Expose @SerializedName("unit_alpha")
    private String unitAlpha;

    @Expose @SerializedName("section")
    private String carouselSection;

    @Expose @SerializedName("randomize")
    private String randomize;

    @Expose @SerializedName("filter_data")
    private String filterData;

    /**
     * Text that getChildWidthPercentage parses into an int on each call.
     */
    @Expose @SerializedName("child_width")
    private String childWidthPercentage;

    @SerializedName("text_area_position")
    private String textAreaPositionInGrid;

    @SerializedName("image_alignment")
    private String imageAlignment;

    @SerializedName("brands")
    private String brands;

    public String getBrands() {
        return brands;
    }

    @Expose @SerializedName("categories")
    private String categories;

    /**
     * Turns only null into "". A present but blank value is returned unchanged.
     */
    public String getCategories() {
        return categories == null ? "" : categories;
    }

    private long videoElapsedTime;
    private boolean wasCurrentVideoPlaying;


    @Expose @SerializedName("offer_data")
    private String offerData;

    public String getOfferData() {
        return offerData;
    }

    @Expose @SerializedName("text_coverage_style")
    private String textStyle;

    @Expose @SerializedName("text_coverage_gravity")
    private String textGravity;

    public String getTextGravity() {
        return textGravity;
    }

    public String getTextStyle() {
        return textStyle;
    }

    @Expose @SerializedName("title_color")
    private String titleColor;

    public String getTitleColor() {
        return titleColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    //CarouselTab
    @SerializedName("tabbed_tag")
    private String carouselTag;



    public String getRandomize() {
        // TextUtils.isEmpty catches null and "". The trim check also catches whitespace-only text
        // such as "  ", so all three cases give "no". Any other text, such as "yes", is returned
        // untrimmed.
        if(TextUtils.isEmpty(randomize) || "".equalsIgnoreCase(randomize.trim())) {
            return "no";
        }
        return randomize;
    }

    // Falls back to white when the color is missing or cannot be parsed
    public int getBkgColor() {
        // White is the result for null, blank and unparseable input alike.
        int color = Color.WHITE;
        if(TextUtils.isEmpty(bkgColor) || "".equalsIgnoreCase(bkgColor.trim())) {
            return color;
        } else {
            // Adds a "#" when the color has none, because Color.parseColor expects a leading "#".
            // For example, "FF0000" becomes "#FF0000" and parses to opaque red. The change is
            // stored in the field, so later calls and getBkgColorHex see the prefixed form.
            if(!bkgColor.startsWith("#")) {
                bkgColor = "#" + bkgColor;
            }
            try {
                // Color.parseColor throws for text it cannot read, such as "#XYZ". The catch turns
                // that into white, but the "#"-prefixed text stays stored.
                color = Color.parseColor(bkgColor);
            } catch (Exception ex) {
                color = Color.WHITE;
            }
            return color;
        }
    }

    /**
     * Returns the stored text as is. That is the JSON value before getBkgColor runs and the
     * "#"-prefixed form after it has run.
     */
    public String getBkgColorHex() {
        return bkgColor;
    }



    public String getWidgetDataUrl() {
        return widgetDataUrl;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public String iSeekDragEnable() {
        return isSeekDragEnable;
    }

    public String getAppLinktype() {
        return appLinktype;
    }

    public void setAppLinkType(String appLinkType) {
        this.appLinktype = appLinkType;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the same label field as getLabel.
     */
    public String getFooterLabel() {
        return label;
    }

    public String getTagType() {
        return tagType;
    }

    public String getTagText() {
        return tagText;
    }

    public String getTagTimerEnd() {
        return tagTimerEnd;
    }

    public String getTagTimerEndText() {
        return timerEndText;
    }

    public String getCallOut() {
        return callOut;
    }

    public String getCallOutTwo() {
        return callOutTwo;
    }

    public String getCallOutThree() {
        return callOutThree;
    }

    /**
     * Prefers title, then titlePlain, skipping null, empty and whitespace-only values. If both are
     * blank it returns "", so the result is never null.
     */
    public String getTitle() {
        if(!TextUtils.isEmpty(title) && !"".equalsIgnoreCase(title.trim())) {
            return title;
        }
        if(!TextUtils.isEmpty(titlePlain) && !"".equalsIgnoreCase(titlePlain.trim())) {
            return titlePlain;
        }
        return "";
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

    /**
     * Returns the "description" value, the same as getDescription. The "sub_title" key is exposed
     * through getCollectionBannerSubTitle instead.
     */
    public String getSubTitle() {
        return description;
    }

    public String getDescription() {
        return description;
    }

    public String getAppLinkData() {
        return appLinkData;
    }

    public void setAppLinkData(String appLinkData) {
        this.appLinkData = appLinkData;
    }

    public String getTileId() {
        return tileId;
    }

    public String getTrackingParameters() {
        return trackingParameters;
    }

    public String getCollectionBannerSubTitle() {
        return collectionBannerSubTitle;
    }

    public String getSubDescription() {
        return subDescription;
    }

    public String getHighlightedDescription() {
        return highlightedDescription;
    }

    public String getFirstCollectionBannerImage() {
        return firstCollectionBannerImage;
    }

    public String getSecondCollectionBannerImage() {
        return secondCollectionBannerImage;
    }

    public String getThirdCollectionBannerImage() {
        return thirdCollectionBannerImage;
    }

    public String getYoutube_video_views() {
        return youtube_video_views;
    }

    public String getYoutube_video_likes() {
        return youtube_video_likes;
    }

    public String getSource() {
        return source;
    }

    public String getRecommendationType() {
        return recommendationType;
    }

    public boolean wasCurrentVideoPlaying() {
        return wasCurrentVideoPlaying;
    }

    public void setWasCurrentVideoPlaying(boolean wasCurrentVideoPlaying) {
        this.wasCurrentVideoPlaying = wasCurrentVideoPlaying;
    }

    public String getUnitColor() {
        return unitColor;
    }

    public void setUnitColor(String unitColor) {
        this.unitColor = unitColor;
    }

    public double getUnitAlpha() {
        try {
            // A null unitAlpha makes Double.parseDouble throw NullPointerException, and text like
            // "abc" throws NumberFormatException. The catch handles both by returning
            // NdnUtils.FALLBACK_ALPHA. No range check is applied, so "1.5" comes back as 1.5.
            double alpha = Double.parseDouble(unitAlpha);
            return alpha;
        } catch (Exception ex) {
            return NdnUtils.FALLBACK_ALPHA;
        }
    }

    public void setUnitAlpha(String unitAlpha) {
        this.unitAlpha = unitAlpha;
    }

    public String getCarouselSection() {
        // Null, empty or whitespace-only values give "tertiary". Other values are returned exactly
        // as sent.
        if(TextUtils.isEmpty(carouselSection) || "".equalsIgnoreCase(carouselSection.trim())) {
            return "tertiary";
        } else {
            return carouselSection;
        }
    }

    public String getCarouselTag() {
        return carouselTag;
    }

    public void setCarouselTag(String carouselTag) {
        this.carouselTag = carouselTag;
    }

    public String getVideoAdType() {
        return video_ad_type;
    }

    public String getTextAreaPositionInGrid() {
        return textAreaPositionInGrid;
    }

    public String getImageAlignment() {
        return imageAlignment;
    }

    /**
     * Same field as getBorderColor.
     */
    public String getImageBorderColor() {
        return borderColor;
    }

    /**
     * Like videoElapsedTime, this has no JSON binding and changes only through setIsManualPlay.
     * Its default is false.
     */
    private boolean isManual;

    public boolean isManualPlay() {
        return isManual;
    }

    public void setIsManualPlay(boolean isManual) {
        this.isManual = isManual;
    }

    public void setVideoElapsedTime(long elapsedTime) {
        this.videoElapsedTime = elapsedTime;
    }

    public long getVideoElapsedTime() {
        return videoElapsedTime;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    /**
     * Not annotated. It holds whatever JsonObject a caller passes to setJsonObject.
     */
    private JsonObject jsonObject;

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    // Accepts whole or decimal numbers; decimals are truncated
    public int getChildWidthPercentage() {
        // Null, empty and whitespace-only values give 0 without attempting a parse.
        if(TextUtils.isEmpty(childWidthPercentage) || "".equalsIgnoreCase(childWidthPercentage.trim())) {
            return 0;
        } else {
            try {
                // Integer.parseInt does not trim whitespace, so " 50 " fails here and falls
                // through to the float parse.
                return Integer.parseInt(childWidthPercentage);
            } catch (NumberFormatException e) {
                try {
                    // Float.parseFloat accepts surrounding whitespace and decimals. So " 50 "
                    // gives 50 and "33.7" gives 33, because the cast truncates toward zero. Text
                    // that neither parser accepts, such as "50%", ends at 0.
                    return (int) Float.parseFloat(childWidthPercentage);
                } catch (NumberFormatException ex) {
                    return 0;
                }
            }
        }
    }

    public String getFilterData() {
        return filterData;
    }

    @SerializedName("banner_type")
    private String bannerType;
    public String getBannerType() {
        return bannerType;
    }
}
