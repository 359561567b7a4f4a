/*
 * Holds one widget's display and behaviour settings from a server response. Gson fills the
 * annotated string, boolean and list fields. The org.json style objects, the filter model list and
 * the raw Gson JsonObject are filled afterwards through setters. Most getters return the stored
 * string unchanged. A few replace blank or missing values with defaults: the description for an
 * empty subtitle, "" for button title, theme and title colour, "none" for background type and "no"
 * for randomize. The numeric and colour getters parse their strings on each call and fall back to
 * white, 0 or 1 when parsing fails.
 */
package com.evleno.ndn_sdk.server_response;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.ndn_sdk.utility.NdnUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Gson creates instances through the implicit no-argument constructor when one exists, so field
 * initializers such as the empty filterModels list also apply to deserialized objects. JSON keys
 * absent from the response leave strings and lists null and booleans false.
 */
public class WidgetDataParameters {


    @Expose
    @SerializedName("algo")
    private String algo;

    @Expose
    @SerializedName("border_color")
    private String borderColor;

    @Expose
    @SerializedName("collection_child_width")
    private String collectionChildWidthPercentage;

    @Expose
    @SerializedName("source")
    private String source;

    /**
     * A primitive boolean, so a response without "add_to_bag_button" reads as false through
     * isAddToBagButton.
     */
    @Expose
    @SerializedName("add_to_bag_button")
    private boolean add_to_bag_button;

    /**
     * Defaults to false when "filters_enabled" is absent. setFilterEnabled can overwrite the
     * parsed value later.
     */
    @Expose
    @SerializedName("filters_enabled")
    private boolean isFilterEnabled;

    @Expose
    @SerializedName("campaign_id")
    private String campaignId;

    @Expose
    @SerializedName("transaction_id")
    private String transactionId;

    @Expose
    @SerializedName("hp_bkg_type")
    private String hpBkgType;

    @Expose
    @SerializedName("bkg_color")
    private String timerBkgColor;

    @Expose
    @SerializedName("timer_title")
    private String timerTitle;

    @Expose
    @SerializedName("start_time")
    private String timerStartTime;

    @Expose
    @SerializedName("url")
    private String webViewUrl;

    @Expose
    @SerializedName("image_aspect_ratio")
    private String image_aspect_ratio;

    @Expose
    @SerializedName("hp_bkg_color_degree")
    private String hpBkgColorDegree;

    @Expose
    @SerializedName("hp_bkg_color")
    private String hpBkgColor;

    @Expose
    @SerializedName("hp_bkg_color_end")
    private String hpBkgColorEnd;

    @Expose
    @SerializedName("widget_bkg_color")
    private String widget_bkg_color;

    @Expose
    @SerializedName("widget_modification_type")
    private String widgetModificationType;

    @Expose
    @SerializedName("hp_bkg_image_url")
    private String hpBkgImageUrl;

    @Expose
    @SerializedName("recommendation_type")
    private String recommendationType;


    @Expose
    @SerializedName("profile_size_title")
    private String profileSizeTitle;

    @Expose
    @SerializedName("profile_action_title")
    private String profileActionTitle;

    @Expose
    @SerializedName("profile_image_aspect_ratio")
    private String profileImageAspectRatio;

    @Expose
    @SerializedName("profile_image")
    private String profileImage;

    @Expose
    @SerializedName("profile_description")
    private String profileDescription;

    @Expose
    @SerializedName("profile_title")
    private String profileTitle;

    @Expose
    @SerializedName("aspect_ratio")
    private String aspect_ratio;

    @Expose
    @SerializedName("app_bkg_color_degree")
    private String appBkgColorDegree;

    @Expose
    @SerializedName("app_bkg_color")
    private String sectionBkgColor;

    @Expose
    @SerializedName("app_bkg_color_end")
    private String appBkgColorEnd;

    @Expose
    @SerializedName("app_bkg_type")
    private String appBkgType;

    @Expose
    @SerializedName("profile_shape")
    private String profileShape;

    @Expose
    @SerializedName("popup_show_count")
    private String popUpShowCount;

