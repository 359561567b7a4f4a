/*
 * Turns screen and event enums into analytics calls. Each track method adds the default
 * device-type and app-section dimensions to a SparseArray and, if analyticsEnabled holds, passes
 * the enum's name as the screen name to AnalyticsDispatcher. Events go through
 * trackEventWithDimensions with a fixed category and the EventType name as action. Exceptions
 * thrown while sending are caught and printed rather than passed to the caller.
 */
package com.fsn.nykaa.nykaatvanalytics;

import android.util.SparseArray;

public abstract class NykaaTvAnalytics {

    public enum Screen {
        NykaaTV, NykaaTVLanding, NykaaTVCategoryListing, NykaaTVSearch,
        NykaaTVExpertListing, NykaaTVExpertDetails, NykaaTVVideoDetails,
        NykaaTVTagDetail, NykaaTVProductListing, NykaaTVFilter,
        LeftEntryPoint, RightEntryPoint, HomeWidget, Notification,
        DeepLink, NykaaNetwork
    }

    public enum EventType {
        VideoClicked, NykaaTVEnter, NykaaTVExit, ViewAllClicked,
        ProductThumbnailClicked, SearchResultsAvailable, SearchTagClicked,
        ExpertClicked
    }

    /**
     * Maps each dimension to the numeric index used as the SparseArray key, from ASPECT_RATIO at 1
     * to SEARCH_TAG at 11.
     */
    public enum CustomDimension {
        ASPECT_RATIO(1), DEVICE_TYPE(2), APP_SECTION(3), CUSTOMER_ID(4),
        VIDEO_ID(5), CATEGORY_ID(6), PRODUCT_ID(7), TOTAL_VIDEOS(8),
        VIDEO_SOURCE(9), EXPERT_ID(10), SEARCH_TAG(11);

        private int mValue;

        CustomDimension(int val) {
            mValue = val;
        }

        public int getValue() {
            return mValue;
        }
    }

    private static boolean analyticsEnabled = true;

    /**
     * Writes keys 2 and 3, so any value a caller put for DEVICE_TYPE or APP_SECTION is
     * overwritten.
     */
    private static void addDefaultDimensions(SparseArray<String> customDimensions) {
        customDimensions.put(CustomDimension.DEVICE_TYPE.getValue(),
                "Android");
        customDimensions.put(CustomDimension.APP_SECTION.getValue(),
                "NykaaTV");
    }

    // <KEY,VALUE> customDimensionId -> customDimensionValue
    public static void trackScreen(Screen screen) {
        SparseArray<String> customDimensions = new SparseArray<String>();
        addDefaultDimensions(customDimensions);

        try {
            if (analyticsEnabled)
                AnalyticsDispatcher.sendScreenView(screen.name(),
                        customDimensions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // <KEY,VALUE> customDimensionId -> customDimensionValue
    public static void trackScreenWithDimensions(Screen screen, SparseArray<String> customDimensions) {
        // A null map is replaced so the defaults are still sent; a non-null map is changed in
        // place and keeps the defaults afterwards.
        if (customDimensions == null)
            customDimensions = new SparseArray<String>();
        addDefaultDimensions(customDimensions);

        try {
            if (analyticsEnabled)
                AnalyticsDispatcher.sendScreenView(screen.name(),
                        customDimensions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks an event together with the default dimensions.
     * @param screen screen on which the event happened, sent as the screen name
     * @param eventType type of event
     * @param label event label
     */
    public static void trackEvent(Screen screen, EventType eventType,
                                  String label) {
        try {
            if (analyticsEnabled) {
                SparseArray<String> customDimensions = new SparseArray<String>();
                trackEventWithDimensions(screen, eventType, label,
                        customDimensions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * customDimensions must not be null: the defaults are added before the try block, so a null
     * here throws NullPointerException to the caller. trackEvent always supplies a fresh array.
     */
    public static void trackEventWithDimensions(Screen screen,
                                                EventType eventType, String label, SparseArray<String> customDimensions) {
        addDefaultDimensions(customDimensions);
        try {
            if (analyticsEnabled)
                AnalyticsDispatcher.sendEvent(screen.name(), "NykaaTVUI",
                        eventType.name(), label, customDimensions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
