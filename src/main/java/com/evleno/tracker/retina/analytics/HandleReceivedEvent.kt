/*
 * Filters and batches one incoming event into the pusher's shared buffer. A payload must pass
 * null, empty, tracking, internal-events, event-name and exclusion checks. It then gets session
 * data, and a hit_recorded_at stamp if it has none, before it is buffered in eventJsonLocalList. A
 * batch goes out through pusher.publisher as a pair of its byte total and a copy of its events,
 * once the byte limit would be exceeded or the event count reaches bufferCountForEvent. Each
 * publish resets the byte counter, restores the buffer time and count, and restarts the batch
 * timer.
 */
package com.evleno.tracker.retina.analytics

import com.evleno.tracker.retina.utils.RetinaUtil
import kotlinx.coroutines.CoroutineScope
import kotlin.text.Charsets
import org.json.JSONObject

/**
 * This handleReceivedEvent function takes an event payload and, if it is valid, adds it to the local event list.
 * When the batch size limit in bytes or the buffer count is reached, the collected events are published
 * together with their size and the batch timer is restarted.
 */
internal suspend fun CoroutineScope.handleReceivedEvent(pusher: RetinaEventPusherV2, eventJson: JSONObject?) {
        if (eventJson != null) {
                if (eventJson.length() != 0) {
                        // When tracking is off the event is dropped with no log, unlike the other
                        // rejection paths.
                        if (pusher.isTrackingEnable) {
                                if (RetinaUtil.isInternalEventsAllowed()) {
                                        // An event without an event_name is logged as dropped and
                                        // goes no further.
                                        if (RetinaUtil.isEmpty(eventJson.optString("event_name"))) {
                                                RetinaUtil.retinaLogForEventDropped(
                                                        pusher.isFirebaseNonFatalLoggingEnabled,
                                                        "didReceiveEvent- Event Name was empty in event- ", eventJson
                                                )
                                                return
                                        }
                                        // When checkIfEventIsExcludedV2 returns true the event is
                                        // dropped here, before it gets session data or is
                                        // buffered.
                                        if (pusher.checkIfEventIsExcludedV2(eventJson.optString("event_name"), eventJson)) {
                                                return
                                        }
                                        pusher.checkAndAddSessionDataInPojo(eventJson)
                                        // A missing hit_recorded_at is filled with the current
                                        // time in milliseconds and logged, so every buffered event
                                        // carries a timestamp.
                                        if (RetinaUtil.isEmpty(eventJson.optString("hit_recorded_at"))) {
                                                eventJson.put("hit_recorded_at", RetinaUtil.getTimeStampInMilliSecond())
                                                pusher.retinaNonFatalLogger("hit_recorded_at was not added in event- $eventJson")
                                        }
                                        // Any exception while sizing, buffering or publishing is
                                        // caught and logged, so the event may be lost but the
                                        // coroutine carries on.
                                        try {
                                                // Byte-limit path: the buffered events are sent
                                                // without the incoming one, which starts the next
                                                // batch instead.
                                                if (pusher.calculateSizeAndCheckIfExceedsToBatchSizeLimitInBytes(eventJson)) {
                                                        // Disposes the pending batch timer so it cannot also
                                                        // flush this batch; a new timer is started at the
                                                        // end of this branch.
                                                        pusher.batchTimeDisposables?.clear()
                                                        val sizeOfBatch = pusher.totalBatchSizeInBytes
                                                        pusher.totalBatchSizeInBytes = 0
                                                        // Copied before clear() so the published list keeps
                                                        // its events.
                                                        val jsonArray = ArrayList(pusher.eventJsonLocalList)
                                                        pusher.eventJsonLocalList.clear()
                                                        pusher.eventJsonLocalList.add(eventJson)
                                                        // The new batch's byte count starts at the incoming
                                                        // event's UTF-8 length, e.g. 120 for a 120-byte JSON
                                                        // string.
                                                        pusher.totalBatchSizeInBytes += eventJson.toString().toByteArray(Charsets.UTF_8).size
                                                        // The published size is the earlier batch's total,
                                                        // read before the reset above.
                                                        pusher.publisher.onNext(Pair(sizeOfBatch, jsonArray))
                                                        // Puts the buffer time and count back to the
                                                        // processing values before the timer restarts.
                                                        if (pusher.bufferTimeInSecond != pusher.eventProcessingBatchTime) {
                                                                pusher.bufferTimeInSecond = pusher.eventProcessingBatchTime
                                                        }
                                                        if (pusher.bufferCountForEvent != pusher.eventProcessingBatchCount) {
                                                                pusher.bufferCountForEvent = pusher.eventProcessingBatchCount
                                                        }
                                                        pusher.startTimerForRealTimeEventProcessing()
                                                } else {
                                                        pusher.eventJsonLocalList.add(eventJson)
                                                        // Count path: with bufferCountForEvent 10 and 9
                                                        // events buffered, adding the tenth makes the size
                                                        // 10, and the whole buffer, this event included, is
                                                        // published.
                                                        if (pusher.eventJsonLocalList.size >= pusher.bufferCountForEvent) {
                                                                pusher.batchTimeDisposables?.clear()
                                                                val sizeOfBatch = pusher.totalBatchSizeInBytes
                                                                pusher.totalBatchSizeInBytes = 0
                                                                val jsonArray = ArrayList(pusher.eventJsonLocalList)
                                                                pusher.eventJsonLocalList.clear()
                                                                pusher.publisher.onNext(Pair(sizeOfBatch, jsonArray))
                                                                if (pusher.bufferTimeInSecond != pusher.eventProcessingBatchTime) {
                                                                        pusher.bufferTimeInSecond = pusher.eventProcessingBatchTime
                                                                }
                                                                if (pusher.bufferCountForEvent != pusher.eventProcessingBatchCount) {
                                                                        pusher.bufferCountForEvent = pusher.eventProcessingBatchCount
                                                                }
                                                                pusher.startTimerForRealTimeEventProcessing()
                                                        }
                                                }
                                        } catch (e: Exception) {
                                                pusher.retinaNonFatalLogger("didReceiveEvent exception is- $e")
                                        }
                                } else {
                                        // Tracking is on but internal events are not allowed, so
                                        // the event is logged as dropped.
                                        RetinaUtil.retinaLogForEventDropped(
                                            pusher.isFirebaseNonFatalLoggingEnabled,
                                            "didReceiveEvent- tracking might be off, check- isInternalEventsAllowed- ${RetinaUtil.isInternalEventsAllowed()}",
                                            eventJson
                                        )
                                }
                        }
                } else {
                        // An empty JSON object is rejected and logged.
                        pusher.retinaNonFatalLogger("didReceiveEvent- event payload is Empty")
                }
        } else {
                // A null payload is rejected and logged.
                pusher.retinaNonFatalLogger("didReceiveEvent- event payload is Null")
        }
}