    /**
     * The JSONObject style holders carry no Gson annotations and are written through the setters
     * further down. Until a setter runs, each getter returns null, except getSwWidgetFiltersJson,
     * which substitutes an empty object.
     */
    JSONObject bannerStyleJson;
    JSONObject bannerLogoStyleJson;
    JSONObject bannerTitleStyleJson;
    JSONObject bannerDescriptionStyleJson;
    JSONObject bannerCalloutStyleJson;
    JSONObject bannerTextAreaStyleJson;
    JSONObject swTitleStyleJson = null;
    JSONObject swSpacingStyleJson = null;
    JSONObject swDescriptionStyleJson = null;
    JSONObject footerButtonStyleJson;
    JSONObject swButtonStyleJson = null;
    JSONObject swWidgetFilterJson = null;
    JSONObject tagStyleJson;
    JSONObject flashCardStyleJson = null;
    /**
     * Starts as an empty list, so getFilterModels returns a non-null list unless setFilterModels
     * is given null. The getter hands back this same list, so callers that add to it change this
     * object's state.
     */
    private List<FilterModel> filterModels = new ArrayList<>();
    private JSONObject tabStyleJson = null;
    JSONObject clPositionStyleJson;

    @SerializedName("text_area_position")
    private String textAreaPositionInGrid;

    public String getApp_layout() {
        return app_layout;
    }

    @Expose
    @SerializedName("app_layout")
    private String app_layout;

    @Expose
    @SerializedName("profile_size")
    private String profileSize;

    @Expose
    @SerializedName("child_width")
    private String childWidthPercentage;

    @Expose
    @SerializedName("image_horizontal_percentage")
    private String imageHorizontalPercentage;

    @Expose
    @SerializedName("image_vertical_repeat")
    private String imageVerticalRepeat;

    @Expose
    @SerializedName("app_link_type")
    private String appLinkType;

    @Expose
    @SerializedName("app_title_text_color")
    private String appTitleTextColor;

    @Expose
    @SerializedName("app_top_right_label")
    private String appTopRightLabel;

    @Expose
    @SerializedName("app_top_right_label_action_type")
    private String appTopRightLabelActionType;

    @Expose
    @SerializedName("app_top_right_label_action_data")
    private String appTopRightLabelActionData;

    @Expose
    @SerializedName("app_link_data")
    private String appLinkData;

    /**
     * Deserialized list for the "styles" key. getStyle reads the same key again, but from the raw
     * jsonObject, so the two only match if both were set from the same response.
     */
    @Expose
    @SerializedName("styles")
    private ArrayList<Styles> styles;


    @Expose
    @SerializedName("filter_tags")
    private ArrayList<String> filterTags;

    @Expose
    @SerializedName("button_navigation")
    private String buttonNavigation;

    @Expose
    @SerializedName("randomize")
    private String randomize;

    @Expose
    @SerializedName("text_area_opacity")
    private String textOpacity;


    @Expose
    @SerializedName("page_ui_theme")
    private String pageUITheme;

    @SerializedName("fill_type")
    private String fillType;

    @SerializedName("fill_limit")
    private String fillLimit;

    @SerializedName("filters_select_type")
    private String filtersSelectType;

    /**
     * The raw Gson tree, set only through setJsonObject. getStyle depends on it and returns null
     * while it is unset.
     */
    private JsonObject jsonObject;

    @SerializedName("shadow")
    private String shadow;

    public String getShadow() { return shadow; }

    public ArrayList<String> getFilterTags() { return filterTags; }


    @SerializedName("child_banner_style")
    private String childBannerStyle;

    public String getProductBannerHighlightStyle() {
        return productBannerHighlightStyle;
    }

    @SerializedName("child_banner_highlight")
    private String productBannerHighlightStyle;

    public String getProductBannerBadgeStyle() {
        return productBannerBadgeStyle;
    }

    @SerializedName("child_banner_badge")
    private String productBannerBadgeStyle;

    public String getProductBannerBrandNameStyle() {
        return productBannerBrandNameStyle;
    }

    @SerializedName("child_banner_brand_name")
    private String productBannerBrandNameStyle;

    @SerializedName("child_banner_price")
    private String productBannerPriceStyle;

    @SerializedName("child_banner_rating")
    private String productBannerRatingStyle;

    @SerializedName("child_title_style")
    private String childTitleStyle;

    @SerializedName("child_logo_style")
    private String childLogoStyle;

    @SerializedName("child_tag_style")
    private String childTagStyle;

    @SerializedName("spacing_style")
    private String spacingStyle;

    @SerializedName("child_bkg_color")
    private String childBgColor;

    @SerializedName("child_callout_style")
    private String childCallOutStyle;

    @SerializedName("title_style")
    private String titleStyle;

    @SerializedName("child_text_area_style")
    private String childTextAreaStyle;

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("product_widget_type")
    private String productWidgetType;

