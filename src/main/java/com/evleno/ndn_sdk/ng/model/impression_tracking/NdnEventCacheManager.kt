/*
 * Defines a generic cache for tracking events, where every operation defaults to a no-op.
 */
package com.evleno.ndn_sdk.ng.model.impression_tracking

import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter

interface NdnEventCacheManager<T> {
    //Operations for caching the events
    fun addEventInCache(trackingCachedData: T) {}
    /**
     * Both arguments may be null, so implementations must handle a missing listener or adapter.
     */
    fun triggerCachedEvents(ndnImpressionListener: NdnSDK.NdnImpression?, adapter: WidgetViewAdapter?) {}
    fun clearCachedEvents() {}
}
