package com.fsn.nykaa.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.firebase.CrashlyticsLogger
import com.fsn.nykaa.model.objects.notificationmodels.NotificationActionData
import com.fsn.nykaa.model.objects.notificationmodels.NotificationTrackingData
import com.fsn.nykaa.superstore.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import java.io.StringReader
import org.json.JSONObject

class NotificationActionsHelper {

    companion object {}

    private fun applyAccentColor(text: String, context: Context): Spannable {
        val spannable: Spannable = SpannableString(text)
        // getColor(int) needs API 23. Below API 25 the label is returned as plain text with no
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            spannable.setSpan(
                ForegroundColorSpan(context.getColor(R.color.nykaa_dist_shade)),
                0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Returns an empty string when trig_id is absent.
     */
    private fun getTrigId(jsonObject: JSONObject): String {
        return if (jsonObject.has("trig_id")) {
            jsonObject.optString("trig_id")!!
        } else {
            ""
        }
    }

    fun addActions(
        context: Context,
        builder: NotificationCompat.Builder,
        notificationJson: JSONObject,
        notificationId: Int
    ) {
        val actions = getNotificationActions(notificationJson)
        val trackingData = buildTrackingData(notificationJson)
        val trackingParams = NKUtils.getTrackingParams(notificationJson)
        if (actions.isEmpty()) return

        var index = 0
        for (action in actions) {
            // At most three action buttons are added
            if (index >= 3) {
                break
            }
            // trackingParams must be non-null once there is at least one action, or this throws.
            val intent = createActionIntent(context, action, index, notificationId, trackingData, trackingParams!!)
            builder.addAction(R.drawable.ic_help, action.displayText, intent)
            index++
        }
    }

    fun addDismissibleActions(
        context: Context,
        builder: NotificationCompat.Builder,
        notificationJson: JSONObject,
        notificationId: Int,
        toDismiss: Boolean
    ) {
        val actions = getNotificationActions(notificationJson)
        val trackingData = buildTrackingData(notificationJson)
        val trackingParams = NKUtils.getTrackingParams(notificationJson)
        if (actions.isEmpty()) return

        var index = 0
        for (action in actions) {
            // Marks every parsed action, including those past the third. The list is parsed fresh
            // on each call, so this does not affect other callers.
            if (toDismiss) action.toDismissNotification = true
            var title: String = action.displayText ?: ""
            val updatedDisplayText = action.updatedDisplayText
            // The alternate label is used only when dismissing and only if it is non-empty;
            // otherwise displayText stays.
            if (toDismiss && updatedDisplayText != null && updatedDisplayText.isNotEmpty()) {
                title = updatedDisplayText.toString()
            }
            // At most three action buttons are added
            if (index < 3) {
                val intent = createActionIntent(context, action, index, notificationId, trackingData, trackingParams!!)
                builder.addAction(R.drawable.ic_help, applyAccentColor(title, context), intent)
                index++
            }
        }
    }

    /**
     * The action type selects the target: a calendar insert over the home page, a deeplink
     * activity (none when the action has no link, as the service's deeplink handling skips it), or
     * NotificationActionsHandlerService for any other type.
     */
    fun createActionIntent(
        context: Context,
        actionData: NotificationActionData,
        requestCode: Int,
        notificationId: Int,
        trackingData: NotificationTrackingData?,
        trackingParams: String
    ): PendingIntent? {
        val actionType = actionData.actionType
        return when (actionType) {
            "set_reminder" -> {
                val calendarIntent = Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, actionData.eventCreationData?.title)
                    .putExtra(CalendarContract.Events.ALL_DAY, false)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, actionData.eventCreationData?.startTimeMillis)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, actionData.eventCreationData?.endTimeMillis)
                    .putExtra(CalendarContract.Events.DESCRIPTION, actionData.eventCreationData?.description)
                    .putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE)
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE)
                calendarIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                val stackBuilder = TaskStackBuilder.create(context)
                val deeplink = Uri.parse("https://${context.getString(R.string.host_url)}/")
                val deeplinkIntent = Intent(Intent.ACTION_VIEW, deeplink)
                deeplinkIntent.putExtra("extra_notification_id", notificationId)
                deeplinkIntent.putExtra("extra_notification_tracking_data", trackingData)
                deeplinkIntent.putExtra("extra_notification_tracking_params", trackingParams)
                deeplinkIntent.putExtra("extra_notification_action_data", actionData)
                deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The home deeplink goes on the stack first, so it sits beneath the calendar
                // insert screen and leaving the calendar returns to the app.
                stackBuilder.addNextIntent(deeplinkIntent)
                stackBuilder.addNextIntentWithParentStack(calendarIntent)
                // Both activity branches take their request code from the notification id and the
                // button index, so with FLAG_UPDATE_CURRENT a button of another notification does
                // not replace these extras; FLAG_IMMUTABLE means the extras set here are final
                // once the PendingIntent is created.
                stackBuilder.getPendingIntent(
                    notificationId * 3 + requestCode,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            "deeplink" -> {
                if (actionData.deeplinkUrl.isNullOrEmpty()) return null
                val deeplink = Uri.parse(actionData.deeplinkUrl)
                val deeplinkIntent = Intent(Intent.ACTION_VIEW, deeplink)
                deeplinkIntent.putExtra("extra_notification_id", notificationId)
                deeplinkIntent.putExtra("extra_notification_tracking_data", trackingData)
                deeplinkIntent.putExtra("extra_notification_tracking_params", trackingParams)
                deeplinkIntent.putExtra("extra_notification_action_data", actionData)
                deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val stackBuilder = TaskStackBuilder.create(context)
                stackBuilder.addNextIntentWithParentStack(deeplinkIntent)
                stackBuilder.getPendingIntent(
                    notificationId * 3 + requestCode,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            else -> {
                val serviceIntent = Intent(context, NotificationActionsHandlerService::class.java)
                serviceIntent.putExtra("extra_notification_action_data", actionData)
                serviceIntent.putExtra("extra_notification_id", notificationId)
                serviceIntent.putExtra("extra_notification_tracking_data", trackingData)
                serviceIntent.putExtra("extra_notification_tracking_params", trackingParams)
                // The notification id and button index make the request code, so each button of
                // each notification gets its own service PendingIntent instead of replacing
                // another one's extras.
                PendingIntent.getService(
                    context,
                    notificationId * 3 + requestCode,
                    serviceIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        }
    }

    fun buildTrackingData(notificationJson: JSONObject): NotificationTrackingData {
        val extras = Bundle()
        // Each key is copied only when present, so an absent key stays absent from the bundle
        // rather than being stored as an empty string.
        if (notificationJson.has("wzrk_inapp")) {
            extras.putString("wzrk_inapp", notificationJson.optString("wzrk_inapp"))
        }
        if (notificationJson.has("wzrk_id")) {
            extras.putString("wzrk_id", notificationJson.optString("wzrk_id"))
        }
        if (notificationJson.has("wzrk_pn")) {
            extras.putString("wzrk_pn", notificationJson.optString("wzrk_pn"))
        }
        if (notificationJson.has("wzrk_sound")) {
            extras.putString("wzrk_sound", notificationJson.optString("wzrk_sound"))
        }
        if (notificationJson.has("wzrk_bp")) {
            extras.putString("wzrk_bp", notificationJson.optString("wzrk_bp"))
        }
        if (notificationJson.has("wzrk_dl")) {
            extras.putString("wzrk_dl", notificationJson.optString("wzrk_dl"))
        }
        if (notificationJson.has("wzrk_d")) {
            extras.putString("wzrk_d", notificationJson.optString("wzrk_d"))
        }
        if (notificationJson.has("wzrk_pivot")) {
            extras.putString("wzrk_pivot", notificationJson.optString("wzrk_pivot"))
        }
        if (notificationJson.has("ico")) {
            extras.putString("ico", notificationJson.optString("ico"))
        }
        if (notificationJson.has("wzrk_ttl")) {
            extras.putString("wzrk_ttl", notificationJson.optString("wzrk_ttl"))
        }
        if (notificationJson.has("wzrk_acct_id")) {
            extras.putString("wzrk_acct_id", notificationJson.optString("wzrk_acct_id"))
        }
        // Always put, and empty when the key is missing.
        extras.putString("transaction_id", notificationJson.optString("transaction_id"))

        val trigId: String = getTrigId(notificationJson)

        // If "extra" is missing or not a JSON object, only trigId and the extras bundle are set
        // and the other fields keep their defaults.
        return if (notificationJson.has("extra") && notificationJson.optJSONObject("extra") != null) {
            val extraJsonObject = notificationJson.getJSONObject("extra")
            val title: String = extraJsonObject.optString("title")
            val push: String = extraJsonObject.optString("pushfrom", "")
            // With pushfrom "offers" and title "Sale" this gives "PushNotification_offers_Sale";
            // with pushfrom empty or absent, "PushNotification_Sale".
            val eventName: String = if (push.isEmpty()) {
                "PushNotification_$title"
            } else {
                "PushNotification_${push}_${title}"
            }
            val transactionId: String = extraJsonObject.optString("transaction_id")
            // category_id takes precedence over brand_id; if neither key is present the id is
            // empty.
            val id: String = if (extraJsonObject.has("category_id")) {
                extraJsonObject.optString("category_id")
            } else if (extraJsonObject.has("brand_id")) {
                extraJsonObject.optString("brand_id")
            } else {
                ""
            }

            NotificationTrackingData(eventName, title, id, transactionId, trigId, extras)
        } else {
            NotificationTrackingData(nordaliaCampaignId = trigId, clevertapBundle = extras)
        }
    }

    /**
     * Parses the whole action list just to test whether it is empty.
     */
    fun hasNotificationActions(notificationJson: JSONObject): Boolean {
        val actions: List<NotificationActionData> = getNotificationActions(notificationJson)
        return actions.isNotEmpty()
    }

    fun getNotificationActions(notificationJson: JSONObject): List<NotificationActionData> {
        if (!notificationJson.has("extra")) {
            return emptyList()
        }
        // optJSONObject gives null when "extra" is not an object, which the parser turns into an
        // empty list.
        val extraJsonObject = notificationJson.optJSONObject("extra")
        return parseNotificationExtraActions(extraJsonObject)
    }

    fun parseNotificationExtraActions(extraJsonObject: JSONObject?): List<NotificationActionData> {
        if (extraJsonObject == null || !extraJsonObject.has("action_button_data")) {
            return emptyList()
        }

        // optString also returns the JSON text when the value is an embedded array, so both a
        // string and an inline array can be parsed.
        val actionButtonDataObjectString = extraJsonObject.optString("action_button_data")
        if (actionButtonDataObjectString.isNotEmpty()) {
            try {
                // Lenient parsing accepts loosely formed JSON such as unquoted names or
                // single-quoted strings.
                val gsonBuilder: Gson = GsonBuilder().setLenient().create()
                return gsonBuilder.fromJson(
                    JsonReader(StringReader(actionButtonDataObjectString)),
                    object : TypeToken<List<NotificationActionData>>() {}.type
                )
            } catch (ex: Exception) {
                // Any parse failure is logged with the raw payload and produces no buttons instead
                // of failing the notification.
                CrashlyticsLogger.log("Action Button Notification Parsing Exception ---- $actionButtonDataObjectString")
                CrashlyticsLogger.recordException(ex)
                return emptyList()
            }
        }
        return emptyList()
    }

}