    @Expose
    @SerializedName("child_button_style")
    private String childButtonStyle;

    @SerializedName("child_description_style")
    private String childDescriptionStyle;

    @SerializedName("description_style")
    private String descriptionStyle;

    @SerializedName("position_indicator_style")
    private String positionIndicatorStyle;

    @SerializedName("position_indicator")
    private String positionIndicator;

    @SerializedName("title_align")
    private String headerTitleAlignment;

    @SerializedName("button_title")
    private String buttonTitle;

    @SerializedName("carousel_type")
    private String carouselType;

    /**
     * A missing "auto_scroll" key leaves this false, so isAutoScrollEnable reports no auto scroll
     * by default.
     */
    @SerializedName("auto_scroll")
    private boolean isAutoScroll;

    @SerializedName("theme")
    private String theme;

    @SerializedName("delay_timer")
    private String delayTimer;

    @SerializedName("no_of_cols")
    private String noOfColumns;

    @SerializedName("sub_title")
    private String headerSubTitle;

    @SerializedName("title")
    private String headerTitle;

    @SerializedName("description")
    private String description;

    @SerializedName("content_align")
    private String contentAlignment;

    @SerializedName("scrollbar")
    private String scrollbar;

    @SerializedName("tab_style")
    private String tabStyle;

    public String getProductBannerPriceStyle() {
        return productBannerPriceStyle;
    }

    public String getProductBannerRatingStyle() {
        return productBannerRatingStyle;
    }

    public String getProductBannerMessageStyle() {
        return productBannerMessageStyle;
    }

    public String getProductBannerCtaButtonStyle() {
        return productBannerCtaButtonStyle;
    }

    public String getProductBannerShadeSizeStyle() {
        return productBannerShadeSizeStyle;
    }

    @SerializedName("child_banner_message")
    private String productBannerMessageStyle;

    @SerializedName("child_banner_cta_button")
    private String productBannerCtaButtonStyle;

    @SerializedName("child_banner_shade_size")
    private String productBannerShadeSizeStyle;

    public String getPageTitle() {
        return pageTitle;
    }

    public String getProductWidgetType() {
        return productWidgetType;
    }

    public String getChildTextAreaStyle() { return childTextAreaStyle; }

    public String getTextAreaPositionInGrid() {
        return textAreaPositionInGrid;
    }

    public String getChildBannerStyle() {
        return childBannerStyle;
    }

    public String getChildLogoStyle() {
        return childLogoStyle;
    }

    public String getChildTagStyle() {
        return childTagStyle;
    }

    public String getSpacingStyle() {
        return spacingStyle;
    }

    public String getChildBgColor() {
        return childBgColor;
    }

