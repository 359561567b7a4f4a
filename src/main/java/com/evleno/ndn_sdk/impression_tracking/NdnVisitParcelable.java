/*
 * Carries the data of one tracked event as a plain mutable bean. It holds the event name and
 * timestamp, a counter, the item's place on the page, widget and ad details, tracking metadata and
 * brand ids. Its video fields mirror NdnVideoImpressionModel under camelCase names. Each accessor
 * stores or returns the value as is, with only Java's defaults: null for the Strings and the list,
 * 0 for counter and videoDuration. Most values, including indexes and the timestamp, are Strings,
 * so callers convert before setting.
 */
package com.evleno.ndn_sdk.impression_tracking;

import java.util.ArrayList;

/**
 * One tracked visit (impression, click or video event) of a widget item, counted by NdnVisitor
 * and handed to PostImpressionDataService as JSON.
 */
public class NdnVisitParcelable {

    private String event;
    private String timeStamp;
    /**
     * Starts at 0; nothing here increments it, so whoever counts repeated visits sets the new
     * total.
     */
    private int counter;
    private String childTileId;
    private String inventoryPageSection;
    private String inventoryPageType;
    private String inventoryPageData;
    private String inventoryLanguage;
    /**
     * Section and item positions are stored as text, such as "0" and "3", not as ints.
     */
    private String sectionIndex;
    private String itemInSectionIndex;
    private String transactionId;
    private String dnWType;
    private String widgetVersion;
    private String categories;
    /**
     * Tracking metadata is a String here, unlike the JSONObject that WidgetData keeps, so it must
     * be turned into text before it is set.
     */
    private String trackingMetaData;
    /**
     * Held by reference: setBrandIds stores the caller's list and getDnBrandIds returns that same
     * object, so later changes on either side show through.
     */
    private ArrayList<String> brandIds;
    private String adType;
    private String videoAdType;
    /**
     * The only numeric video field; its siblings videoViewDuration and videoTotalDuration are
     * Strings.
     */
    private double videoDuration;
    private String videoViewDuration;
    private String videoPlayMode;
    private String videoStartEvent;
    private String videoStartingPoint;
    private String videoTotalDuration;
    private String videoViewedEvent;
    private String userViewProgress;
    private String videoSoundState;
    private String videoEvents;
    private String videoUrl;
    private String fullVideoUrl;
    private String currentVideoUrl;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public String getChildTileId() {
        return childTileId;
    }

    public void setChildTileId(String childTileId) {
        this.childTileId = childTileId;
    }

    public String getInventoryPageSection() {
        return inventoryPageSection;
    }

    public void setInventoryPageSection(String inventoryPageSection) {
        this.inventoryPageSection = inventoryPageSection;
    }

    public String getInventoryPageType() {
        return inventoryPageType;
    }

    public void setInventoryPageType(String inventoryPageType) {
        this.inventoryPageType = inventoryPageType;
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

    public String getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(String sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public String getItemInSectionIndex() {
        return itemInSectionIndex;
    }

    public void setItemInSectionIndex(String itemInSectionIndex) {
        this.itemInSectionIndex = itemInSectionIndex;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getDnWType() {
        return dnWType;
    }

    public void setDnWType(String dnWType) {
        this.dnWType = dnWType;
    }

    public String getWidgetVersion() {
        return widgetVersion;
    }

    /**
     * Writes widgetVersion, which getWidgetVersion reads back; the two accessor names differ by
     * the Dn prefix.
     */
    public void setDnWidgetVersion(String widgetVersion) {
        this.widgetVersion = widgetVersion;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getTrackingMetaData() {
        return trackingMetaData;
    }

    public void setTrackingMetaData(String trackingMetaData) {
        this.trackingMetaData = trackingMetaData;
    }

    /**
     * Reads brandIds, which setBrandIds writes, despite the Dn prefix.
     */
    public ArrayList<String> getDnBrandIds() {
        return brandIds;
    }

    public void setBrandIds(ArrayList<String> brandIds) {
        this.brandIds = brandIds;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getVideoAdType() {
        return videoAdType;
    }

    public void setVideoAdType(String videoAdType) {
        this.videoAdType = videoAdType;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    /**
     * The getter uses snake_case while its setter is setVideoViewDuration; both use
     * videoViewDuration.
     */
    public String getVideo_view_duration() {
        return videoViewDuration;
    }

    public void setVideoViewDuration(String videoViewDuration) {
        this.videoViewDuration = videoViewDuration;
    }

    public String getVideoPlayMode() {
        return videoPlayMode;
    }

    public void setVideoPlayMode(String videoPlayMode) {
        this.videoPlayMode = videoPlayMode;
    }

    public String getVideoStartEvent() {
        return videoStartEvent;
    }

    public void setVideoStartEvent(String videoStartEvent) {
        this.videoStartEvent = videoStartEvent;
    }

    public String getVideoStartingPoint() {
        return videoStartingPoint;
    }

    public void setVideoStartingPoint(String videoStartingPoint) {
        this.videoStartingPoint = videoStartingPoint;
    }

    public String getVideoTotalDuration() {
        return videoTotalDuration;
    }

    public void setVideoTotalDuration(String videoTotalDuration) {
        this.videoTotalDuration = videoTotalDuration;
    }

    /**
     * Pairs with setVideoViewedEvent; both use videoViewedEvent.
     */
    public String getVideo_viewed_event() {
        return videoViewedEvent;
    }

    public void setVideoViewedEvent(String videoViewedEvent) {
        this.videoViewedEvent = videoViewedEvent;
    }

    public String getUserViewProgress() {
        return userViewProgress;
    }

    public void setUserViewProgress(String userViewProgress) {
        this.userViewProgress = userViewProgress;
    }

    public String getVideoSoundState() {
        return videoSoundState;
    }

    public void setVideoSoundState(String videoSoundState) {
        this.videoSoundState = videoSoundState;
    }

    public String getVideoEvents() {
        return videoEvents;
    }

    public void setVideoEvents(String videoEvents) {
        this.videoEvents = videoEvents;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFullVideoUrl() {
        return fullVideoUrl;
    }

    public void setFullVideoUrl(String fullVideoUrl) {
        this.fullVideoUrl = fullVideoUrl;
    }

    public String getCurrentVideoUrl() {
        return currentVideoUrl;
    }

    public void setCurrentVideoUrl(String currentVideoUrl) {
        this.currentVideoUrl = currentVideoUrl;
    }
}
