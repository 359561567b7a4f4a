/*
 * Keeps the newest event timestamp in memory and writes it to shared preferences only after a
 * quiet interval. Each addEventTime call keeps the larger of the new and known times. It then
 * cancels any pending write and launches a new one on a single-thread executor.
 * getLastSavedEventTime returns the in-memory value, or the stored one while memory holds zero.
 */
package com.evleno.tracker.retina.utils

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class RetinaEventTimeBatcher(private val context: Context) {

    companion object {
        private const val RETINA_EVENT_TIME_WRITE_INTERVAL_MS = 2000L
    }

    private var lastEventTime: Long = 0
    private val sharedPreferences by lazy {
        context.getSharedPreferences("com.evleno.retina.sdk.retina_pref", 0)
    }
    private val editor by lazy {
        sharedPreferences.edit()
    }

    private var job: Job? = null
    private val eventTimePusherExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    private val scope: CoroutineScope by lazy { CoroutineScope(eventTimePusherExecutor.asCoroutineDispatcher()) }

    private fun scheduleWriteEventTimeBatch() {
        synchronized(this) {
            job?.cancel()
            // Cancelling the previous job first means only the latest scheduled write runs. For
            // example, events at 0 ms and 1500 ms give one write near 3500 ms.
            job = scope.launch {
                try {
                    // Default run after 2s
                    delay(RETINA_EVENT_TIME_WRITE_INTERVAL_MS)
                    writeEventTimeBatch()
                    synchronized(this@RetinaEventTimeBatcher) {
                        // Clears the field only if it still points at this coroutine, so a job
                        // launched meanwhile is not dropped.
                        if (job === coroutineContext[Job]) job = null
                    }
                } catch (ignore: CancellationException) {}
            }
        }
    }

    private fun writeEventTimeBatch() {
        editor.putLong("retina_last_event_time", lastEventTime)
        editor.apply()
    }

    fun addEventTime(eventTime: Long) {
        val currentLastEventTime = getLastSavedEventTime()
        // Taking the maximum keeps the saved time from moving backwards when events arrive out of
        // order.
        lastEventTime = currentLastEventTime.coerceAtLeast(eventTime) // Store latest eventTime value in the current event batch
        scheduleWriteEventTimeBatch()
    }

    fun getLastSavedEventTime():Long {
        return if (lastEventTime == 0L) {
            // If there are no events in memory right now
            sharedPreferences.getLong("retina_last_event_time", 0)
        } else {
            lastEventTime
        }
    }
}
