package com.evleno.ndn_sdk.server_response;

/**
 * The widget types the SDK renders; each is named in the page JSON by its "wtype" value.
 */
public enum WidgetType {
    APP_CONFIG("APP_CONFIG"),
    BUTTON_GRID("BUTTON_GRID"),
    Banner("Banner"),
    CAROUSEL_V2("CAROUSEL_V2"),
    CustomHeader("CustomHeader"),
    CustomHeaderV2("CustomHeaderV2"),
    EMPTY("EMPTY"),
    ENTRY_CONFIG("ENTRY_CONFIG"),
    FITCODE_PROFILE("FITCODE_PROFILE"),
    FullWidthImage("FullWidthImage"),
    GROUP_WIDGET("GROUP_WIDGET"),
    Grid("Grid"),
    Grid_V2("Grid_V2"),
    InFocus("InFocus"),
    InFocusFullWidthImage("InFocusFullWidthImage"),
    LIST_VIEW_WIDGET("LIST_VIEW_WIDGET"),
    PRODUCT_WIDGET_V2("PRODUCT_WIDGET_V2"),
    RECOMMENDATION_WIDGET("RECOMMENDATION_WIDGET"),
    SLIDING_WIDGET_V2("SLIDING_WIDGET_V2"),
    Slider("Slider"),
    SplitBanner("SplitBanner"),
    TABBED_WIDGET("TABBED_WIDGET"),
    TAGGED_SLIDING_WIDGET("TAGGED_SLIDING_WIDGET"),
    TIMER_WIDGET("TIMER_WIDGET"),
    Tabbed_Grid_V2("Tabbed_Grid_V2"),
    TextGrid("TextGrid"),
    WEB_VIEW("WEB_VIEW"),
    // Types the SDK does not render itself: the repository hands them to the client's sub-adapter,
    // whose view type the adapter's default case returns.
    DATA_WIDGET("DATA_WIDGET"),
    FETCH_PRODUCT_LIST("FETCH_PRODUCT_LIST"),
    RECENTLY_VIEWED("RECENTLY_VIEWED");

    private final String widgetTypeName;

    WidgetType(String widgetTypeName) {
        this.widgetTypeName = widgetTypeName;
    }

    public String getWidgetTypeName() {
        return widgetTypeName;
    }

    /**
     * The type named by a "wtype" value, matched ignoring case; null for a type not listed here.
     */
    public static WidgetType fromName(String name) {
        if (name == null) return null;
        for (WidgetType type : values()) {
            if (type.widgetTypeName.equalsIgnoreCase(name)) return type;
        }
        return null;
    }
}
