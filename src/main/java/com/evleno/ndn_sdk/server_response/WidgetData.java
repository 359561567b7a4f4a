/*
 * Gson model of a section's widget. Gson fills the server fields, and setItems can replace the
 * item list later. Three transient fields, which Gson skips, hold state set afterwards through
 * setters: a tab flag, the tracking metadata and the raw widget JSON.
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

/**
 * The widget of one page section: its type, parameters and items ("children").
 */
public class WidgetData {

    /**
     * Kept as the raw name; getWidgetType maps it to a WidgetType on every call.
     */
    @SerializedName("wtype")
    private String widgetTypeName;

    @SerializedName("wid")
    private String widgetId;

    @SerializedName("positionInParent")
    private String positionInParent;

    @SerializedName("app_link_type")
    private String appLinkType;

    @SerializedName("app_link_data")
    private String appLinkData;

    @SerializedName("source")
    private ImageSource imageSourceObj;

    @SerializedName("parameters")
    private WidgetDataParameters widgetDataParameters;

    @SerializedName("children")
    private List<WidgetDataItems> widgetDataItems;

    /**
     * False until setTabAvailable is called, since Gson never fills transient fields.
     */
    private transient boolean tabAvailable;

    /**
     * An org.json JSONObject, unlike the Gson JsonObject held in jsonObject below; both are
     * transient.
     */
    private transient JSONObject trackingMetaData;

    private transient JsonObject jsonObject;

    public WidgetType getWidgetType() {
        // Mapping, including how a null or unknown name is handled, is left to
        // WidgetType.fromName.
        return WidgetType.fromName(widgetTypeName);
    }

    public String getWidgetId() {
        return widgetId;
    }

    public String getPositionInParent() {
        return positionInParent;
    }

    public String getAppLinkType() {
        return appLinkType;
    }

    public String getAppLinkData() {
        return appLinkData;
    }

    public ImageSource getImageSourceObj() {
        return imageSourceObj;
    }

    public WidgetDataParameters getWidgetDataParameters() {
        return widgetDataParameters;
    }

    public List<WidgetDataItems> getWidgetDataItems() {
        return widgetDataItems;
    }

    /**
     * Replaces the list reference; the caller's list is kept, not copied.
     */
    public void setItems(List<WidgetDataItems> widgetDataItems) {
        this.widgetDataItems = widgetDataItems;
    }

    public boolean isTabAvailable() {
        return tabAvailable;
    }

    public void setTabAvailable(boolean tabAvailable) {
        this.tabAvailable = tabAvailable;
    }

    /**
     * The section's "tracking_metadata" object, null when absent.
     */
    public JSONObject getTrackingMetaData() {
        return trackingMetaData;
    }

    public void setTrackingMetaData(JSONObject trackingMetaData) {
        this.trackingMetaData = trackingMetaData;
    }

    public JsonObject getWidgetDataJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
