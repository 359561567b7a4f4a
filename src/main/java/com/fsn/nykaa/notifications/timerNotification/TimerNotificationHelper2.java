/*
 * Decides what to do when a sale push arrives: start a countdown timer service, or show a plain
 * notification. onNotificationReceived accepts only what == 1 with the notification channel
 * enabled. It then calls processSaleNotification, which checks the sale type and times in the
 * payload's "extra" object. That method returns true only while the relevant sale time is still in
 * the future, and then handleNotification starts NewTimerNotificationService. If timers are
 * already active, it first broadcasts a dismissal and starts the service 500 ms later. Once the
 * time has passed, only watch_n_buy and big_sale payloads get a static notification with id 12346.
 */
package com.fsn.nykaa.notifications.timerNotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.CleverTapHelper;
import com.fsn.nykaa.api.ApiJsonHelper;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.push.DeeplinkNotificationActivity;
import com.fsn.nykaa.push.NotificationActionsHelper;
import com.fsn.nykaa.push.NykaaFirebaseMessagingService;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.timerNotification.NewTimerNotificationService;

import java.util.Random;

import org.json.JSONObject;

public class TimerNotificationHelper2 {

    /**
     * Created lazily by getInstance. clearInstance sets it back to null, so the next getInstance
     * call builds a fresh helper.
     */
    private static TimerNotificationHelper2 instance;

    // Constants
    private static final long DELAY_DURATION = 500L;

    public static TimerNotificationHelper2 getInstance() {
        if (instance == null) {
            instance = new TimerNotificationHelper2();
        }
        return instance;
    }

