package com.evleno.tracker.retina.analytics

import kotlinx.coroutines.CoroutineScope

/**
 * This flushRealTimeEvents function is run when the batch timer fires. If eventJsonLocalList has data,
 * the collected events are published together with their total size and the list and size are reset;
 * otherwise it stops right there.
 */
internal suspend fun CoroutineScope.flushRealTimeEvents(pusher: RetinaEventPusherV2) {
        // An empty list publishes nothing, so a timer tick with no events produces no batch.
        if (pusher.eventJsonLocalList.size > 0) {
                val sizeOfBatch = pusher.totalBatchSizeInBytes
                // The list is copied before clearing, so the published batch survives the clear.
                val eventsObj = ArrayList(pusher.eventJsonLocalList)
                pusher.totalBatchSizeInBytes = 0
                try {
                        if (pusher.eventJsonLocalList.isNotEmpty()) pusher.eventJsonLocalList.clear()
                } catch (e: IndexOutOfBoundsException) {
                        pusher.retinaNonFatalLogger("IndexOutOfBoundsException in bufferTimeInSecond while clear the event list, exc- ${e.localizedMessage}")
                } catch (e: Exception) {
                        pusher.retinaNonFatalLogger("Exception in bufferTimeInSecond while clear the event list, exc- ${e.localizedMessage}")
                }
                // This runs even if the clear above failed and was logged, and the batch carries
                // the size read before the reset.
                pusher.publisher.onNext(Pair(sizeOfBatch, eventsObj))
        }
}
