package com.evleno.ndn_sdk.utility;

import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;

/**
 * Asked by NdnVisitor whether a widget event may go to the client now: true when the page view is
 * on screen. An event that is held back is kept to be sent once the view scrolls into sight.
 */
public interface NdnScrollingListener {
    boolean getViewVisibility(String event, NdnImpressionTrackingData ndnImpressionTrackingData, String timeStamp, String widgetVersion);
}
