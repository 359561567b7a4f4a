package com.evleno.ndn_sdk.server_response;

import com.google.gson.annotations.SerializedName;

/**
 * One named style of a widget; callers pick a style by its name.
 */
public class Styles {

    @SerializedName("styleName")
    private String styleName;

    @SerializedName("widgetDesign")
    private WidgetDesign widgetDesign = new WidgetDesign();

    public String getStyleName() {
        return styleName;
    }

    public WidgetDesign getWidgetDesign() {
        return widgetDesign;
    }
}
