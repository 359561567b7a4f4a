/*
 * Gson model of one page section: identity and page fields from the server, the parsed widget, and
 * two transient fields set after parsing, namely the section's list position and its raw JSON. The
 * position getters turn absent or malformed values into 0, so callers never see a null position.
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One inventory (section) of a page with its widget. Parsed by SectionResultDeserializer, which
 * also keeps the raw section JSON.
 */
public class SectionResult {

    @SerializedName("inventory_id")
    private String inventoryId;

    @SerializedName("inventory_name")
    private String inventoryName;

    @SerializedName("inventory_page_type")
    private String inventoryPageType;

    @SerializedName("inventory_page_section")
    private String inventoryPageSection;

    @SerializedName("inventory_page_data")
    private String inventoryPageData;

    @SerializedName("inventory_language")
    private String inventoryLanguage;

    /**
     * "full", "partial" or none: how the section is personalised.
     */
    @SerializedName("personalization")
    private String personalization;

    /**
     * Kept as the server's string and parsed again on every read by getSectionPosition.
     */
    @SerializedName("section_position")
    private String sectionPosition;

    @SerializedName("widget_data")
    private WidgetData widgetData;

    /**
     * Transient keeps Gson from reading or writing it. It is a boxed Integer, so an unset value is
     * null rather than 0.
     */
    private transient Integer inventoryPosition;

    private transient JsonObject jsonObject;

    public String getInventoryId() {
        return inventoryId;
    }

    public String getInventoryName() {
        return inventoryName;
    }

    public String getInventoryPageType() {
        return inventoryPageType;
    }

    public String getInventoryPageSection() {
        return inventoryPageSection;
    }

    public String getInventoryPageData() {
        return inventoryPageData;
    }

    public String getInventoryLanguage() {
        return inventoryLanguage;
    }

    public String getPersonalization() {
        return personalization;
    }

    public WidgetData getWidgetData() {
        return widgetData;
    }

    /**
     * 0 when absent or not a number.
     */
    public int getSectionPosition() {
        try {
            // Example: " 3 " trims to 3, while "3a" or an overflowing "99999999999" throws
            // NumberFormatException and returns 0.
            return sectionPosition == null ? 0 : Integer.parseInt(sectionPosition.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setSectionPosition(String sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    /**
     * Set by NdnComponentManager; 0 until then.
     */
    public int getInventoryPosition() {
        // Unboxes only when the value is set, which avoids a NullPointerException on a null
        // Integer.
        return inventoryPosition == null ? 0 : inventoryPosition;
    }

    public void setInventoryPosition(Integer inventoryPosition) {
        this.inventoryPosition = inventoryPosition;
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
