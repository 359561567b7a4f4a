/*
 * Runs as a started service that broadcasts an active-state action when it is started. When the
 * app's task is swiped away, it broadcasts an inactive-state action and an impersonation intent,
 * and then it stops. On API 26+ it runs in the foreground with a low-priority notification on a
 * minimum-importance channel. That channel is created in onCreate and is created again before the
 * notification is built if it is missing. Binding returns null.
 */
package com.fsn.nykaa.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat

class OnClearFromRecentService : Service() {
    private val CHANNEL_ID = "Background_Channel"

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun buildNotification(): Notification {
        val mNotificationManager = getSystemService(NotificationManager::class.java)!!
        if (mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            createNotificationChannel()
        }

        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Cart Build Session")
            .setContentText("You cart build is in progress")
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setSmallIcon(applicationInfo.icon)
            .build()
    }

    /**
     * NotificationChannel needs API 26, and both callers reach this only on API 26 or above.
     */
    private fun createNotificationChannel() {
        val channel =
            NotificationChannel(CHANNEL_ID, "Background", NotificationManager.IMPORTANCE_MIN)
        val mNotificationManager = getSystemService(NotificationManager::class.java)!!

        if (mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            mNotificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Passing true also removes the foreground notification.
     */
    private fun stopSelfAndForeground() {
        stopForeground(true)
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopSelfAndForeground()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On older versions the service runs without a notification.
            startForeground(1, buildNotification())
        }
        application.sendBroadcast(Intent("com.fsn.nykaa.superstore.ActiveState"))
        // If the process is killed, the system does not restart the service.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // A failure while sending is swallowed, so the service still stops below.
        try {
            application.sendBroadcast(Intent("com.fsn.nykaa.superstore.InActiveState"))
            application.sendBroadcast(buildImpersonationIntent(applicationContext))
        } catch (ex: Exception) {
            ex.message
        }
        stopSelfAndForeground()
    }

    companion object {}
}
