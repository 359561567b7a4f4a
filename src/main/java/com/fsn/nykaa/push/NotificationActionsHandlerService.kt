/*
 * Carries out the action a user picks from a push notification's button. Each start command reads
 * the action data, notification id and tracking data from intent extras, stores the id and
 * tracking data in fields, and dispatches on the action type string to one handler. Most handlers
 * check their input, do their work (a calendar insert screen, a clipboard copy, a view intent or a
 * remind-later analytics event), then record the click, show an optional toast and cancel the
 * notification if asked. The fields must be set before dispatch because the click tracking and
 * cancel helpers read them. The service stops itself at the end of every command.
 */
package com.fsn.nykaa.push

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.provider.CalendarContract
import android.view.Gravity
import android.widget.Toast
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.mixpanel.constants.ClickSource
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper
import com.fsn.nykaa.model.objects.notificationmodels.NotificationActionData
import com.fsn.nykaa.model.objects.notificationmodels.NotificationTrackingData

class NotificationActionsHandlerService : Service() {

    /**
     * Replaced on every command that carries action data; when the extra is missing it is null,
     * and all click tracking is skipped.
     */
    private var trackingData: NotificationTrackingData? = null

    /**
     * Notification id required during background operations like dismiss and cancel
     */
    private var notificationId = -1

    companion object {}

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Cancel the notification from Notification Manager
     */
    private fun cancelNotification() {
        // -1 is the default used when the intent carries no notification id, so nothing is
        // cancelled.
        if (notificationId == -1) return
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
    }

    /**
     * Used only for the "dismiss" action, which cancels the notification with no tracking and no
     * toast.
     */
    private fun dismissNotification() {
        if (notificationId == -1) return
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
    }

    private fun handleSetReminder(eventData: NotificationActionData) {

        // Without event data or a non-empty title the handler returns before any intent, tracking
        // or toast.
        if (eventData.eventCreationData == null ||
            eventData.eventCreationData!!.title.isNullOrEmpty()
        ) {
            return
        }

        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, eventData.eventCreationData!!.title)
            .putExtra(CalendarContract.Events.ALL_DAY, false)
            .putExtra(
                CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                eventData.eventCreationData!!.startTimeMillis
            )
            .putExtra(
                CalendarContract.EXTRA_EVENT_END_TIME,
                eventData.eventCreationData!!.endTimeMillis
            )
            .putExtra(
                CalendarContract.Events.DESCRIPTION, eventData.eventCreationData!!.description
            )
            .putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE)
            .putExtra(
                CalendarContract.Events.AVAILABILITY,
                CalendarContract.Events.AVAILABILITY_FREE
            )
            .apply {
                // A Service has no activity task of its own, so starting an activity from it
                // requires NEW_TASK.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        // Any failure to start is swallowed, so the tracking, toast and cancel below still run.
        startIntentSafely(intent)

        trackButtonClick(eventData.displayText)
        showToast(eventData.toastActionText)

        if (eventData.toDismissNotification == true) {
            cancelNotification()
        }
    }

    private fun handleCopyText(copyTextData: NotificationActionData) {
        // An empty copy text ends the handler before tracking, so no click is recorded.
        if (copyTextData.copyText.isNullOrEmpty()) {
            return
        }

        trackButtonClick(copyTextData.displayText)

        NKUtils.copyToClipboard(this, copyTextData.copyText, "")
        showToast(copyTextData.toastActionText)

        if (copyTextData.toDismissNotification == true) {
            cancelNotification()
        }
    }

    private fun handleDeeplink(deeplinkData: NotificationActionData) {

        // A null or empty URL ends the handler before any intent, tracking or toast.
        if (deeplinkData.deeplinkUrl.isNullOrEmpty()) return

        val uri = Uri.parse(deeplinkData.deeplinkUrl)
        val deeplinkIntent = Intent(Intent.ACTION_VIEW, uri)
        deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startIntentSafely(deeplinkIntent)

        trackButtonClick(deeplinkData.displayText)
        showToast(deeplinkData.toastActionText)

        if (deeplinkData.toDismissNotification == true) {
            cancelNotification()
        }
    }

    private fun handleRemindLater(data: NotificationActionData) {

        // This handler does no input check; with no tracking data, the campaign id and title
        // passed on are null. It sends its own remind-later event and then the generic button
        // click.
        val campaignId = trackingData?.nordaliaCampaignId
        com.fsn.nykaa.analytics.AnalyticsTracker.trackRemindMeLater(this, campaignId, trackingData?.notificationTitle, data.displayText)

        trackButtonClick(data.displayText)
        showToast(data.toastActionText)

        if (data.toDismissNotification == true) {
            cancelNotification()
        }
    }


    private fun showToast(text: String?) {

        if (text.isNullOrEmpty()) {
            return
        }

        val toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
        // Places the toast at the top of the screen, pushed 250 pixels down from the top edge.
        toast.setGravity(Gravity.TOP, 0, 250)
        toast.show()
    }

    private fun startIntentSafely(intent: Intent) {
        // Catches every exception, for example when no app can handle the intent, and ignores it.
        try {
            startActivity(intent)
        } catch (exception: Exception) {

        }
    }

    private fun trackButtonClick(buttonText: String?) {
        // Two separate reports: the bundle gets the button name, when there is one, and is sent to
        // AnalyticsTracker, and Mixpanel is called only when both the title and notifiedData are
        // non-empty. For notifiedData "promo" and button "Open", the Mixpanel label is
        // "promo:Open".
        trackingData?.let { data ->

            data.clevertapBundle?.let { bundle ->
                if (!buttonText.isNullOrEmpty()) {
                    // Writes into the bundle held by trackingData, so the button name stays in
                    // that object.
                    bundle.putString("wzrk_button_name", buttonText)
                }
                com.fsn.nykaa.analytics.AnalyticsTracker.trackBundleAction(this, bundle)
            }

            if (!data.notificationTitle.isNullOrEmpty() && !data.notifiedData.isNullOrEmpty()) {
                MixPanelTrackingHelper.trackPushNotification(
                    this,
                    "${data.notifiedData}:$buttonText",
                    trackingData?.notifiedData,
                    ClickSource.NOTIFICATION_TRAY.location
                )
            }
        }
    }





    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val actionData: NotificationActionData?
        if (intent != null && intent.hasExtra("extra_notification_action_data")) {
            actionData = intent.getParcelableExtra("extra_notification_action_data")

            if (actionData != null) {
                // Set before dispatch because trackButtonClick and cancelNotification read these
                // fields.
                notificationId = intent.getIntExtra("extra_notification_id", -1)
                trackingData = intent.getParcelableExtra("extra_notification_tracking_data")

                // An unknown action type matches no branch and does nothing.
                when (actionData.actionType) {
                    "set_reminder" -> {
                        handleSetReminder(actionData)
                    }
                    "remind_later" -> {
                        handleRemindLater(actionData)
                    }
                    "deeplink" -> {
                        handleDeeplink(actionData)
                    }
                    "copy_text" -> {
                        handleCopyText(actionData)
                    }
                    "dismiss" -> {
                        dismissNotification()
                    }
                }
            }
        }

        // Reached on every path, including a null intent or missing extras, so each command ends
        // the service.
        stopSelf()
        return START_STICKY
    }
}
