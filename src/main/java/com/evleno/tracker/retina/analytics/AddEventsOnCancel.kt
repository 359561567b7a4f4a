package com.evleno.tracker.retina.analytics

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * This addEventsOnCancel function adds the events of a cancelled batch back to eventJsonLocalList
 * and adds their payload size back to totalBatchSizeInBytes.
 */
internal suspend fun CoroutineScope.addEventsOnCancel(
        pusher: RetinaEventPusherV2, eventsObj: List<JSONObject>,
        payloadSizeInBytes: Int
) {
        // An empty list changes nothing, and payloadSizeInBytes is ignored even if it is non-zero.
        if (eventsObj.isNotEmpty()) {
                try {
                        // The returned events are appended after any collected since, so they
                        // follow newer events.
                        pusher.eventJsonLocalList.addAll(eventsObj)
                        pusher.totalBatchSizeInBytes += payloadSizeInBytes
                } catch (e: IndexOutOfBoundsException) {
                        pusher.retinaNonFatalLogger("IndexOutOfBoundsException in doOnCancel while clear the event list, exc- ${e.localizedMessage}")
                } catch (e: Exception) {
                        pusher.retinaNonFatalLogger("Exception in doOnCancel while clear the event list, exc- ${e.localizedMessage}")
                }
        }
}
