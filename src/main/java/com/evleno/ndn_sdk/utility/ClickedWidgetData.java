/*
 * A plain mutable bean with no logic of its own: whoever builds it fills it through the setters
 * and then hands it to the client, who reads it back through the getters. The fields are
 * independent and nothing here checks that they agree or supplies defaults, so unset object fields
 * read as null and unset int positions as 0. It carries both the parsed models
 * (WidgetDataParameters, WidgetDataItemParams, WidgetDataItems) and their JSON forms, so a client
 * can read whichever suits it.
 */
package com.evleno.ndn_sdk.utility;

import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.ng.model.impression_tracking.ButtonTracking;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;

/**
 * What a widget click hands to the client app's WidgetClickListener: which element was tapped,
 * where it sits on the page, and the raw JSON of the clicked item and its section.
 */
public class ClickedWidgetData {

    /**
     * Names the element tapped; it lets one listener tell a tap on the tile itself (Widget) from a
     * tap on a control inside the same widget, such as SeeAll, AddToBagButton or a wishlist
     * button.
     */
    public enum ViewElementType {
        Widget, SeeAll, SectionButton, AddToBagButton, AddProductIntoWishList, RemoveProductFromWishList, NotifyMe, SelectShade, SelectSize, Filter, Tab, VideoWidget, VideoWidgetShopNow, header
    }

    /**
     * The JsonObject fields hold the references given to their setters; no copy is made, so edits
     * by the client reach the same objects the builder passed in.
     */
    private JsonObject clickDataJson;
    private JsonObject sectionJson;
    private JsonObject widgetDataParamsJson;
    private JsonObject widgetItemParamsJson;
    /**
     * Parsed counterparts of the two params JSON fields above; each pair is set separately, so one
     * half of a pair can be null while the other is filled.
     */
    private WidgetDataParameters widgetParams;
    private WidgetDataItemParams widgetItemParams;
    private ViewElementType viewElementType;
    /**
     * The widget type as plain text here, not the WidgetType enum used by the render rows.
     */
    private String widgetType;
    private String childItemType;
    private String transactionId;
    /**
     * Set only by whoever fills this object; it is a string the client may read when SeeAll was
     * tapped.
     */
    private String viewAllNavigationIdentifier;
    private String widgetId;
    private String widgetPositionInParent;
    private String parentAppLinkType;
    private String parentAppLinkData;
    private String productActionUrl;
    /**
     * The inventory fields mirror those of the rendered row, copied in as strings so the client
     * gets them without the row object.
     */
    private String inventoryId;
    private String inventoryName;
    private String inventoryPageType;
    private String inventoryPageSection;
    private String inventoryPageData;
    private String inventoryLanguage;
    /**
     * The int positions all start at 0, which is also a valid first index, so a 0 read back does
     * not prove the setter was called.
     */
    private int clickedPosition;
    private int itemInSectionPosition;
    /**
     * Index of a product within one item, kept apart from the item's own index in its section.
     */
    private int productPosInAnItem;
    private int sectionPosition;
    /**
     * Section index in the raw API data, stored beside sectionPosition so the two can differ.
     */
    private int sectionPositionInActualApiData;
    private int parentAdapterPosition;
    /**
     * Categories travel as one string; any splitting is left to the reader.
     */
    private String categories;
    /**
     * An Integer, so it can be null when no inventory position was set, unlike the int positions.
     */
    private Integer inventoryPosition;
    /**
     * The parsed item that was clicked, held by reference, so changes to it are seen here.
     */
    private WidgetDataItems widgetDataItems;
    /**
     * Tracking details for a button click; null when the builder did not set one.
     */
    private ButtonTracking buttonTracking;

    public JsonObject getClickDataJson() {
        return clickDataJson;
    }

    public void setClickDataJson(JsonObject clickDataJson) {
        this.clickDataJson = clickDataJson;
    }

    public JsonObject getSectionJson() {
        return sectionJson;
    }

    public void setSectionJson(JsonObject sectionJson) {
        this.sectionJson = sectionJson;
    }

    public JsonObject getWidgetDataParamsJson() {
        return widgetDataParamsJson;
    }

    public void setWidgetDataParamsJson(JsonObject widgetDataParamsJson) {
        this.widgetDataParamsJson = widgetDataParamsJson;
    }

    public JsonObject getWidgetItemParamsJson() {
        return widgetItemParamsJson;
    }

    public void setWidgetItemParamsJson(JsonObject widgetItemParamsJson) {
        this.widgetItemParamsJson = widgetItemParamsJson;
    }

    public WidgetDataParameters getWidgetParams() {
        return widgetParams;
    }

