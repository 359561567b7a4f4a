/*
 * Holds a widget's parameters as Gson reads them from the server's JSON, with each field bound to
 * its snake_case key. Most values stay raw text. getBGColor, getTextBackgroundOpacity and
 * getLayoutType convert theirs on every call and fall back to a neutral value. The top-right
 * button's type and the widget link's type go through ActionableItem.ActionType.parseServerKey.
 * Because the class implements ActionableItem, the widget itself can be handled like a tapped
 * item: app_link_type, app_link_data, title and sub_title feed the link, and members with no
 * server field return fixed values.
 */
package com.fsn.nykaa.dynamichomepage.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "parameters" object of a home page widget: its titles, layout, colours, column set-up and
 * the page-level settings that the APP_CONFIG, ENTRY_CONFIG and DATA_WIDGET widgets carry.
 * Values come as the server sends them (mostly strings); the getters that return numbers parse them.
 */
public class WidgetParameters implements ActionableItem {

    /**
     * How a widget lays out its items. An absent or unknown value is Horizontal, the same default
     * as ComponentModel.getLayoutType().
     */
    public enum LayoutType {
        Horizontal("horizontal"),
        Vertical("vertical");

        /**
         * Only Vertical's key is ever compared, so Horizontal's key has no effect on parsing.
         */
        private final String serverKey;

        LayoutType(String serverKey) {
            this.serverKey = serverKey;
        }

        public static LayoutType parseServerKey(String key) {
            // The call is made on the constant, so a null key just returns false. "VERTICAL" gives
            // Vertical, while null, "" or "grid" all fall through to Horizontal.
            if (Vertical.serverKey.equalsIgnoreCase(key)) {
                return Vertical;
            }
            return Horizontal;
        }
    }

    @Expose
    @SerializedName("algo")
    private String algo;

    /**
     * Kept as text; nothing in this class parses it.
     */
    @Expose
    @SerializedName("delay_timer")
    private String delayTime;

    @Expose
    @SerializedName("bkg_color")
    private String bgColor;

    @Expose
    @SerializedName("color")
    private String color;

    /**
     * Column count, child width and aspect ratio are handed out unparsed, so callers must parse
     * them and cope with null.
     */
    @Expose
    @SerializedName("number_of_columns")
    private String numberOfColumns;

    @Expose
    @SerializedName("child_width")
    private String columnWidth;

    @Expose
    @SerializedName("aspect_ratio")
    private String aspectRatio;

    /**
     * Read only through getLayoutType, which turns it into a LayoutType on each call.
     */
    @Expose
    @SerializedName("app_layout")
    private String layout;

    @Expose
    @SerializedName("service")
    private String service;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("sub_title")
    private String subTitle;

    @Expose
    @SerializedName("text_area_opacity")
    private String textBackgroundOpacity;

    @Expose
    @SerializedName("text_area_position")
    private String widgetTextPosition;

    @Expose
    @SerializedName("app_top_right_label")
    private String topRightButtonLabel;

    /**
     * Raw type string; getTopRightButtonActionType parses it fresh each time it is called.
     */
    @Expose
    @SerializedName("app_top_right_label_action_type")
    private String topRightButtonActionType;

    @Expose
    @SerializedName("app_top_right_label_action_data")
    private String topRightButtonActionData;

    /**
     * The page-level background fields are returned as raw strings, unlike bkg_color, which
     * getBGColor turns into a colour int.
     */
    @Expose
    @SerializedName("hp_bkg_type")
    private String homePageBgType;

    @Expose
    @SerializedName("hp_bkg_color")
    private String homePageBgColor;

    @Expose
    @SerializedName("hp_bkg_image_url")
    private String homePageBgImageUrl;

    /**
     * Also reported as the asset id of the widget-level link.
     */
    @Expose
    @SerializedName("campaign_id")
    private String campaignId;

    /**
     * The only numeric field. Gson fills it directly, and an absent key leaves the Java default of
     * 0.
     */
    @Expose
    @SerializedName("popup_show_count")
    private int popupShowCount;

    @Expose
    @SerializedName("min_limit")
    private String minLimit;

    @Expose
    @SerializedName("max_limit")
    private String maxLimit;

    @Expose
    @SerializedName("data")
    private String data;

    @Expose
    @SerializedName("type_search")
    private String typeSearch;

    // The link an ENTRY_CONFIG widget opens on entry, keyed as on the widget's items.
    @Expose
    @SerializedName("app_link_type")
    private String appLinkType;

