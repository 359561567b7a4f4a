package com.evleno.tracker.retina.analytics

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Inserts the events collected when the app pauses into the table.
 */
internal suspend fun CoroutineScope.insertAppPauseEvents(pusher: RetinaEventPusherV2, listToInsert: ArrayList<JSONObject>) {
        // The list is passed on unchanged, and nothing here checks it for empty input.
        pusher.insertIntoTable(listToInsert, 0)
}
