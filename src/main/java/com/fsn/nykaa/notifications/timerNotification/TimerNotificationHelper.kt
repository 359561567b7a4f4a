/*
 * Builds an ongoing notification that counts down to a sale start or end, and redraws it every
 * second until time runs out. buildNotification turns the epoch-second times in the payload's
 * extra object into an elapsed time and a total length. It then sets up the builder, the custom
 * views, the channel and the shared NotificationManager, starts a TimerNotificationCountdown on
 * the main thread, and returns the first built notification. Each tick rebuilds the views, writes
 * the remaining time and a 0–100 progress value, and reposts under the fixed id 12346; onFinish
 * swaps in the updated texts and buttons, lets the user swipe it away and sends a local broadcast.
 * The running timer sits in activeTimers under that same id, and notificationManager stays null
 * until buildNotification has run once.
 */
package com.fsn.nykaa.notifications.timerNotification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.ApiJsonHelper
import com.fsn.nykaa.push.DeeplinkNotificationActivity
import com.fsn.nykaa.push.NotificationActionsHelper
import com.fsn.nykaa.push.NykaaFirebaseMessagingService
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.timerNotification.TimerNotificationDismissReceiver
import org.json.JSONObject
import java.util.Random
import java.util.concurrent.TimeUnit

object TimerNotificationHelper {

    /**
     * Running countdowns keyed by notification id; startCountdown only ever stores under 12346,
     * and entries leave only through cancelTimer.
     */
    private val activeTimers = mutableMapOf<Int, CountDownTimer>()
    /**
     * Cached by buildNotification; until then postNotification, cancelNotification and channel
     * creation do nothing.
     */
    private var notificationManager: NotificationManager? = null

    // ===== PUBLIC API ======================================================

    fun cancelNotification(id: Int, context: Context?) {
        // The timer is stopped even when context is null, so no later tick can repost the
        // notification that is being cancelled.
        cancelTimer(id)
        if (context == null) return
        notificationManager?.cancel(id)
    }