    public void setWidgetParams(WidgetDataParameters widgetParams) {
        this.widgetParams = widgetParams;
    }

    public WidgetDataItemParams getWidgetItemParams() {
        return widgetItemParams;
    }

    public void setWidgetItemParams(WidgetDataItemParams widgetItemParams) {
        this.widgetItemParams = widgetItemParams;
    }

    public ViewElementType getViewElementType() {
        return viewElementType;
    }

    public void setViewElementType(ViewElementType viewElementType) {
        this.viewElementType = viewElementType;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    public String getChildItemType() {
        return childItemType;
    }

    public void setChildItemType(String childItemType) {
        this.childItemType = childItemType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getViewAllNavigationIdentifier() {
        return viewAllNavigationIdentifier;
    }

    public void setViewAllNavigationIdentifier(String viewAllNavigationIdentifier) {
        this.viewAllNavigationIdentifier = viewAllNavigationIdentifier;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public String getWidgetPositionInParent() {
        return widgetPositionInParent;
    }

    public void setWidgetPositionInParent(String widgetPositionInParent) {
        this.widgetPositionInParent = widgetPositionInParent;
    }

    public String getParentAppLinkType() {
        return parentAppLinkType;
    }

    public void setParentAppLinkType(String parentAppLinkType) {
        this.parentAppLinkType = parentAppLinkType;
    }

    public String getParentAppLinkData() {
        return parentAppLinkData;
    }

    public void setParentAppLinkData(String parentAppLinkData) {
        this.parentAppLinkData = parentAppLinkData;
    }

    public String getProductActionUrl() {
        return productActionUrl;
    }

    public void setProductActionUrl(String productActionUrl) {
        this.productActionUrl = productActionUrl;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public String getInventoryName() {
        return inventoryName;
    }

    public void setInventoryName(String inventoryName) {
        this.inventoryName = inventoryName;
    }

    public String getInventoryPageType() {
        return inventoryPageType;
    }

    public void setInventoryPageType(String inventoryPageType) {
        this.inventoryPageType = inventoryPageType;
    }

    public String getInventoryPageSection() {
        return inventoryPageSection;
    }

    public void setInventoryPageSection(String inventoryPageSection) {
        this.inventoryPageSection = inventoryPageSection;
    }

    public String getInventoryPageData() {
        return inventoryPageData;
    }

    public void setInventoryPageData(String inventoryPageData) {
        this.inventoryPageData = inventoryPageData;
    }

    public String getInventoryLanguage() {
        return inventoryLanguage;
    }

    public void setInventoryLanguage(String inventoryLanguage) {
        this.inventoryLanguage = inventoryLanguage;
    }

    /**
     * Returns the position stored by setClickedPosition, 0 if it was never set.
     */
    public int getClickedPosition() {
        return clickedPosition;
    }

    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }

    public int getItemInSectionPosition() {
        return itemInSectionPosition;
    }

    public void setItemInSectionPosition(int itemInSectionPosition) {
        this.itemInSectionPosition = itemInSectionPosition;
    }

    public int getProductPosInAnItem() {
        return productPosInAnItem;
    }

    public void setProductPosInAnItem(int productPosInAnItem) {
        this.productPosInAnItem = productPosInAnItem;
    }

    public int getSectionPosition() {
        return sectionPosition;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public int getSectionPositionInActualApiData() {
        return sectionPositionInActualApiData;
    }

    public void setSectionPositionInActualApiData(int sectionPositionInActualApiData) {
        this.sectionPositionInActualApiData = sectionPositionInActualApiData;
    }

    public int getParentAdapterPosition() {
        return parentAdapterPosition;
    }

    public void setParentAdapterPosition(int parentAdapterPosition) {
        this.parentAdapterPosition = parentAdapterPosition;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    /**
     * May return null; unboxing it to an int without checking throws a NullPointerException.
     */
    public Integer getInventoryPosition() {
        return inventoryPosition;
    }

    public void setInventoryPosition(Integer inventoryPosition) {
        this.inventoryPosition = inventoryPosition;
    }

    /**
     * Returns the same WidgetDataItems reference that was passed to the setter.
     */
    public WidgetDataItems getWidgetDataItems() {
        return widgetDataItems;
    }

    public void setWidgetDataItems(WidgetDataItems widgetDataItems) {
        this.widgetDataItems = widgetDataItems;
    }

    public ButtonTracking getButtonTracking() {
        return buttonTracking;
    }

    /**
     * Stores the reference as given; a later change to that ButtonTracking object shows through
     * the getter.
     */
    public void setButtonTracking(ButtonTracking buttonTracking) {
        this.buttonTracking = buttonTracking;
    }
}
