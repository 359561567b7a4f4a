/*
 * Holds the server-supplied description of one widget component (type, config, titles, item-text
 * flags and positions) and derives layout values from it. The type is kept as the raw server key
 * and re-parsed into ComponentType on every read, and the single config string is read as the
 * column count for grids and as the width for sliders. Most setters return this so parsing code
 * can chain them. Subclasses supply the image source and image ratio and may override the fixed
 * defaults such as subtitle, text-only and top-right button action. getTypeString combines type,
 * config and item-text flags into a readable label.
 */
package com.fsn.nykaa.dynamichomepage.core.model;

import com.fsn.nykaa.dynamichomepage.model.WidgetParameters;
import in.pellalor.dynamicwidgets.model.Component;

import java.io.Serializable;

public abstract class ComponentModel implements Serializable, Component {
    private String componentId;
    private String title;
    private String service;
    private String type;
    private String config;
    private String algo;
    private int columnPosition;
    private String nonClickableImageUrl;

    private String originalParentPosition;

    private String pageType;
    private String pageSection;
    private String colour;
    private boolean itemsHaveTitle;
    private boolean itemsHaveSubtitle;
    private boolean itemsHaveDescription;

    private boolean spannableGridTextOnly;
    private int categoryId;
    private int SpannableSize;
    /**
     * Starts as an empty string rather than null, so the label getter returns "" when no label is
     * set.
     */
    private String topRightButtonLabel = "";

    private String pageData;
    private double aspectRatio;
    private boolean isLastLine;
    /**
     * childPosition and parentPosition start at -1 and currentItem starts at 0 until a setter
     * assigns them.
     */
    private int childPosition = -1;

    private int currentItem = 0;
    private int autoScrollSeconds = 0;
    private int parentPosition = -1;