    fun buildNotification(
        context: Context?,
        notificationData: JSONObject?,
        notificationChannel: String?
    ): Notification? {

        // Returns null, and so shows nothing, when there is no context, no payload or no extra
        // object.
        if (context == null || notificationData == null) return null
        val extra = notificationData.optJSONObject("extra") ?: return null

        val progress = intArrayOf(0)
        val countTimes = intArrayOf(0)

        val notificationId = NykaaFirebaseMessagingService.notificationId
        val updatedTitle = extra.optString("updated_title", "")
        val updatedAlert = extra.optString("updated_alert", "")
        val saleType = extra.optString("sale_type", "")

        val saleStartTime = extra.optLong("sale_start_time", 0L)
        val saleEndTime = extra.optLong("sale_end_time", 0L)
        val campaignStartTime = extra.optLong("campaign_start_time", 0L)
        val closeNotification = extra.optBoolean("close_notification", true)

        var isFinished = false
        // Payload times are compared in whole epoch seconds, so the sale and campaign times must
        // be seconds, not milliseconds.
        val currentTimeStamp = System.currentTimeMillis() / 1000

        // Seconds already elapsed and total countdown length, from whichever times are set
        when {
            // Case before the sale: progress runs from campaign start to sale start. For example,
            // with campaign start 1000, sale start 4600 and now 1600, elapsed is 600 and the total
            // is 3600. If the campaign has not begun yet (elapsed ≤ 0), both stay 0 and the
            // countdown has zero length.
            saleStartTime != 0L && campaignStartTime != 0L && saleEndTime == 0L -> {

                val timeLeft = saleStartTime - currentTimeStamp

                if (timeLeft >= 0) {
                    val elapsed = currentTimeStamp - campaignStartTime
                    if (elapsed > 0) {
                        progress[0] = elapsed.toInt()
                        countTimes[0] = (saleStartTime - campaignStartTime).toInt()
                    }
                } else {
                    isFinished = true
                }
            }

            // Case with only an end time: the whole remaining time is the countdown, and elapsed
            // stays 0.
            saleStartTime == 0L && saleEndTime != 0L -> {
                val timeLeft = saleEndTime - currentTimeStamp
                if (timeLeft >= 0) {
                    countTimes[0] = timeLeft.toInt()
                } else {
                    isFinished = true
                }
            }

            // Reached only with an end time set, since the first branch claims the no-end case.
            // The total is the full sale span, and elapsed counts only once the sale has started.
            // When no time is set at all, no branch matches, and both values stay 0 without being
            // marked finished.
            saleStartTime != 0L && saleEndTime != 0L -> {

                val timeLeft = saleEndTime - currentTimeStamp

                if (timeLeft >= 0) {

                    countTimes[0] = (saleEndTime - saleStartTime).toInt()

                    val elapsed = currentTimeStamp - saleStartTime
                    if (elapsed > 0) {
                        progress[0] = elapsed.toInt()
                    }

                } else {
                    isFinished = true
                }
            }
        }

        // An expired flash_sale or price_drop (matched case-insensitively) yields no notification;
        // other expired sale types carry on with zero length, and their countdown finishes
        // straight away.
        if (isFinished &&
            (saleType.equals("flash_sale", true) ||
                    saleType.equals("price_drop", true))
        ) return null


        val contentAction = createContentIntent(notificationData, context)

        val channelId =
            if (!notificationChannel.isNullOrEmpty()) notificationChannel else "com.fsn.nykaa.offers"

        // setOnlyAlertOnce keeps the sound from replaying on every per-second repost; the
        // notification stays ongoing until onFinish clears the flag.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_app_notification)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setOnlyAlertOnce(true)
            .setPriority(Notification.PRIORITY_HIGH)
            .setOngoing(true)
            .setAutoCancel(true)
            .setDeleteIntent(createDismissIntent(context))
            .setContentIntent(contentAction)

        // The pair holds the expanded view first and the collapsed view second.
        val views = buildRemoteViews(context, extra, builder)

        builder.setCustomContentView(views.second)
            .setCustomBigContentView(views.first)

        // Must be set before startCountdown, because the ticks post through this shared manager.
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        createChannelIfRequired(context)

        // Passes the seconds already spent and the total length; startCountdown uses only their
        // difference as the countdown length.
        startCountdown(
            builder,
            progress[0],
            countTimes[0],
            notificationData,
            context,
            contentAction
        )

        // Only this first notification goes back to the caller; every later update is posted
        // directly by the timer under id 12346.
        return builder.build()
    }

    /**
     * Stays true after a countdown ends until onFinish or another caller removes the entry through
     * cancelTimer.
     */
    fun hasActiveTimers(): Boolean = activeTimers.isNotEmpty()

    // ===== TIMER ============================================================

    fun cancelTimer(id: Int) {
        // Does nothing for an unknown id; cancelling stops further onTick and onFinish calls
        // before the entry is dropped.
        if (activeTimers.containsKey(id)) {
            val timer = activeTimers[id]
            if (timer != null) {
                timer.cancel()
                activeTimers.remove(id)
            }
        }
    }

    // ===== VIEW BUILDING ====================================================

