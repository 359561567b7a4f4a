/*
 * Handles a notification tap in one pass and then finishes. It builds click data from the intent
 * extras, sets up the client if it is not ready, and reports the click. Next it cancels the
 * notification by its tag and run id. Last, it starts the target intent with the kvs values added
 * as string extras.
 */
package com.nordalia.targetact.client;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Opened by a tap on a rich push notification or one of its action buttons: reports the click,
 * removes the notification and opens the target the push names under "activity" (a class name
 * or a link), with the push's "kvs" key-values as extras; with no target the app's launcher
 * activity opens.
 */
public class RichPushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras become an empty bundle, so every lookup below falls back to null or its
        // default.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String trigId = extras.getString("trig_id");
        // The default run id "0" is left out of the click data, and the same text is parsed below
        // as the notification id to cancel.
        String runId = extras.getString("__run_id", "0");

        JSONObject clickData = new JSONObject();
        try {
            clickData.put("trace_id", extras.getString("__trace_id"));
            if (!"0".equals(runId)) {
                clickData.put("run_id", runId);
            }
            String title = extras.getString("title");
            if (title != null) {
                clickData.put("action", title);
            }
        } catch (JSONException ignored) {
        }
        // The activity can start before the client is set up, so initialization is tried here, and
        // the click is reported only if it succeeded.
        if (!TargetActClient.getInstance().isInitialized()) {
            try {
                TargetActClient.getInstance().initialize(this, false);
            } catch (CompanyIdNotInManifestException e) {
                TargetActClient.logError(this, "Nordalia", "CompanyIdNotInManifestException", e);
            }
        }
        if (TargetActClient.getInstance().isInitialized()) {
            TargetActClient.getInstance().pushEvent("^push clicked - " + trigId, clickData);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // A run id that is not an integer skips the cancel instead of failing the whole tap.
            notificationManager.cancel(extras.getString("__push_tag"), Integer.parseInt(runId));
        } catch (NumberFormatException ignored) {
        }

        Intent target = targetIntent(extras.getString("activity"));
        if (target != null) {
            String kvs = extras.getString("kvs");
            if (kvs != null && !kvs.trim().isEmpty()) {
                try {
                    JSONObject values = new JSONObject(kvs);
                    Iterator<String> keys = values.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // optString turns each value into text, so a number 5 arrives as the
                        // string extra "5".
                        target.putExtra(key, values.optString(key));
                    }
                } catch (JSONException e) {
                    TargetActClient.logError(this, "Nordalia", "Invalid kvs in push", e);
                }
            }
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(target);
            } catch (ActivityNotFoundException e) {
                TargetActClient.logError(this, "Nordalia", "No activity for push target", e);
            }
        }
        // finish runs on every path, including when no target could be built or started.
        finish();
    }

    /**
     * A null or blank name gives the app's launch intent, which may be null. Text containing "://"
     * becomes a view intent for that URI. Anything else is used as a class name in this app's
     * package.
     */
    private Intent targetIntent(String activity) {
        if (activity == null || activity.trim().isEmpty()) {
            return getPackageManager().getLaunchIntentForPackage(getPackageName());
        }
        if (activity.contains("://")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(activity));
        }
        return new Intent().setClassName(this, activity);
    }
}