    public String getChildCallOutStyle() {
        return childCallOutStyle;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getHeaderSubTitle() {
        // Falls back to description when sub_title is null, empty or only whitespace. For example,
        // "  " returns the description, which itself may be null. A non-blank subtitle is returned
        // untrimmed.
        return headerSubTitle != null && !"".equalsIgnoreCase(headerSubTitle.trim()) ? headerSubTitle : description;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public boolean isAddToBagButton() {
        return add_to_bag_button;
    }

    public String getButtonTitle() {
        // Never returns null: null or whitespace-only titles become "". Any other value, for
        // example " Shop ", is returned with its surrounding spaces intact.
        return buttonTitle != null && !"".equalsIgnoreCase(buttonTitle.trim()) ? buttonTitle : "";
    }

    public String getHeaderTitleAlignment() {
        return headerTitleAlignment;
    }

    public String getTimerBkgColor() {
        return timerBkgColor;
    }

    public String getTimerTitle() {
        return timerTitle;
    }

    public String getTimerStartTime() {
        return timerStartTime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Same value as getWidget_bkg_color; both read widget_bkg_color.
     */
    public String getWidgetBkgColor() {
        return widget_bkg_color;
    }

    public String getWidget_bkg_color() {
        return widget_bkg_color;
    }

    public boolean isAutoScrollEnable() {
        return isAutoScroll;
    }

    public String getTheme() {
        // Only null is replaced by "". An empty or whitespace string from the response is returned
        // as is.
        return theme == null ? "" : theme;
    }

    public String getDelayTimer() {
        return delayTimer;
    }

    public String getNoOfColumns() {
        return noOfColumns;
    }

    public String getCarouselType() {
        return carouselType;
    }

    public String getContentAlignment() {
        return contentAlignment;
    }

    public String getScrollbar() {
        return scrollbar;
    }

    public String getPositionIndicatorStyle() {
        return positionIndicatorStyle;
    }

    public String getPositionIndicator() {
        return positionIndicator;
    }

    public String getChildDescriptionStyle() {
        return childDescriptionStyle;
    }

    public String getDescriptionStyle() {
        return descriptionStyle;
    }

    public String getChildButtonStyle() {
        return childButtonStyle;
    }

    /**
     * Parses the raw, untrimmed string with Color.parseColor, which accepts "#RRGGBB", "#AARRGGBB"
     * or a supported colour name. "#FF0000" yields opaque red. " #FF0000" with a leading space
     * fails and falls back to white, as do null, empty and whitespace-only values.
     */
    public int getChildBGColor() {
        if (!TextUtils.isEmpty(childBgColor) && !"".equalsIgnoreCase(childBgColor.trim())) {
            try {
                return Color.parseColor(childBgColor);
            } catch (Exception e) {
                return Color.WHITE;
            }
        }
        return Color.WHITE;
    }

    /**
     * Tries an integer parse first, then a float parse truncated toward zero. "50" gives 50 and
     * "33.7" gives 33. " 50" fails Integer.parseInt but succeeds through Float.parseFloat, which
     * ignores surrounding whitespace. Unparseable, null or blank input yields 0.
     */
    public int getChildWidthPercentage() {
        if (!TextUtils.isEmpty(childWidthPercentage) && !"".equalsIgnoreCase(childWidthPercentage.trim())) {
            try {
                return Integer.parseInt(childWidthPercentage);
            } catch (NumberFormatException e) {
                // Fall back to a decimal value truncated to int.
                try {
                    return (int) Float.parseFloat(childWidthPercentage);
                } catch (NumberFormatException e1) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getHpBkgType() {
        return hpBkgType;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public String getImage_aspect_ratio() {
        return image_aspect_ratio;
    }

    public String getHpBkgColorDegree() {
        return hpBkgColorDegree;
    }

    public String getHpBkgColorEnd() {
        return hpBkgColorEnd;
    }

    public String getHpBkgColor() {
        return hpBkgColor;
    }

    public String getWidgetModificationType() {
        return widgetModificationType;
    }

    public String getHpBkgImageUrl() {
        return hpBkgImageUrl;
    }

    public String getRecommendationType() {
        return recommendationType;
    }

    /**
     * Null and empty values both become "", so callers can check emptiness without a null test.
     */
    public String getAppTitleTextColor() {
        return TextUtils.isEmpty(appTitleTextColor) ? "" : appTitleTextColor;
    }

    public String getAppLinkType() {
        return appLinkType;
    }

    public String getAppTopRightLabel() {
        return appTopRightLabel;
    }

    public String getAppTopRightLabelActionType() {
        return appTopRightLabelActionType;
    }

    public String getAppTopRightLabelActionData() {
        return appTopRightLabelActionData;
    }

    public String getAppLinkData() {
        return appLinkData;
    }

    public String getProfileSizeTitle() {
        return profileSizeTitle;
    }

    public String getProfileActionTitle() {
        return profileActionTitle;
    }

    /**
     * Returns the reciprocal of the configured ratio. "2" gives 0.5, "0.75" gives about 1.333, and
     * missing, blank or unparseable values give 1. "0" produces positive infinity, because float
     * division does not throw.
     */
    public float getProfileImageAspectRatio() {
        float aspectRatio = 1f;
        if (!TextUtils.isEmpty(profileImageAspectRatio) && !"".equalsIgnoreCase(profileImageAspectRatio.trim())) {
            try {
                aspectRatio = 1f / Float.parseFloat(profileImageAspectRatio);
            } catch (NumberFormatException e) {
                //no need
            }
        }
        return aspectRatio;
    }

    public String getProfileShape() {
        return profileShape;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getProfileDescription() {
        return profileDescription;
    }

    public String getSectionBgColor() {
        return sectionBkgColor;
    }

    public String getImageBorderColor() {
        return borderColor;
    }

    public String getProfileTitle() {
        return profileTitle;
    }

    /**
     * Same reciprocal rule as getProfileImageAspectRatio, but applied to aspect_ratio. "1.5"
     * returns about 0.667, and a failed parse keeps the default of 1.
     */
    public float getAspect_ratio() {
        float aspectRatio = 1f;
        if (!TextUtils.isEmpty(aspect_ratio) && !"".equalsIgnoreCase(aspect_ratio.trim())) {
            try {
                aspectRatio = 1f / Float.parseFloat(aspect_ratio);
            } catch (NumberFormatException e) {
                // Do nothing.
            }
        }
        return aspectRatio;
    }

    public String getProfileSize() {
        return profileSize;
    }

    public String getAppBkgColorDegree() {
        return appBkgColorDegree;
    }

    public String getAppBkgColorEnd() {
        return appBkgColorEnd;
    }

    public String getAppBkgType() {
        // Null, empty or whitespace-only values map to "none"; any other value is returned
        // untrimmed.
        return appBkgType != null && !"".equalsIgnoreCase(appBkgType.trim()) ? appBkgType : "none";
    }

    public String getCollectionChildWidthPercentage() {
        return collectionChildWidthPercentage;
    }

    public String getFiltersSelectType() {
        return filtersSelectType;
    }

    public void setFiltersSelectType(String filtersSelectType) {
        this.filtersSelectType = filtersSelectType;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<FilterModel> getFilterModels() {
        return filterModels;
    }

    public void setFilterModels(List<FilterModel> filterModels) {
        this.filterModels = filterModels;
    }

    public String getAlgo() {
        return algo;
    }

    public String getSource() {
        return source;
    }

    public String getPopUpShowCount() {
        return popUpShowCount;
    }

    public String getImageHorizontalPercentage() {
        return imageHorizontalPercentage;
    }

    public String getImageVerticalRepeat() {
        return imageVerticalRepeat;
    }

    /**
     * An empty string returns 1 at once. Otherwise the converted value is kept only inside 0..1,
     * so "0.4" stays 0.4 while "1.5" or "-0.2" reset to 1. If the conversion throws
     * NumberFormatException or NullPointerException, the assignment never happens and the method
     * returns the initial 1.
     */
    public float getTextBackgroundOpacity() {
        float opacity = 1f;
        if ("".equalsIgnoreCase(textOpacity)) {
            return opacity;
        }
        try {
            opacity = NdnUtils.getFloatFromString(textOpacity);
            if (opacity < 0 || opacity > 1) {
                opacity = 1f;
            }
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return opacity;
    }

    public String getChildTitleStyle() {
        return childTitleStyle;
    }

    public String getTextOpacity() {
        return textOpacity;
    }

    public String getPageUITheme() {
        return pageUITheme;
    }

    public ArrayList<Styles> getStyles() {
        return styles;
    }

    public String getRandomize() {
        // A missing "randomize" key reads as "no". An explicit empty string is returned unchanged.
        return randomize == null ? "no" : randomize;
    }

    public void setFilterTags(ArrayList<String> filterTags) {
        this.filterTags = filterTags;
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    public String getFillType() {
        return fillType;
    }

    public String getFillLimit() {
        return fillLimit;
    }

    public String getButtonNavigation() {
        return buttonNavigation;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public JsonArray getStyle() {
        // Reads "styles" from the raw tree rather than the deserialized styles list. Gson's
        // getAsJsonArray returns null when the member is absent and throws ClassCastException when
        // it is present but not an array.
        return jsonObject != null ? jsonObject.getAsJsonArray("styles") : null;
    }

    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String getSectionBkgColor() {
        return sectionBkgColor;
    }

    public boolean isFilterEnabled() {
        return isFilterEnabled;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        isFilterEnabled = filterEnabled;
    }

    public void setTagStyleJson(JSONObject tagStyleJson) {
        this.tagStyleJson = tagStyleJson;
    }

    public JSONObject getTagStyleJson() {
        return tagStyleJson;
    }

    public JSONObject getSwTitleStyleJson() {
        return swTitleStyleJson;
    }

    /**
     * Stores the object later returned by getBannerStyleJson; note the lowercase "b" in the setter
     * name.
     */
    public void setbannerStyleJson(JSONObject bannerStyleJson) {
        this.bannerStyleJson = bannerStyleJson;
    }

    public JSONObject getSpacingStyleJson() {
        return swSpacingStyleJson;
    }

    /**
     * Backs getSpacingStyleJson; the field is named swSpacingStyleJson, so the getter and setter
     * names differ from it.
     */
    public void setspacingStyleJson(JSONObject swSpacingStyleJson) {
        this.swSpacingStyleJson = swSpacingStyleJson;
    }

    public void setswDescriptionStyleJson(JSONObject swDescriptionStyleJson) {
        this.swDescriptionStyleJson = swDescriptionStyleJson;
    }

    /**
     * Value read back by getSwWidgetFiltersJson. Passing null restores the empty-object fallback.
     */
    public void setsWidgetFiltersJson(JSONObject swWidgetFilterJson) {
        this.swWidgetFilterJson = swWidgetFilterJson;
    }

    public JSONObject getSwDescriptionStyleJson() {
        return swDescriptionStyleJson;
    }

    public void setSwTitleStyleJson(JSONObject titleStyleJson) {
        this.swTitleStyleJson = titleStyleJson;
    }

    public JSONObject getSwButtonStyleJson() {
        return swButtonStyleJson;
    }

    public void setSwButtonStyleJson(JSONObject buttonStyleJson) {
        this.swButtonStyleJson = buttonStyleJson;
    }

    public JSONObject getSwWidgetFiltersJson() {
        // While unset, each call builds a new empty JSONObject. Anything a caller puts into that
        // object is not stored here and is lost on the next call.
        return swWidgetFilterJson == null ? new JSONObject() : swWidgetFilterJson;
    }

    public void setFlashCardStyleJson(JSONObject flashCardStyleJson) {
        this.flashCardStyleJson = flashCardStyleJson;
    }

    public JSONObject getFlashCardStyleJson() {
        return flashCardStyleJson;
    }

    /**
     * tabStyleJson is independent of the tabStyle string from the response; setting one does not
     * change the other.
     */
    public void setTabStyleJson(JSONObject tabStyleJson) {
        this.tabStyleJson = tabStyleJson;
    }

    public String getTabStyle() {
        return tabStyle;
    }

    public JSONObject getTabStyleJson() {
        return tabStyleJson;
    }

    /**
     * The setter uses "CL" in upper case while the getter uses "Cl", but both touch the same
     * field.
     */
    public void setCLPositionStyleJson(JSONObject clPositionStyleJson) {
        this.clPositionStyleJson = clPositionStyleJson;
    }

    public JSONObject getClPositionStyleJson() {
        return clPositionStyleJson;
    }


    public JSONObject getBannerStyleJson() {
        return bannerStyleJson;
    }

    public JSONObject getBannerLogoStyleJson() {
        return bannerLogoStyleJson;
    }

    public JSONObject getBannerTitleStyleJson() {
        return bannerTitleStyleJson;
    }

    public JSONObject getBannerDescriptionStyleJson() {
        return bannerDescriptionStyleJson;
    }

    public JSONObject getBannerCalloutStyleJson() {
        return bannerCalloutStyleJson;
    }

    public void setBannerLogoStyleJson(JSONObject bannerLogoStyleJson) {
        this.bannerLogoStyleJson = bannerLogoStyleJson;
    }

    public void setBannerTitleStyleJson(JSONObject bannerTitleStyleJson) {
        this.bannerTitleStyleJson = bannerTitleStyleJson;
    }

    public JSONObject getBannerBrandNameStyleJson() {
        return null;
    }

    public void setBannerDescriptionStyleJson(JSONObject bannerDescriptionStyleJson) {
        this.bannerDescriptionStyleJson = bannerDescriptionStyleJson;
    }

    public void setBannerCalloutStyleJson(JSONObject bannerCalloutStyleJson) {
        this.bannerCalloutStyleJson = bannerCalloutStyleJson;
    }

    /**
     * Only setFooterButtonStyleJson writes footerButtonStyleJson, so getFooterButtonStyleJson
     * returns null until it runs.
     */
    public void setFooterButtonStyleJson(JSONObject footerButtonStyleJson) {
        this.footerButtonStyleJson = footerButtonStyleJson;
    }

    public JSONObject getFooterButtonStyleJson() {
        return footerButtonStyleJson;
    }

    public JSONObject getBannerTextAreaStyleJson() {
        return bannerTextAreaStyleJson;
    }

    public void setBannerTextAreaStyleJson(JSONObject bannerTextAreaStyleJson) {
        this.bannerTextAreaStyleJson = bannerTextAreaStyleJson;
    }

    /**
     * Setting null here makes getRandomize report "no" again.
     */
    public void setRandomize(String randomize) {
        this.randomize = randomize;
    }

    /**
     * Replaces the deserialized list only. The raw jsonObject, and therefore getStyle, is left
     * unchanged.
     */
    public void setStyles(ArrayList<Styles> styles) {
        this.styles = styles;
    }
}