    /**
     * Returned as the action data, and also as the brand id when the link type parses as Brand.
     */
    @Expose
    @SerializedName("app_link_data")
    private String appLinkData;

    @Expose
    @SerializedName("tile_id")
    private String tileId;

    public String getAlgo() {
        return algo;
    }

    public String getDelayTime() {
        return delayTime;
    }

    /**
     * The background colour as a colour int; 0 (transparent, as in ComponentModel) when it is
     * absent or not a colour Color.parseColor reads.
     */
    public int getBGColor() {
        // TextUtils.isEmpty covers both null and "", so parseColor is only tried on real text.
        if (!TextUtils.isEmpty(bgColor)) {
            try {
                // Trimming lets " #FF0000 " parse to 0xFFFF0000, and a colour name parseColor
                // knows also works. "#12" throws and ends up as 0.
                return Color.parseColor(bgColor.trim());
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }
        return 0;
    }

    public String getColor() {
        return color;
    }

    public String getNumberOfColumns() {
        return numberOfColumns;
    }

    public String getColumnWidth() {
        return columnWidth;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public LayoutType getLayoutType() {
        return LayoutType.parseServerKey(layout);
    }

    public String getService() {
        return service;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * The text background's opacity, 0 to 1; 1 (opaque, as in ComponentModel) when absent or not
     * a number.
     */
    public float getTextBackgroundOpacity() {
        if (!TextUtils.isEmpty(textBackgroundOpacity)) {
            try {
                // "0.6" gives 0.6f. The parsed number is not clamped, so "1.5" comes back as 1.5f.
                return Float.parseFloat(textBackgroundOpacity.trim());
            } catch (NumberFormatException e) {
                return 1.0F;
            }
        }
        return 1.0F;
    }

    public String getWidgetTextPosition() {
        return widgetTextPosition;
    }

    public String getTopRightButtonLabel() {
        return topRightButtonLabel;
    }

    public ActionableItem.ActionType getTopRightButtonActionType() {
        return ActionableItem.ActionType.parseServerKey(topRightButtonActionType);
    }

    public String getTopRightButtonActionData() {
        return topRightButtonActionData;
    }

    public String getHomePageBgType() {
        return homePageBgType;
    }

    public String getHomePageBgColor() {
        return homePageBgColor;
    }

    public String getHomePageBgImageUrl() {
        return homePageBgImageUrl;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public int getPopupShowCount() {
        return popupShowCount;
    }

    public String getMinLimit() {
        return minLimit;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public String getData() {
        return data;
    }

    public String getTypeSearch() {
        return typeSearch;
    }

    // ActionableItem: the widget-level link. Fields a widget's parameters do not carry are empty.

    @Override
    public ActionableItem.ActionType getActionType() {
        // Parsed on each call; getBrandId depends on this result.
        return ActionableItem.ActionType.parseServerKey(appLinkType);
    }

    @Override
    public String getActionData() {
        return appLinkData;
    }

    @Override
    public String getTileId() {
        return tileId;
    }

    @Override
    public String getAssetId() {
        return campaignId;
    }

    @Override
    public String getBrandId() {
        // For a Brand link with data "123" this gives "123". Any other type gives "" rather than
        // null.
        return getActionType() == ActionableItem.ActionType.Brand ? appLinkData : "";
    }

    @Override
    public String getItemDescription() {
        return "";
    }

    @Override
    public String getSourceType() {
        // getSourceType, getTransactionId and getItemImageUrl return null, while the unused text
        // members return "", so callers must null-check these three.
        return null;
    }

    @Override
    public String getSubtitle() {
        // getSubtitle and getTitlePlain reuse the widget's own sub_title and title.
        return subTitle;
    }

    @Override
    public String getTitleDiscount() {
        return "";
    }

    @Override
    public String getTitleOrder() {
        return "";
    }

    @Override
    public String getTitlePlain() {
        return title;
    }

    @Override
    public String getTransactionId() {
        return null;
    }

    @Override
    public WidgetItem.ChildType getWidgetType() {
        // Passes null, so the child type is whatever ChildType's parser yields for a missing key.
        return WidgetItem.ChildType.parseServerKey(null);
    }

    @Override
    public int getYoutubeVideoLikes() {
        // A widget's parameters carry no video statistics, so likes and views are always 0.
        return 0;
    }

    @Override
    public int getYoutubeVideoViews() {
        return 0;
    }

    @Override
    public double getHeightToWidthAspectRatio() {
        // 1.0 means height equals width.
        return 1.0;
    }

    @Override
    public String getItemImageUrl() {
        return null;
    }
}