    public String getAlgo() {
        return algo;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    public int getAutoScrollSeconds() {
        return autoScrollSeconds;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getChildPosition() {
        return childPosition;
    }

    /**
     * Only a Grid reads config as its column count: type "grid" with config "3" gives 3, and every
     * other type gives 1. A grid whose config is null or not an integer throws
     * NumberFormatException.
     */
    public int getColumnCount() {
        if (getComponentType() == ComponentModel.ComponentType.Grid) {
            return Integer.parseInt(getConfig());
        }
        return 1;
    }

    public int getColumnPosition() {
        return columnPosition;
    }

    public String getComponentId() {
        return componentId;
    }

    /**
     * Parsed on every call, so a later setType takes effect immediately; a null or unknown type
     * string comes back as ProductList.
     */
    public ComponentType getComponentType() {
        return ComponentType.parseServerKey(type);
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    public int getBGColor() {
        return 0;
    }

    public WidgetParameters.LayoutType getLayoutType() {
        return WidgetParameters.LayoutType.Horizontal;
    }

    public String getNonClickableImageUrl() {
        return nonClickableImageUrl;
    }

    public String getOriginalParentPosition() {
        return originalParentPosition;
    }

    public String getPageData() {
        return pageData;
    }

    public String getPageSection() {
        return pageSection;
    }

    public String getPageType() {
        return pageType;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public String getService() {
        return service;
    }


    public int getSpannableSize() {
        return SpannableSize;
    }

    public String getSubTitle() {
        return "";
    }

    public String getTitle() {
        return title;
    }

    public String getTopRightButtonActionData() {
        return "";
    }

    /**
     * The base class returns None, which makes isTopRightButtonClickable false unless a subclass
     * overrides this method.
     */
    public ActionableItem.ActionType getTopRightButtonActionType() {
        return ActionableItem.ActionType.None;
    }

    public String getTopRightButtonLabel() {
        return topRightButtonLabel;
    }

    /**
     * Reuses the config string: a Slider with config "80" returns 80, other types return 0, and a
     * slider whose config is not an integer throws NumberFormatException.
     */
    public int getWidth() {
        if (getComponentType() == ComponentModel.ComponentType.Slider) {
            return Integer.parseInt(getConfig());
        }
        return 0;
    }

    public boolean isItemsHaveDescription() {
        return itemsHaveDescription;
    }

    public boolean isItemsHaveSubtitle() {
        return itemsHaveSubtitle;
    }

    public boolean isItemsHaveTitle() {
        return itemsHaveTitle;
    }

    public boolean isLastLine() {
        return isLastLine;
    }

    /**
     * Returns the primitive field boxed, so the result is never null.
     */
    public Boolean isSpannableGridTextOnly() {
        return spannableGridTextOnly;
    }

    public boolean isTextOnly() {
        return false;
    }

    public boolean isTopRightButtonClickable() {
        return getTopRightButtonActionType() != ActionableItem.ActionType.None;
    }

    public float getTextBackgroundOpacity() {
        return 1.0F;
    }

    public abstract float getComponentImageHeightToWidthRatio();

    public abstract String getComponentImageSource();

    private String getConfig() {
        return config;
    }

    /**
     * Builds the suffix used by getTypeString. Any suffix needs a title, and the description
     * suffix needs title and subtitle as well. For example, title and description without a
     * subtitle give " - with Title", and no title gives "".
     */
    private String getItemsLabelSuffix() {
        String res = "";
        if (isItemsHaveTitle() && isItemsHaveSubtitle() && isItemsHaveDescription()) {
            res = " - with Description";
        } else if (isItemsHaveSubtitle() && isItemsHaveTitle()) {
            res = " - with Subtitle";
        } else if (isItemsHaveTitle()) {
            res = " - with Title";
        }
        return res;
    }

    /**
     * No-op here; a subclass must override it for removal to have any effect.
     */
    public void removeItemAt(int selectedRank) {
        // do nothing
    }

    public ComponentModel setAlgo(String algo) {
        this.algo = algo;
        return this;
    }

    public ComponentModel setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public ComponentModel setAutoScrollSeconds(int autoScrollSeconds) {
        this.autoScrollSeconds = autoScrollSeconds;
        return this;
    }

    public ComponentModel setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public ComponentModel setColour(String colour) {
        this.colour = colour;
        return this;
    }

    public void setColumnPosition(int columnPosition) {
        this.columnPosition = columnPosition;
    }

    public ComponentModel setComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

    /**
     * The same string feeds getColumnCount and getWidth, so it must be an integer string for grids
     * and sliders.
     */
    public ComponentModel setConfig(String config) {
        this.config = config;
        return this;
    }

    @Override
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public ComponentModel setItemsHaveDescription(boolean itemsHaveDescription) {
        this.itemsHaveDescription = itemsHaveDescription;
        return this;
    }

    public ComponentModel setItemsHaveSubtitle(boolean itemsHaveSubtitle) {
        this.itemsHaveSubtitle = itemsHaveSubtitle;
        return this;
    }

    public ComponentModel setItemsHaveTitle(boolean itemsHaveTitle) {
        this.itemsHaveTitle = itemsHaveTitle;
        return this;
    }

    public void setLastLine(boolean lastLine) {
        isLastLine = lastLine;
    }

    public ComponentModel setNonClickableImageUrl(String nonClickableImageUrl) {
        this.nonClickableImageUrl = nonClickableImageUrl;
        return this;
    }

    public ComponentModel setOriginalParentPosition(String originalParentPosition) {
        this.originalParentPosition = originalParentPosition;
        return this;
    }

    public void setPageSection(String pageSection) {
        this.pageSection = pageSection;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public ComponentModel setService(String service) {
        this.service = service;
        return this;
    }

    /**
     * A null argument throws NullPointerException when it is unboxed into the primitive field.
     */
    public void setSpannableGridTextOnly(Boolean spannableGridTextOnly) {
        this.spannableGridTextOnly = spannableGridTextOnly;
    }

    public void setSpannableSize(int spannableSize) {
        SpannableSize = spannableSize;
    }

    public ComponentModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public ComponentModel setTopRightButtonLabel(String topRightButtonLabel) {
        this.topRightButtonLabel = topRightButtonLabel;
        return this;
    }

    /**
     * Stores the raw key without checking it; an unknown key is accepted here but reads back as
     * ProductList.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * True only for a positive autoScrollSeconds; zero or a negative value means no auto-scroll.
     */
    public boolean shouldAutoScroll() {
        return autoScrollSeconds > 0;
    }

    /**
     * Stores the enum's server key rather than the constant, so the type is recovered through
     * parseServerKey when read.
     */
    public ComponentModel setType(ComponentType componentType) {
        this.type = componentType.getServerKey();
        return this;
    }

    public String getType() {
        return type;
    }

    /**
     * The label starts with the enum name. Grids add the column count and, only when
     * single-column, the item suffix; sliders always add the width and the suffix. Examples: a
     * grid with config "1", title and subtitle gives "Grid - 1 - with Subtitle"; a grid with
     * config "2" gives "Grid - 2"; a slider with config "80" and all three flags gives "Slider -
     * 80 - with Description"; a banner gives "Banner".
     */
    public String getTypeString() {
        ComponentType componentType = getComponentType();
        String componentTypeStr = getComponentType().name();
        if (componentType == ComponentType.Grid) {
            componentTypeStr += " - " + getColumnCount();
            if (getColumnCount() == 1) {
                componentTypeStr += getItemsLabelSuffix();
            }
        } else if (componentType == ComponentType.Slider) {
            componentTypeStr += " - " + getWidth();
            componentTypeStr += getItemsLabelSuffix();
        }
        return componentTypeStr;
    }

    /**
     * Maps server type keys to layout kinds; each constant keeps its key so setType(ComponentType)
     * can write it back out.
     */
    public enum ComponentType {

        Grid("grid"),
        RECENTLY_VIEWED("RECENTLY_VIEWED"),
        RecentlyViewed("recently_viewed"),
        ProductList("product_listing"),
        Banner("banner"),
        Slider("slider"),
        FullWidthImage("full-width-image"),
        GuestRewardLogin("guest_reward_login"),
        InFocus("in_focus"),
        SplitBanner("split_banner"),
        FetchProductList("fetch_product_list"),
        APP_CONFIG("config"),
        CustomGrid("custom_grid"),
        CustomHeader("custom_header"),
        CustomInFocus("custom_in_focus"),
        CustomInfocusGrid("custom_infocus_grid"),
        SlidingText("sliding_text"),
        ProductDataListWidget("product_data_list_widget"),
        ENTRY_CONFIG("entry_config"),
        DATA_WIDGET("DATA_WIDGET"),;

        private String serverKey;

        ComponentType(String key) {
            this.serverKey = key;
        }

        /**
         * Case-sensitive match. Both "fetch_product_list" and "FETCH_PRODUCT_LIST" give
         * FetchProductList, while null or any key without a case falls through to ProductList, so
         * "carousel" gives ProductList.
         */
        public static ComponentType parseServerKey(String componentTypeKey) {
            if (componentTypeKey != null) {
                switch (componentTypeKey) {
                    case "grid":
                        return Grid;
                    case "slider":
                        return Slider;
                    case "banner":
                        return Banner;
                    case "guest_reward_login":
                        return GuestRewardLogin;
                    case "in_focus":
                        return InFocus;
                    case "split_banner":
                        return SplitBanner;
                    case "FETCH_PRODUCT_LIST":
                    case "fetch_product_list":
                        return FetchProductList;
                    case "custom_grid":
                        return CustomGrid;
                    case "custom_header":
                        return CustomHeader;
                    case "custom_in_focus":
                        return CustomInFocus;
                    case "custom_infocus_grid":
                        return CustomInfocusGrid;
                    case "full-width-image":
                        return FullWidthImage;
                    case "sliding_text":
                        return SlidingText;
                    case "RECENTLY_VIEWED":
                        return RECENTLY_VIEWED;
                    case "product_data_list_widget":
                        return ProductDataListWidget;
                }
            }
            return ProductList;
        }

        public String getServerKey() {
            return serverKey;
        }
    }
}