    private fun buildRemoteViews(
        context: Context,
        jsonObject: JSONObject,
        builder: NotificationCompat.Builder
    ): Pair<RemoteViews, RemoteViews> {

        // Title, text and sub-text come from shared fields on NykaaFirebaseMessagingService, so
        // they reflect whatever that service last stored. On older releases title, description and
        // timerTag must be non-null; on S and later only title and description, since timerTag
        // goes to setSubText.
        val title = NykaaFirebaseMessagingService.contentTitle
        val description = NykaaFirebaseMessagingService.contentText
        val timerTag = NykaaFirebaseMessagingService.subText

        val bigView: RemoteViews
        val collapsedView: RemoteViews

        // On Android 12 and later the system draws the header through DecoratedCustomViewStyle, so
        // the layouts leave it out and the tag becomes the sub-text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            bigView =
                RemoteViews(context.packageName, R.layout.layout_timer_notification_big_without_header_v12)

            collapsedView =
                RemoteViews(context.packageName, R.layout.layout_timer_notification_small_without_header_v12)

            builder.setSubText(timerTag)
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())

        } else {

            bigView =
                RemoteViews(context.packageName, R.layout.layout_timer_notification_big_content_v11)

            collapsedView =
                RemoteViews(context.packageName, R.layout.layout_timer_notification_small_v11)

            // Before Android 12 the header (logo, tag, time) lives inside the custom layouts and
            // must be filled in by hand.
            bindHeader(bigView, collapsedView, timerTag!!)
        }

        bindTitleAndDescription(
            bigView,
            collapsedView,
            title!!,
            description!!
        )

        // Buttons are bound only on the expanded view, in their unclicked state;
        // applyFinishedState binds them again with clicked set.
        bindActionButtons(
            context,
            bigView,
            jsonObject,
            12346,
            false
        )

        return Pair(bigView, collapsedView)
    }

    /**
     * Fills the custom header on pre-12 layouts. Because every tick rebuilds the views, the shown
     * "hh:mm a" time is refreshed each second, and the sub-title is left at its layout default
     * when the tag is empty.
     */
    private fun bindHeader(
        bigView: RemoteViews,
        collapsedView: RemoteViews,
        timerTag: String
    ) {

        bigView.setImageViewResource(
            R.id.iv_small_logo,
            R.drawable.ic_app_notification
        )

        collapsedView.setImageViewResource(
            R.id.iv_small_logo,
            R.drawable.ic_app_notification
        )

        if (!TextUtils.isEmpty(timerTag)) {

            bigView.setTextViewText(
                R.id.tv_notification_sub_title,
                timerTag
            )

            collapsedView.setTextViewText(
                R.id.tv_notification_sub_title,
                timerTag
            )
        }

        val currentTime =
            NKUtils.formatTimestamp(
                System.currentTimeMillis(),
                "hh:mm a"
            )

        bigView.setTextViewText(
            R.id.tv_notification_time,
            currentTime
        )

        collapsedView.setTextViewText(
            R.id.tv_notification_time,
            currentTime
        )
    }

    private fun bindTitleAndDescription(
        bigView: RemoteViews,
        collapsedView: RemoteViews,
        title: String,
        description: String?
    ) {

        bigView.setTextViewText(R.id.tv_title, title)
        collapsedView.setTextViewText(R.id.tv_title, title)

        // An empty description hides the text view in both layouts instead of leaving an empty
        // row.
        if (!TextUtils.isEmpty(description)) {

            bigView.setTextViewText(
                R.id.tv_description,
                description
            )

            collapsedView.setTextViewText(
                R.id.tv_description,
                description
            )

        } else {

            bigView.setViewVisibility(
                R.id.tv_description,
                View.GONE
            )

            collapsedView.setViewVisibility(
                R.id.tv_description,
                View.GONE
            )
        }

        // Every fresh view starts with a 0-of-100 bar; the timer overwrites it on each tick.
        resetProgressBar(bigView, collapsedView)
    }

    // ===== BUTTONS ==========================================================

    private fun bindActionButtons(
        context: Context,
        bigView: RemoteViews,
        jsonObject: JSONObject,
        requestCode: Int,
        clicked: Boolean
    ) {

        // Handles at most the first two actions from the payload. Each becomes a CTA on the
        // expanded view only if its display text is non-empty. Tracking data is built before the
        // empty check, so it is computed even when there are no actions.
        val actionHelper = NotificationActionsHelper()

        val actions =
            actionHelper.getNotificationActions(jsonObject)

        val notificationPayload =
            actionHelper.buildTrackingData(jsonObject)

        val trackingParams =
            NKUtils.getTrackingParams(jsonObject)

        if (actions.isNullOrEmpty()) return

        var text: CharSequence? = null
        var intent: PendingIntent? = null

        // In the clicked state (after the countdown) the action is flagged to dismiss the
        // notification, and its updated text replaces the normal one when present.
        if (!TextUtils.isEmpty(actions[0].displayText)) {

            if (clicked) {
                actions[0].toDismissNotification = true
            }

            val displayText =
                if (clicked &&
                    !actions[0].updatedDisplayText.isNullOrEmpty()
                ) {
                    actions[0].updatedDisplayText
                } else {
                    actions[0].displayText
                }

            // A "dismiss" action reuses the shared dismiss broadcast; any other action gets an
            // action intent for index 0, and trackingParams must then be non-null.
            intent =
                if ("dismiss" == actions[0].actionType) {
                    createDismissIntent(context)
                } else {
                    actionHelper.createActionIntent(
                        context,
                        actions[0],
                        0,
                        requestCode,
                        notificationPayload,
                        trackingParams!!
                    )
                }

            text = displayText
        }

        if (text != null) {

            bigView.setTextViewText(
                R.id.tv_cta_first,
                text
            )

            bigView.setOnClickPendingIntent(
                R.id.tv_cta_first,
                intent
            )
        }

        // Reset so the second button never inherits the first button's text or intent when its own
        // display text is empty.
        text = null
        intent = null

        if (actions.size > 1) {

            if (!TextUtils.isEmpty(actions[1].displayText)) {

                if (clicked) {
                    actions[1].toDismissNotification = true
                }

                val displayText =
                    if (clicked &&
                        !actions[1].updatedDisplayText.isNullOrEmpty()
                    ) {
                        actions[1].updatedDisplayText
                    } else {
                        actions[1].displayText
                    }

                intent =
                    if ("dismiss" == actions[1].actionType) {
                        createDismissIntent(context)
                    } else {
                        actionHelper.createActionIntent(
                            context,
                            actions[1],
                            1,
                            requestCode,
                            notificationPayload,
                            trackingParams!!
                        )
                    }

                text = displayText
            }

            if (text != null) {

                bigView.setTextViewText(
                    R.id.tv_cta_second,
                    text
                )

                bigView.setOnClickPendingIntent(
                    R.id.tv_cta_second,
                    intent
                )
            }
        }
    }

    // ===== COUNTDOWN ========================================================

    private fun startCountdown(
        builder: NotificationCompat.Builder,
        timeSpentSinceStart: Int,
        totalCountTime: Int,
        jsonObject: JSONObject,
        context: Context,
        contentAction: PendingIntent
    ) {

        // Only the remaining part is counted down. In the pre-sale example, 3600 − 600 = 3000 s
        // gives 3,000,000 ms and an interval of 30,000 ms, one percent of the countdown.
        val limit = totalCountTime - timeSpentSinceStart
        val millis = limit * 1000
        val intervalMillis = millis / 100

        // CountDownTimer binds its internal Handler to the thread that creates it, so building it
        // inside this post makes its callbacks run on the main looper.
        Handler(Looper.getMainLooper()).post {

            val timer =
                TimerNotificationCountdown(
                    context,
                    jsonObject,
                    builder,
                    intervalMillis,
                    millis.toLong()
                )

            // Any earlier countdown is stopped first, so only one timer ever drives notification
            // 12346.
            cancelTimer(12346)
            timer.start()

            activeTimers[12346] = timer
        }
    }

    /**
     * Ticks every 1000 ms over millisInFuture; interval is the number of milliseconds that make up
     * one percent of the bar.
     */
    class TimerNotificationCountdown(
        private val context: Context,
        private val jsonObject: JSONObject,
        private val notificationBuilder: NotificationCompat.Builder,
        private val interval: Int,
        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {

            // Hours are not wrapped into days, so 25 hours (90,000,000 ms) shows as 25:00:00.
            val hours =
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)

            val minutes =
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60

            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt() % 60

            // Fresh RemoteViews are built each tick rather than stacking more actions onto the
            // previous ones, which also resets the title, the buttons and the bar to 0.
            val views =
                buildRemoteViews(
                    context,
                    jsonObject,
                    notificationBuilder
                )

            val bigView = views.first
            val collapsedView = views.second

            val timerText =
                String.format(
                    "%02d:%02d:%02d",
                    hours,
                    minutes,
                    seconds
                )

            bigView.setTextViewText(
                R.id.tv_timer,
                timerText
            )

            collapsedView.setTextViewText(
                R.id.tv_timer,
                timerText
            )

            // The bar covers only this countdown, not the elapsed time before it. With an interval
            // of 30,000 ms and 1,500,000 ms left, 1,500,000 / 30,000 = 50, so the bar shows 100 −
            // 50 = 50.
            val progressVal =
                100 - (millisUntilFinished / interval).toInt()

            bigView.setProgressBar(
                R.id.pb_progress,
                100,
                progressVal,
                false
            )

            collapsedView.setProgressBar(
                R.id.pb_progress,
                100,
                progressVal,
                false
            )

            // The builder is shared with buildNotification, so the views set here also replace the
            // ones it set.
            notificationBuilder
                .setCustomContentView(collapsedView)
                .setCustomBigContentView(bigView)

            postNotification(
                notificationBuilder.build(),
                12346
            )
        }

        /**
         * Called once when time runs out, or straight away when start() gets a zero length.
         */
        override fun onFinish() {

            val extra =
                jsonObject.optJSONObject("extra")

            val saleType =
                extra?.optString("sale_type", "") ?: ""

            val updatedTitle =
                extra?.optString("updated_title", "") ?: ""

            val updatedAlert =
                extra?.optString("updated_alert", "") ?: ""

            // Starts from freshly built views, then overwrites them with the finished state below.
            val views =
                buildRemoteViews(
                    context,
                    jsonObject,
                    notificationBuilder
                )

            val bigView = views.first
            val collapsedView = views.second

            applyFinishedState(
                context,
                jsonObject,
                bigView,
                collapsedView,
                updatedTitle,
                updatedAlert
            )

            // Drops the finished timer from activeTimers, so hasActiveTimers turns false once no
            // other countdown is running.
            cancelTimer(12346)

            // Clears the ongoing flag, so the final notification can be swiped away.
            notificationBuilder.setOngoing(false)

            notificationBuilder
                .setCustomContentView(collapsedView)
                .setCustomBigContentView(bigView)

            postNotification(
                notificationBuilder.build(),
                12346
            )

            val broadcast =
                Intent("DISMISS_TIMER_NOTIFICATION_NEW")

            // HIDE_NOTIFICATION is true only for an exact flash_sale or price_drop match.
            broadcast.putExtra(
                "HIDE_NOTIFICATION",
                saleType == "flash_sale" ||
                        saleType == "price_drop"
            )

            LocalBroadcastManager
                .getInstance(context)
                .sendBroadcast(broadcast)
        }
    }

    // ===== HELPERS ==========================================================

    private fun applyFinishedState(
        context: Context,
        jsonObject: JSONObject,
        bigView: RemoteViews,
        collapsedView: RemoteViews,
        updatedTitle: String,
        updatedAlert: String
    ) {

        // Fills the bar before hiding it, then hides the timer text and shows the updated title
        // and alert.
        bigView.setProgressBar(
            R.id.pb_progress,
            100,
            100,
            false
        )

        collapsedView.setProgressBar(
            R.id.pb_progress,
            100,
            100,
            false
        )

        bigView.setViewVisibility(
            R.id.pb_progress,
            View.GONE
        )

        collapsedView.setViewVisibility(
            R.id.pb_progress,
            View.GONE
        )

        bigView.setViewVisibility(
            R.id.tv_timer,
            View.GONE
        )

        bigView.setTextViewText(
            R.id.tv_title,
            updatedTitle
        )

        bigView.setTextViewText(
            R.id.tv_description,
            updatedAlert
        )

        // The collapsed description may have been hidden by bindTitleAndDescription when the
        // original description was empty, so it is made visible for the updated alert.
        collapsedView.setViewVisibility(
            R.id.tv_description,
            View.VISIBLE
        )

        collapsedView.setViewVisibility(
            R.id.tv_timer,
            View.GONE
        )

        collapsedView.setTextViewText(
            R.id.tv_title,
            updatedTitle
        )

        collapsedView.setTextViewText(
            R.id.tv_description,
            updatedAlert
        )

        // Rebinds the buttons in clicked mode, so they show their updated texts and are flagged to
        // dismiss the notification.
        bindActionButtons(
            context,
            bigView,
            jsonObject,
            12346,
            true
        )
    }

    /**
     * Sets the bar to 0 of a maximum of 100, without the indeterminate spinner, in both layouts.
     */
    private fun resetProgressBar(
        bigView: RemoteViews,
        collapsedView: RemoteViews
    ) {

        bigView.setProgressBar(
            R.id.pb_progress,
            100,
            0,
            false
        )

        collapsedView.setProgressBar(
            R.id.pb_progress,
            100,
            0,
            false
        )
    }

    // ===== INTENTS ==========================================================

    private fun createDismissIntent(context: Context): PendingIntent? {

        // The broadcast goes to TimerNotificationDismissReceiver, carrying the fixed timer
        // notification id.
        val intent =
            Intent(
                context,
                TimerNotificationDismissReceiver::class.java
            )

        intent.putExtra(
            "com.fsn.nykaa.notificationId",
            12346
        )

        // The request code and intent are the same on every call, so each call returns the same
        // immutable PendingIntent rather than creating a new one.
        return PendingIntent.getBroadcast(
            context.applicationContext,
            12346,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createContentIntent(
        jsonObject: JSONObject,
        context: Context
    ): PendingIntent {

        // A random request code keeps this PendingIntent apart from those of other notifications,
        // so FLAG_UPDATE_CURRENT does not overwrite their payload extras.
        val requestCode = Random().nextInt()
        val packageName = context.packageName

        val contentIntent =
            Intent("com.parse.push.intent.OPEN")

        contentIntent.setClass(
            context,
            DeeplinkNotificationActivity::class.java
        )

        contentIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        )

        contentIntent.putExtra(
            "BUNDLE_SHOW_UI",
            true
        )

        contentIntent.putExtra(
            "com.parse.Data",
            ApiJsonHelper
                .ensureClickSource(jsonObject)
                .toString()
        )

        // Restricting the intent to this package, together with the explicit activity class, keeps
        // it from resolving anywhere else.
        contentIntent.setPackage(packageName)

        // getActivity returns null only when FLAG_NO_CREATE is passed, which it is not here, so
        // the non-null assertion holds.
        return PendingIntent.getActivity(
            context,
            requestCode,
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )!!
    }

    // ===== NOTIFICATION MANAGER ============================================

    private fun createChannelIfRequired(context: Context) {

        // Channels exist only from Android O; creating one that already exists does not change its
        // importance. The channel uses NykaaFirebaseMessagingService.channelId, which can differ
        // from the channel passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notificationManager?.createNotificationChannel(

                NotificationChannel(

                    NykaaFirebaseMessagingService.channelId,

                    context.getString(com.razorpay.R.string.app_name),

                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
    }

    /**
     * Posting under an id that is already shown replaces that notification; this is how each tick
     * updates it in place.
     */
    private fun postNotification(
        n: Notification,
        id: Int
    ) {
        notificationManager?.notify(
            id,
            n
        )
    }
}
