/*
 * Acts on the "extra" object of an incoming push payload, branching on its type. Silent pushes run
 * comma-separated maintenance actions. Several UI types are rebroadcast in-process through
 * LocalBroadcastManager for screens to display. Any type not handled is stored as a cached item.
 * Campaign id and name come from the outer payload (trig_id, campaign_name), while every other
 * field comes from the extra object. A silent refresh clears the REST client cache and enqueues a
 * one-off background data pull through WorkManager.
 */
package com.fsn.nykaa.push;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.BackoffPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fsn.nykaa.api.NKBasicDataPullWorker;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.database.room.entity.CheckoutItemEntity;
import com.fsn.nykaa.database.room.manager.CheckoutCacheManager;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.model.objects.User;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class PushMessageRouter {

    /**
     * Returns without doing anything when the payload has no "extra" object. Most broadcast cases
     * send the extra JSON as a string under "extras", so receivers can parse it back.
     */
    static void routeExtraAction(JSONObject payload, Context context) {
        JSONObject jsonObject = payload.optJSONObject("extra");
        if (null == jsonObject) return;

        String extraType = jsonObject.optString("type");
        switch (extraType) {
            case "silent":
                String actionStr = jsonObject.optString("action", "");
                if (actionStr.length() > 0) {
                    runSilentActions(actionStr, context);
                }
                break;

            // Order pushes are accepted but trigger nothing here, which keeps them out of the
            // default caching branch.
            case "order":
                break;

            case "offerPopup":
                Intent offerPopupIntent = new Intent("offerPopup");
                offerPopupIntent.putExtra("extras", jsonObject.toString());
                offerPopupIntent.putExtra("campaign_id", payload.optString("trig_id", ""));
                offerPopupIntent.putExtra("campaign_name", payload.optString("campaign_name", ""));
                LocalBroadcastManager.getInstance(context).sendBroadcast(offerPopupIntent);
                break;

            case "bottom_strip":
                Intent broadcastIntent = new Intent("broadcast_bottom_strip");
                broadcastIntent.putExtra("extras", jsonObject.toString());
                broadcastIntent.putExtra("campaign_id", payload.optString("trig_id", ""));
                broadcastIntent.putExtra("campaign_name", payload.optString("campaign_name", ""));
                LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
                break;

            case "notification_setting":
                Intent notificationSnackbarIntent = new Intent("broadcast_notification_setting");
                notificationSnackbarIntent.putExtra("extras", jsonObject.toString());
                notificationSnackbarIntent.putExtra("campaign_id", payload.optString("trig_id", ""));
                notificationSnackbarIntent.putExtra("campaign_name", payload.optString("campaign_name", ""));
                LocalBroadcastManager.getInstance(context).sendBroadcast(notificationSnackbarIntent);
                break;

            case "verifyMobile":
                Intent verifyMobileIntent = new Intent("verifyMobile");
                verifyMobileIntent.putExtra("extras", jsonObject.toString());
                verifyMobileIntent.putExtra("campaign_id", payload.optString("trig_id", ""));
                verifyMobileIntent.putExtra("campaign_name", payload.optString("campaign_name", ""));
                LocalBroadcastManager.getInstance(context).sendBroadcast(verifyMobileIntent);
                break;

            // Unlike the other broadcasts, cart-abandoned fields are copied one by one as string
            // extras rather than sent as the raw extra JSON. Absent fields become empty strings
            // because optString defaults to "".
            case "cart_abandoned":
                Intent intent = new Intent("broadcast_cart_abandoned");
                intent.putExtra("title", jsonObject.optString("title"));
                intent.putExtra("time", jsonObject.optString("time"));
                intent.putExtra("tracking_time", jsonObject.optString("tracking_time"));
                intent.putExtra("utm_source", jsonObject.optString("utm_source"));
                intent.putExtra("utm_medium", jsonObject.optString("utm_medium"));
                intent.putExtra("utm_campaign", jsonObject.optString("utm_campaign"));
                intent.putExtra("font_size", jsonObject.optString("font_size"));
                intent.putExtra("campaign_id", payload.optString("trig_id", ""));
                intent.putExtra("campaign_name", payload.optString("campaign_name", ""));
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                break;

            default:
                // Any other type, including a missing one (""), is cached as an item holding the
                // alert text, the whole extra JSON and the current time in milliseconds.
                CheckoutItemEntity entity = new CheckoutItemEntity();
                // The extra type becomes the item name and the payload alert text its description,
                // so type "promo" with alert "Sale" gives an item named promo described as Sale.
                entity.setSynced(true);
                entity.setName(extraType);
                String title = payload.optString("alert", "");
                entity.setDescription(title);
                entity.setContent(jsonObject.toString());
                long currentTimeInMs = new Date().getTime();
                entity.setCreatedAt(currentTimeInMs);
                CheckoutCacheManager cacheManager = new CheckoutCacheManager(context);
                cacheManager.saveItem(context, entity, true);
                break;
        }
    }

    /**
     * Actions are matched case-insensitively and run in the order given, so
     * "clear-cache,refresh-data" clears the cache and then schedules a refresh. Unknown actions
     * match nothing and are skipped. Entries with surrounding spaces, such as " refresh-data", are
     * not trimmed, so they also match nothing.
     */
    private static void runSilentActions(String actionStr, Context context) {
        String[] actions = actionStr.split(",");

        for (String action : actions) {
            if (action.equalsIgnoreCase("clear-cache")) {
                NykaaRestClient nykaaRestClient = NykaaRestClient.getInstance(context.getApplicationContext());
                nykaaRestClient.clearCache();
            } else if (action.equalsIgnoreCase("refresh-data")) {
                scheduleDataRefresh(context);
            }
        }
    }

    /**
     * Does nothing when the user status is UpdateNeeded. Otherwise the cache is cleared first, and
     * stays cleared even if enqueueing then fails.
     */
    private static void scheduleDataRefresh(Context context) {
        User.UserStatus userStatus = User.getUserStatus(context.getApplicationContext());
        if (userStatus != User.UserStatus.UpdateNeeded) {
            NykaaRestClient nykaaRestClient = NykaaRestClient.getInstance(context.getApplicationContext());
            nykaaRestClient.clearCache();
            try {
                // A failed worker is retried with linear backoff starting at 10 seconds (10*1000
                // ms). The tag lets the job be found or cancelled by that name through
                // WorkManager.
                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(NKBasicDataPullWorker.class)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10*1000, TimeUnit.MILLISECONDS)
                        .addTag("NKBasicDataPullService")
                        .build();
                WorkManager.getInstance(context).enqueue(workRequest);
            } catch (Exception exc) {
                CrashlyticsLogger.log("NKBasicDataPullServiceException in starting timer service - " + exc.getMessage());
            }
        }
    }
}
