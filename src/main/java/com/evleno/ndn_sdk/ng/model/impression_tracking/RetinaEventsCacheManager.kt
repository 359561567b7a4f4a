/*
 * Holds impression events per section and replays them to an impression listener. Events are
 * grouped by section index and then by item-in-section index, and the first event stored for a
 * given slot is kept. Every add, replay and clear runs as a coroutine on one single-thread
 * executor, so the maps are only touched from that thread, in call order. The first replay of a
 * section sends the stored timestamps and marks those events for refresh. Later replays stamp the
 * current time and, when the adapter reports a visible range, send only the visible items.
 * Clearing also cancels the scope and closes its executor.
 */
package com.evleno.ndn_sdk.ng.model.impression_tracking

import android.util.Pair
import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.server_response.WidgetToRender
import com.evleno.ndn_sdk.utility.NdnUtils
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.Executors
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RetinaEventsCacheManager : NdnEventCacheManager<RetinaEventCachedPojo> {

    /**
     * Outer keys are section indexes and keep insertion order, so replay walks sections in the
     * order their first event arrived; inner keys are item indexes within a section.
     */
    private val cachedWidgetEventsMap: LinkedHashMap<Int, HashMap<Int, RetinaEventCachedPojo>> by lazy { linkedMapOf() }

    // Single-threaded scope so that all cache access is serialized
    private val scope: CoroutineScope by lazy {
        CoroutineScope(
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        )
    }


    /**
     * After this, the scope is cancelled, so later add or trigger calls on this instance no longer
     * run their bodies.
     */
    override fun clearCachedEvents() {
        scope.launch {
            try {
                // NonCancellable lets the clear finish even if the scope is cancelled while this
                // coroutine is running.
                withContext(NonCancellable) {
                    if (cachedWidgetEventsMap.isNotEmpty()) cachedWidgetEventsMap.clear()
                }
            } catch (e: Exception) {
            } finally {
                // The scope is no longer used once the cache has been cleared
                scope.cancel()
                (scope.coroutineContext[ContinuationInterceptor] as? ExecutorCoroutineDispatcher)?.close()
            }
        }
    }

    override fun triggerCachedEvents(
        ndnImpressionListener: NdnSDK.NdnImpression?,
        adapter: WidgetViewAdapter?
    ) {
        scope.launch {
            try {
                val mapIterator: Iterator<Map.Entry<Int, HashMap<Int, RetinaEventCachedPojo>>> =
                    cachedWidgetEventsMap.entries.iterator()
                while (mapIterator.hasNext()) {
                    val mapEntry: Map.Entry<Int, HashMap<Int, RetinaEventCachedPojo>> =
                        mapIterator.next()
                    val map: HashMap<Int, RetinaEventCachedPojo>? = mapEntry.value
                    if (!map.isNullOrEmpty()) {
                        // The section's replay mode and widget position are read from the event at
                        // item 0; a section with no item 0 is skipped entirely.
                        val eventFirstCachedData = map[0]
                        if (eventFirstCachedData != null) {
                            var visibleItemRange: Pair<Int, Int>? = null

                            // This flag is set on an earlier replay, so it only holds from the
                            // second replay onward.
                            if (eventFirstCachedData.timeStampShouldUpdate) {

                                // One timestamp is shared by every event sent for this section in
                                // this pass.
                                val timeStamp =
                                    NdnUtils.getTimeInMilliInDecimalFormat(System.currentTimeMillis())
                                var adapterPosition = -1
                                var widgetToRender: WidgetToRender? = null
                                if (eventFirstCachedData.ndnImpressionTrackingData != null) {
                                    widgetToRender = eventFirstCachedData.ndnImpressionTrackingData?.widgetToRender
                                }

                                if (widgetToRender != null) {
                                    adapterPosition = widgetToRender.actualAdapterPosition
                                    if (adapter != null) {
                                        visibleItemRange =
                                            adapter.getVisibleItemRangeOfSection(adapterPosition)
                                    }
                                }
                                // Without an adapter, widget or range, the code falls back to
                                // sending every item below.
                                if (visibleItemRange != null) {
                                    val smallNumber = visibleItemRange.first
                                    val largeNumber = visibleItemRange.second
                                    // The range is inclusive at both ends, so (2, 4) sends items
                                    // 2, 3 and 4 if cached; a reversed range sends nothing.
                                    if (smallNumber <= largeNumber) {
                                        for (index in smallNumber..largeNumber) {
                                            val cachedEvent = map[index]
                                            cachedEvent?.let {
                                                it.timeStamp = timeStamp
                                                ndnImpressionListener?.getNdnBannerImpression(
                                                    it.event,
                                                    it.ndnImpressionTrackingData,
                                                    it.timeStamp,
                                                    it.widgetVersion
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    // Keys are probed from 0 to size-1, so only items numbered
                                    // contiguously from 0 are reached; with keys {0, 1, 3}, size
                                    // is 3 and item 3 is not sent.
                                    for (index in 0 until map.size) {
                                        val event = map[index]
                                        event?.let {
                                            it.timeStamp = timeStamp
                                            ndnImpressionListener?.getNdnBannerImpression(
                                                it.event,
                                                it.ndnImpressionTrackingData,
                                                it.timeStamp,
                                                it.widgetVersion
                                            )
                                        }
                                    }
                                }
                            } else {
                                // First replay: events keep their stored timestamps and are
                                // flagged, so the next replay restamps them.
                                for (index in 0 until map.size) {
                                    val event = map[index]
                                    event?.let {
                                        it.timeStampShouldUpdate = true
                                        ndnImpressionListener?.getNdnBannerImpression(
                                            it.event,
                                            it.ndnImpressionTrackingData,
                                            it.timeStamp,
                                            it.widgetVersion
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

    }

    override fun addEventInCache(trackingCachedData: RetinaEventCachedPojo) {
        scope.launch {
            try {
                // Missing tracking data puts the event at section 0, item 0.
                val sectionIndex =
                    trackingCachedData.ndnImpressionTrackingData?.sectionIndex
                        ?: 0
                val itemInSectionIndex =
                    trackingCachedData.ndnImpressionTrackingData?.ItemInSectionIndex
                        ?: 0
                val existingCachedEvents: HashMap<Int, RetinaEventCachedPojo>? =
                    cachedWidgetEventsMap[sectionIndex]
                // A section that is missing or empty gets a fresh inner map holding just this
                // event.
                if (existingCachedEvents.isNullOrEmpty()) {
                    val cachedEvents: HashMap<Int, RetinaEventCachedPojo> = hashMapOf()
                    cachedEvents[itemInSectionIndex] = trackingCachedData
                    cachedWidgetEventsMap[sectionIndex] = cachedEvents
                } else {
                    // Duplicates for an occupied slot are dropped, so the first event cached for a
                    // slot wins.
                    if (!existingCachedEvents.containsKey(itemInSectionIndex)) {
                        existingCachedEvents[itemInSectionIndex] = trackingCachedData
                    }
                }
            } catch (e: Exception) {
            }
        }

    }


}
