/*
 * Reacts to a timer notification being dismissed. It cancels the notification whose id arrives in
 * the intent, then sends the local dismiss broadcast with HIDE_NOTIFICATION true, so a running
 * NewTimerNotificationService cancels its timer and stops itself.
 */
package com.fsn.nykaa.timerNotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fsn.nykaa.notifications.timerNotification.TimerNotificationHelper

class TimerNotificationDismissReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?:return
        context ?: return

        // The default of 0 stands for an absent id, and in that case the cancel is skipped but the
        // service is still told to stop.
        intent.getIntExtra("com.fsn.nykaa.notificationId", 0).also {
            if (it != 0) {
                TimerNotificationHelper.cancelNotification(it, context)
            }
        }

        val localBroadCastIntent = Intent("DISMISS_TIMER_NOTIFICATION_NEW")
        localBroadCastIntent.putExtra("HIDE_NOTIFICATION", true)
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(localBroadCastIntent)
    }
}