    /**
     * Creates a pending intent for the notification
     */
    private PendingIntent createPendingIntent(Context context, JSONObject pushMessage) {
        // The random request code keeps each PendingIntent apart. With FLAG_UPDATE_CURRENT, a
        // repeated request code for an equal intent would replace the extras of the earlier
        // pending intent.
        int pushId = new Random().nextInt();
        String packageName = context.getPackageName();

        Intent intent = new Intent("com.parse.push.intent.OPEN");
        intent.setClass(context, DeeplinkNotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("BUNDLE_SHOW_UI", true);
        // The whole push payload travels as a JSON string under "com.parse.Data", after
        // ApiJsonHelper.ensureClickSource has run on it.
        intent.putExtra("com.parse.Data", ApiJsonHelper.ensureClickSource(pushMessage).toString());
        intent.setPackage(packageName);

        // Android 12 and later requires a mutability flag. FLAG_IMMUTABLE is set, so the intent
        // cannot be changed by whoever fires it.
        return PendingIntent.getActivity(context, pushId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Adds notification actions
     */
    private void addNotificationActions(Context context, NotificationCompat.Builder mbuilder, JSONObject message,
                                        int notificationId, boolean addAutoDismiss) {
        new NotificationActionsHelper().addDismissibleActions(context, mbuilder, message, notificationId, addAutoDismiss);
    }

    /**
     * Handles the notification by starting the timer service
     */
    private void handleNotification(Context context, JSONObject data) {
        try {
            // With no active timers the service starts at once. Otherwise the running timer
            // notification is dismissed first, and the start is posted to the main looper after
            // DELAY_DURATION. This keeps the dismissal ahead of the new start.
            if (!TimerNotificationHelper.INSTANCE.hasActiveTimers()) {
                startTimerService(context, data);
            } else {
                dismissTimerNotification(context);
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> startTimerServiceAfterDelay(context, data), DELAY_DURATION);
            }
        } catch (Exception e) {
            // Failures here are only recorded to Crashlytics. They are not rethrown, so the push
            // handling carries on.
            CrashlyticsLogger.recordException(e);
        }
    }

    /**
     * Processes sale notifications
     */
    private boolean processSaleNotification(Context context, JSONObject jsonObject) {
        // A payload without an "extra" object shows nothing and starts no timer.
        JSONObject extra = jsonObject.optJSONObject("extra");
        if (extra == null) {
            return false;
        }

        int previousGifNotificationId = NykaaFirebaseMessagingService.gifNotificationId;

        // Extract notification data
        String alert = extra.optString("updated_title", "");
        String subAlert = extra.optString("updated_alert", "");
        String saleType = extra.optString("sale_type", "");
        long saleStartTime = extra.optLong("sale_start_time", 0L);
        long saleEndTime = extra.optLong("sale_end_time", 0L);
        long campaignStartTime = extra.optLong("campaign_start_time", 0L);

        // The payload times are compared as epoch seconds, so the current time is divided down
        // from milliseconds to match.
        long currentTime = System.currentTimeMillis() / 1000; // Current time in seconds

        // Validate sale type and required times
        if (!isValidSaleType(saleType, campaignStartTime, saleStartTime, saleEndTime)) {
            return false;
        }

        // A timer is still running when the relevant time has not passed yet
        if (saleStartTime != 0 && campaignStartTime != 0 && saleEndTime == 0) {
            if (saleStartTime - currentTime >= 0) {
                return true;
            }
        } else if (saleStartTime == 0 && saleEndTime != 0) {
            if (saleEndTime - currentTime >= 0) {
                return true;
            }
        } else {
            if (saleStartTime == 0 || saleEndTime == 0) {
                return false;
            }
            if (saleEndTime - currentTime >= 0) {
                return true;
            }
        }

        // Timer has lapsed: show a plain notification, except for flash sales and price drops
        if (!(saleType.equalsIgnoreCase("flash_sale") ||
                saleType.equalsIgnoreCase("price_drop"))) {

            // Only types that passed validation reach this point, so this plain notification is
            // built for lapsed watch_n_buy and big_sale pushes only.
            PendingIntent pendingIntent = createPendingIntent(context, jsonObject);

            // Uses the payload's updated_title and updated_alert texts. Auto-cancel removes the
            // notification once it is tapped.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    context, NykaaFirebaseMessagingService.channelId)
                    .setContentTitle(alert)
                    .setSubText(NykaaFirebaseMessagingService.subText)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setContentText(subAlert)
                    .setColor(ContextCompat.getColor(context, R.color.nykaa_dist_blue_shade));

            // Add actions
            addNotificationActions(context, mBuilder, jsonObject, 12346, true);

            // Show notification
            notifyWithCampaign(context,
                    mBuilder.build(), 12346, getCampaignId(jsonObject));
        }

        // The lapsed path always returns false, so no timer service is started, whether or not a
        // notification was shown.
        return false;
    }

    /**
     * Used as the body of the delayed runnable posted in handleNotification.
     */
    private void startTimerServiceAfterDelay(Context context, JSONObject data) {
        startTimerService(context, data);
    }

    private void notifyWithCampaign(Context context, Notification notification, int notificationId,
                                    final String campaignId) {
        if (context == null || notification == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            // On a SecurityException, the notification is posted again with only sound and lights
            // as defaults, leaving out vibration. A new SecurityException is then thrown so the
            // outer catch runs. Logging happens only when a campaign id is present.
            try {
                notificationManager.notify(notificationId, notification);
            } catch (SecurityException se) {
                notification.defaults = Notification.DEFAULT_SOUND
                        | Notification.DEFAULT_LIGHTS;
                notificationManager.notify(notificationId, notification);
                throw new SecurityException();
            }
        } catch (Exception e) {
            if (!TextUtils.isEmpty(campaignId))
                CrashlyticsLogger.recordException(new Exception("Having Issue in showing notification with campaign ID = " + campaignId));
        }

    }

    /**
     * The payload is passed as a string under "NOTIFICATION_EXTRAS" with the action
     * "start_service". On the direct path, exceptions from this call are caught in
     * handleNotification.
     */
    private void startTimerService(Context context, JSONObject data) {
        Intent timerServiceIntent = new Intent(context, NewTimerNotificationService.class);
        timerServiceIntent.setAction("start_service");
        timerServiceIntent.putExtra("NOTIFICATION_EXTRAS", data.toString());
        context.startService(timerServiceIntent);
    }

    private void dismissTimerNotification(Context context) {
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // this action get it.
        Intent hideServiceIntent = new Intent("DISMISS_TIMER_NOTIFICATION_NEW");
        hideServiceIntent.putExtra("HIDE_NOTIFICATION", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(hideServiceIntent);
    }

    private String getCampaignId(JSONObject notificationData) {
        if (notificationData == null)
            return "";

        // A missing "wzrk_id" gives an empty string, which is then passed to
        // CleverTapHelper.extractCampaignId.
        String campaignId = notificationData.optString("wzrk_id", "");
        return CleverTapHelper.extractCampaignId(campaignId);
    }

    /**
     * Validates sale type and required times
     */
    private boolean isValidSaleType(String saleType, long campaignStartTime, long saleStartTime, long saleEndTime) {
        // optString never gives null here, so the switch cannot hit a null. The match is exact and
        // case-sensitive. flash_sale, price_drop and watch_n_buy need both sale times. big_sale
        // needs one of the two shapes handled in processSaleNotification.
        switch (saleType) {
            case "flash_sale":
            case "price_drop":
            case "watch_n_buy":
                return saleStartTime != 0 && saleEndTime != 0;
            case "big_sale":
                return (saleStartTime != 0 && campaignStartTime != 0 && saleEndTime == 0) ||
                        (saleStartTime == 0 && saleEndTime != 0);
            default:
                return false;
        }
    }

    /**
     * Only the static reference is dropped. Callers that still hold the old instance can keep
     * using it.
     */
    public void clearInstance() {
        instance = null;
    }

    public void onNotificationReceived(Context context, JSONObject data, int what) {
        // Any other what value, or a disabled notification channel, drops the push without showing
        // anything.
        if (what == 1 && NKUtils.isNotificationChannelEnabled(context)) {
            if (processSaleNotification(context, data)) {
                // Handle the notification after processing
                handleNotification(context, data);
            }
        }
    }
}
