package com.evleno.tracker.retina.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evleno.tracker.retina.utils.RetinaUtil

/**
 * Fired by the repeating alarm from RetinaUtil.registerAlarmManager; schedules the one-off
 * background send of stored events.
 */
class RetinaSdkAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        RetinaUtil.setWorkManager(context)
    }
}
