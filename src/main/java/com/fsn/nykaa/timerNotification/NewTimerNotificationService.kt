/*
 * Runs a foreground service that shows a timer notification built from JSON extras in its start
 * intent. onStartCommand parses the extras into pendingExtras. On an IO thread, the companion's
 * showForegroundNotification then cancels any notification with id 12346, builds a new one and
 * promotes the service to the foreground, setting foregroundStarted. A local broadcast receiver,
 * registered in onCreate and removed in onDestroy, routes dismiss requests to stopNotification,
 * which either stops the service or only leaves the foreground while keeping the notification
 * shown.
 */
package com.fsn.nykaa.timerNotification

import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fsn.nykaa.notifications.timerNotification.TimerNotificationHelper
import com.fsn.nykaa.notifications.timerNotification.TimerNotificationHelper2
import com.fsn.nykaa.push.NykaaFirebaseMessagingService
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class NewTimerNotificationService : Service() {
    /**
     * Has to be assigned before startTimerNotification runs, because showForegroundNotification
     * reads it to build the notification.
     */
    private var pendingExtras: JSONObject? = null
    /**
     * Becomes true only after startForeground succeeds, and it decides whether stopNotification
     * may merely detach from the foreground.
     */
    private var foregroundStarted = false
    private var dismissReceiver: BroadcastReceiver? = null

    private fun registerDismissReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("DISMISS_TIMER_NOTIFICATION_NEW")
        dismissReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                stopNotification(
                    intent.getBooleanExtra("HIDE_NOTIFICATION", true),
                    12346
                )
            }
        }
        dismissReceiver?.let {
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(it, intentFilter)
        }
    }

    private fun startTimerNotification() {
        try {
            // subscribeOn runs the build and startForeground on an IO thread. observeOn delivers
            // completion or the error to ErrorLogger on the main thread.
            Completable.fromAction { showForegroundNotification(this) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(onComplete, ErrorLogger)
            }catch (ex:Exception){}
    }

    fun stopNotification(hide: Boolean, notificationId: Int) {
        try {
            // For example, hide=false on API 26 or later after a successful foreground start calls
            // stopForeground(false), which keeps the notification and the service alive. The
            // receiver's hide=true instead cancels timer 12346 and stops the service.
            if (hide || !foregroundStarted || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val notificationId1 = notificationId
                // An id of 0 means there is no timer to cancel.
                if (notificationId1 != 0) {
                    TimerNotificationHelper.cancelTimer(notificationId1)
                }
                stopSelf()
            } else {
                stopForeground(false)
            }
            foregroundStarted = false
        } catch (e: Exception) {
            "".also { e.printStackTrace() }
        }
    }


    override fun onCreate() {
        super.onCreate()
        foregroundStarted = false
        // Registering here ensures the dismiss receiver exists before any start command can show a
        // notification.
        registerDismissReceiver()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in onCreate so the local broadcast manager holds no
        // reference to a destroyed service.
        if (dismissReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                dismissReceiver!!
            )
        }
        dismissReceiver = null
        TimerNotificationHelper2.getInstance().clearInstance();
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only "start_service" is acted on; other actions, or none, leave the service as it is.
        if (intent?.action!=null) {
            when (intent.action) {
                "start_service" -> {
                    val notificationDataString: String? = intent.getStringExtra("NOTIFICATION_EXTRAS")

                    // Missing or unparsable extras stop the service, since there is nothing to
                    // show.
                    if(notificationDataString!=null) {
                        try {
                            val jsonData = JSONObject(notificationDataString)
                            this.pendingExtras = jsonData
                            startTimerNotification()
                        }catch (ex : Exception){
                            stopSelf()
                        }

                    }else{
                        stopSelf()
                    }
                }
            }
        }
        // If the system kills the service, it restarts it with the last intent, so the extras are
        // parsed and the notification is shown again.
        return START_REDELIVER_INTENT
    }

    companion object {

        // Replaces any existing timer notification and promotes the service to the foreground with a fresh one.
        private fun showForegroundNotification(service: NewTimerNotificationService) {
            val timerNotificationHelper = TimerNotificationHelper
            timerNotificationHelper.cancelNotification(12346, service.applicationContext)
            val notification: Notification? = timerNotificationHelper.buildNotification(
                service.applicationContext,
                service.pendingExtras,
                NykaaFirebaseMessagingService.channelId
            )
            // A null notification stops the service instead of entering the foreground without
            // one.
            if (notification != null) {
                service.startForeground(12346, notification)
                service.foregroundStarted = true
            } else {
                service.stopSelf()
            }
        }
        /**
         * Nothing needs doing on success, because the action itself has already updated the
         * service state.
         */
        private val onComplete = { }

    }
}
